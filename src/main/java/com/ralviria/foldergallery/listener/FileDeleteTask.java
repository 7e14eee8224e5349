/*
 * Deletes a folder and each of its direct entries on a background thread, then calls an optional
 * listener on the main thread. Configure it with the chained setPath and setListener calls before
 * execute; with no path set, nothing is deleted but the listener is still called.
 */
package com.ralviria.foldergallery.listener;

import android.os.AsyncTask;

import com.videolib.libffmpeg.FileHelper;

import java.io.File;

public class FileDeleteTask extends AsyncTask<Void, Void, Void> {
    private String path = null;
    private OnDeleteListener listener;

    @Override
    protected Void doInBackground(Void... voids) {
        if (path != null) {
            // Delete the folder's entries first, then the folder itself
            File root = new File(path);
            // listFiles returns null when the path is not a readable directory, and in that case
            // the entry loop is skipped.
            File[] files = root.listFiles();
            if (files != null) {
                for (File eachFile : files) {
                    FileHelper.deleteFile(eachFile);
                }
            }
            if (root.exists()) {
                // The result of delete is ignored, so the listener runs whether or not the folder
                // is removed.
                root.delete();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        if (listener != null) {
            listener.onDeleted();
        }
    }

    public FileDeleteTask setListener(OnDeleteListener listener) {
        this.listener = listener;
        return this;
    }

    public FileDeleteTask setPath(String path) {
        this.path = path;
        return this;
    }

    public interface OnDeleteListener {
        void onDeleted();
    }
}
