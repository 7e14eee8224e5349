package com.ralviria.foldergallery.custom;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Builds the "please wait" dialog shown while a photo is written.
 */
public final class ProgressDialogHelper {
    private ProgressDialogHelper() {
    }

    public static ProgressDialog create(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }
}
