/*
 * Holds editor preference keys, intent extra names, request codes and asset counts, plus three
 * static path lists that the load methods fill with asset-relative overlay and flare image paths.
 * Each load method clears its list first, so repeated calls rebuild the list without duplicates.
 */
package com.ralviria.foldergallery.util;

import java.util.ArrayList;

public class EditorConstants {
    public static final String ACTION_CREATE_IMAGE_FAILED = "action_create_image_failed_v2";
    public static final String EXTRA_RELOAD_IMAGE = "extra_reload_image";
    public static final int FLARE_COUNT = 6;
    public static final String KEY_CURRENT_TEXT_STICKER = "EXTRA_CURRENT_TEXT_STICKER";
    public static final String KEY_CURRENT_THEME = "current_theme";
    public static final String KEY_LANGUAGE = "key_language";
    public static final String KEY_LAST_RATE_TIME = "last_time_rate_app";
    public static final String KEY_LAST_RENDER_FOLDER = "key_save_last_render_folder";
    public static final String KEY_NEW_FRAME = "new_frame";
    public static final String KEY_RATE_STEP = "step_rate";
    public static final String KEY_SETUP_LANGUAGE = "key_setup_language";
    public static final String KEY_SORT_ORDER = "choose_sort_order";
    public static final String KEY_STATUS_TEXT_EDIT = "EXTRA_STATUS_TEXT_EDIT";
    public static final String KEY_STATUS_TEXT_EDIT_INPUT = "EXTRA_STATUS_TEXT_EDIT_INPUT";
    public static final String KEY_TEXT_INPUTED = "EXTRA_TEXT_INPUTED";
    public static final int MAX_PERCENT = 100;
    public static final int NOISE_COUNT = 25;
    public static final int REQUEST_CODE_EDIT = 118;
    public static final int TEXTURE_COUNT = 14;
    public static String TAG = "ImageEditSlideShow";
    /**
     * Shared mutable lists that stay empty until the matching load method runs.
     */
    public static ArrayList<String> TEXTURE_PATHS = new ArrayList<>();
    public static ArrayList<String> NOISE_PATHS = new ArrayList<>();
    public static ArrayList<String> FLARE_PATHS = new ArrayList<>();

    public static void loadFlareAssets() {
        FLARE_PATHS.clear();
        // The bound is the literal 6, giving flares/flare_icon/f1.png to f6.png, the same count as
        // FLARE_COUNT.
        for (int i = 1; i <= 6; i++) {
            EditorConstants.FLARE_PATHS.add("flares/flare_icon/f" + i + ".png");
        }
    }

    public static void loadNoiseAssets() {
        NOISE_PATHS.clear();
        // The loop stops below 25, so the list holds 24 paths, overlay_1.jpg to overlay_24.jpg.
        for (int i = 1; i < 25; i++) {
            EditorConstants.NOISE_PATHS.add("overlay/noise/overlay_" + i + ".jpg");
        }
    }

    public static void loadTextureAssets() {
        TEXTURE_PATHS.clear();
        // Gives fourteen paths, vintage_1.jpg to vintage_14.jpg, the same count as TEXTURE_COUNT.
        for (int i = 1; i <= 14; i++) {
            EditorConstants.TEXTURE_PATHS.add("overlay/texture/vintage_" + i + ".jpg");
        }
    }
}
