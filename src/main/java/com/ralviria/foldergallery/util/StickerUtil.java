/*
 * Builds the asset paths of numbered PNG stickers for nine sticker sets and stores them in a
 * shared static map. registerStickers fills stickerPaths by calling buildStickerList once per set
 * number. Code reading stickerPaths finds it empty until registerStickers has run.
 */
package com.ralviria.foldergallery.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerUtil {
    public static final int STICKER_SET_COUNT = 9;
    public static final String STICKER_FOLDER = "sticker";

    /**
     * Keys are "sticker1" to "sticker9", and values are lists of asset-relative paths. The map is
     * public and mutable, and calling registerStickers again replaces the lists under the same
     * keys.
     */
    public static Map<String, List<String>> stickerPaths = new HashMap<>();

    /**
     * Set numbers map to folder numbers that are not in order. Example: set 2 yields
     * "sticker/9/1.png" through "sticker/9/28.png". A number outside 1..9 yields an empty list.
     */
    private static ArrayList<String> buildStickerList(int stickerSet) {
        ArrayList<String> paths = new ArrayList<>();
        switch (stickerSet) {
            case 1:
                for (int i = 1; i <= 34; i++) {
                    paths.add(STICKER_FOLDER + "/1/" + i + ".png");
                }
                break;
            case 2:
                for (int i = 1; i <= 28; i++) {
                    paths.add(STICKER_FOLDER + "/9/" + i + ".png");
                }
                break;
            case 3:
                for (int i = 1; i <= 31; i++) {
                    paths.add(STICKER_FOLDER + "/4/" + i + ".png");
                }
                break;
            case 4:
                for (int i = 1; i <= 16; i++) {
                    paths.add(STICKER_FOLDER + "/5/" + i + ".png");
                }
                break;
            case 5:
                for (int i = 1; i <= 12; i++) {
                    paths.add(STICKER_FOLDER + "/10/" + i + ".png");
                }
                break;
            case 6:
                for (int i = 1; i <= 28; i++) {
                    paths.add(STICKER_FOLDER + "/7/" + i + ".png");
                }
                break;
            case 7:
                for (int i = 1; i <= 36; i++) {
                    paths.add(STICKER_FOLDER + "/11/" + i + ".png");
                }
                break;
            case 8:
                for (int i = 1; i <= 12; i++) {
                    paths.add(STICKER_FOLDER + "/8/" + i + ".png");
                }
                break;
            case 9:
                for (int i = 1; i <= 22; i++) {
                    paths.add(STICKER_FOLDER + "/12/" + i + ".png");
                }
                break;
        }
        return paths;
    }

    public static void registerStickers() {
        for (int i = 1; i <= STICKER_SET_COUNT; i++) {
            // The key has no slash. Example: i = 3 stores key "sticker3" holding the 31 paths from
            // folder 4.
            stickerPaths.put(STICKER_FOLDER + i, buildStickerList(i));
        }
    }

}
