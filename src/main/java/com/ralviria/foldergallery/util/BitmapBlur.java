/*
 * Produces a blurred copy of a bitmap with the RenderScript blur intrinsic. The source and a new
 * ARGB_8888 bitmap of the same size are wrapped in allocations, the script writes into the output
 * allocation, and the pixels are copied back into the new bitmap. The flag variant returns the
 * same routine's result.
 */
package com.ralviria.foldergallery.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BitmapBlur {

    /**
     * The radius goes straight to the blur intrinsic, which accepts only values above 0 and up to
     * 25; anything else throws, is caught, and the method returns null.
     */
    @SuppressLint("NewApi")
    public static Bitmap blurBitmap(Bitmap bitmap, int radius, Context context) {
        try {
            Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            RenderScript renderScript = RenderScript.create(context);
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            Allocation allIn = Allocation.createFromBitmap(renderScript, bitmap);
            Allocation allOut = Allocation.createFromBitmap(renderScript, outBitmap);

            blur.setRadius(radius);
            blur.setInput(allIn);
            blur.forEach(allOut);
            allOut.copyTo(outBitmap);

            renderScript.destroy();

            return outBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap blurBitmapWithFlag(Context context, Bitmap bitmap, int radius, boolean recycle) {
        return blurBitmap(bitmap, radius, context);
    }
}
