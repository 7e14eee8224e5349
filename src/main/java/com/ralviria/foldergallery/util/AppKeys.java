/*
 * Defines fixed string keys as public constants so separate classes can refer to the same values.
 */
package com.ralviria.foldergallery.util;

public class AppKeys {
    public static final String OVERLAY_KEY = "overlay";
    public static final String FUN_FRAGMENT_KEY = "fun_fragment";
    public static final String CROP_IMAGE_KEY = "crop_image";
    public static final String FILE_IMAGE_CACHE_KEY = "dallavan.com.thuglifephoto.FILE_IMAGE_CACHE";
}
