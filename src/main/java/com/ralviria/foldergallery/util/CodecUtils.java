package com.ralviria.foldergallery.util;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public class CodecUtils {

    /**
     * The first encoder of the device that takes the MIME type, or null when there is none.
     */
    public static MediaCodecInfo findCodecInfo(String mimeType) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    return info;
                }
            }
        }
        return null;
    }
}
