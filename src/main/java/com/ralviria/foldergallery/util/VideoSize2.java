/*
 * Derives an even frame width from a height and an aspect code, then uses that size to judge
 * whether the device's AVC encoder can take a given height.
 */
package com.ralviria.foldergallery.util;

import android.media.MediaCodecInfo;
import android.util.Range;

public class VideoSize2 {
    public static final int RESOLUTION_480P = 480;
    public static final int RESOLUTION_720P = 720;
    public static final int RESOLUTION_1080P = 1080;
    public static final int RESOLUTION_1440P = 1440;
    public static final int RESOLUTION_2160P = 2160;

    /**
     * Codes read by the constructor: 1 gives 4:3, 2 gives square, and any other value, including
     * 0, gives 16:9.
     */
    public static final int ASPECT_16_9 = 0;
    public static final int ASPECT_4_3 = 1;
    public static final int ASPECT_SQUARE = 2;

    public int height;
    public int width;

    public VideoSize2(int type, int height) {
        this.height = height;
        switch (type) {
            case 1:
                this.width = (int) (((float) height) * 4.0f / 3.0f);
                break;
            case 2:
                this.width = height;
                break;
            default:
                this.width = (int) (((float) height) * 16.0f / 9.0f);
                break;
        }
        // The width is forced even; e.g. height 480 at 16:9 gives 853.33, truncated to 853 and
        // bumped to 854, while 1080 gives 1920 unchanged.
        if (this.width % 2 == 1) {
            this.width++;
        }
    }

    public static boolean canEncodeResolution(int height) {
        boolean canEncode = true;
        // Heights under 1080 skip the codec query and report true.
        if (height >= 1080) {
            VideoSize2 size = new VideoSize2(0, height);
            int i = size.width * 8;
            // Counts 8 bits per pixel for one frame, e.g. 1920 * 8 * 1080 = 16,588,800 for 1080.
            int bitsPerFrame = i * size.height;
            try {
                MediaCodecInfo info = CodecUtils.findCodecInfo("video/avc");
                if (info == null) {
                    // With no AVC codec found, the height is reported as encodable.
                    return true;
                }
                MediaCodecInfo.VideoCapabilities caps = info.getCapabilitiesForType("video/avc").getVideoCapabilities();
                int maxBps = ((Integer) caps.getBitrateRange().getUpper()).intValue();
                caps.getSupportedHeights();
                Range<Integer> supportedWidths = caps.getSupportedWidths();
                boolean widthSupported = size.width <= supportedWidths.getUpper().intValue();
                // Passes only if that per-frame bit count fits under the codec's top bitrate and
                // the width fits its widest supported width; any exception before this leaves
                // canEncode true.
                canEncode = bitsPerFrame <= maxBps && widthSupported;
            } catch (Exception e) {
            }
        }
        return canEncode;
    }
}
