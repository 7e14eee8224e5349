package com.ralviria.foldergallery.custom.flares;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralviria.foldergallery.util.EditorConstants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The flare groups, in the order of the flare list's icons (flares/flare_icon/f1..f6): group i
 * holds the pictures of the assets folder flares/f&lt;i&gt;, in name order. A missing folder gives
 * an empty group.
 */
public class FlareGroupList extends ArrayList<FlareGroup> {

    public FlareGroupList(Context context) {
        for (int i = 1; i <= EditorConstants.FLARE_COUNT; i++) {
            String folder = "flares/f" + i;
            List<Bitmap> elements = new ArrayList<>();
            try {
                String[] names = context.getAssets().list(folder);
                if (names != null) {
                    Arrays.sort(names);
                    for (String name : names) {
                        try (InputStream in = context.getAssets().open(folder + "/" + name)) {
                            Bitmap b = BitmapFactory.decodeStream(in);
                            if (b != null) {
                                elements.add(b);
                            }
                        }
                    }
                }
            } catch (IOException ignored) {
                // An unreadable folder leaves the group empty.
            }
            add(new FlareGroup(elements));
        }
    }
}
