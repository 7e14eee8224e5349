/*
 * Saves a bitmap to a .jpg file in the directory from MediaUtils.getTempImageDirectory, off the
 * main thread, while a progress dialog is shown. onPreExecute shows the dialog. doInBackground
 * writes the file and, on success, publishes it through the static MediaScanUtils.savedImage.
 * onPostExecute closes the dialog, recycles the bitmap, and then either calls the listener or
 * shows a failure toast.
 */
package com.ralviria.foldergallery.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ironsource.sdk.mediation.R;
import com.ralviria.foldergallery.custom.ProgressDialogHelper;
import com.ralviria.foldergallery.data.AlbumImage;
import com.ralviria.foldergallery.listener.OnCompleteListener;
import com.videolib.libffmpeg.BitmapFileUtils;

import java.io.File;

public class SaveBitmapTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private String fileName;
    private Bitmap bitmap;
    private boolean saved;
    private final ProgressDialog progressDialog;
    private OnCompleteListener listener;
    private String tag = SaveBitmapTask.class.getSimpleName();

    public SaveBitmapTask(Context context, Bitmap bitmap, String fileName, OnCompleteListener listener) {
        this.context = context;
        this.fileName = fileName;
        this.bitmap = bitmap;
        progressDialog =
                ProgressDialogHelper.create(context, context.getResources().getString(R.string.please_wait));
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (bitmap != null) {
            // The file is named by the current time in milliseconds, so saves at different
            // instants get different names.
            File tempImage = new File(MediaUtils.getTempImageDirectory(context), System.currentTimeMillis() + ".jpg");
            saved = BitmapFileUtils.saveBitmap(tempImage, bitmap);
            if (saved) {
                MediaScanUtils.savedImage = new AlbumImage();
                MediaScanUtils.savedImage.setType(1);
                MediaScanUtils.savedImage.setPath(tempImage.getAbsolutePath());
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The bitmap goes to the recycle helper whether or not saving worked.
        if (bitmap != null) {
            com.bstech.filter.gpu.util.BitmapUtils.recycle(bitmap);

        }
        // A null bitmap leaves saved false, so it ends in the failure toast.
        if (saved) {
            listener.onComplete();
        } else {
            Toast.makeText(context, context.getResources().getString(com.photo.video.editor.slideshow.videomaker.R.string.save_image_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }
}
