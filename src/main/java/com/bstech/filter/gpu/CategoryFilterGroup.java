// Stand-in for the bstech image-filter library, which no registry serves; its filters run on the CPU.
package com.bstech.filter.gpu;

import android.content.Context;

import com.bstech.filter.gpu.father.BaseFilter;

import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The overlays of one category, read from the pictures in its assets folder in numeric order:
 * category 5 is the textures (overlay/texture, blended with the overlay mode), 6 the noise
 * (overlay/noise, blended with screen). Other categories have no overlays.
 */
public class CategoryFilterGroup extends FilterGroup {
    public static final int CATEGORY_TEXTURE = 5;
    public static final int CATEGORY_NOISE = 6;

    public CategoryFilterGroup(Context context, int category) {
        String folder;
        int type;
        if (category == CATEGORY_TEXTURE) {
            folder = "overlay/texture";
            type = BaseFilter.BLEND_OVERLAY;
        } else if (category == CATEGORY_NOISE) {
            folder = "overlay/noise";
            type = BaseFilter.BLEND_SCREEN;
        } else {
            return;
        }
        String[] names;
        try {
            names = context.getAssets().list(folder);
        } catch (IOException e) {
            names = null;
        }
        if (names == null) {
            return;
        }
        // vintage_2 before vintage_10: shorter names first, then by name.
        Arrays.sort(names, Comparator.comparingInt(String::length).thenComparing(s -> s));
        for (String name : names) {
            items.add(new BitmapFilterItem(context, folder + "/" + name, type));
        }
    }
}
