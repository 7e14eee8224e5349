package com.ralviria.foldergallery.data;

import android.net.Uri;

/**
 * One photo of the device's gallery. selectCount is how many times it is in the selection.
 */
public class AlbumImage {
    public long id;
    public String imagePath;
    public long dateModified;
    public Uri uri;
    public int selectCount = 0;

    public AlbumImage() {
    }

    public AlbumImage(long id, String imagePath, long dateModified, Uri uri) {
        this.id = id;
        this.imagePath = imagePath;
        this.dateModified = dateModified;
        this.uri = uri;
    }
}
