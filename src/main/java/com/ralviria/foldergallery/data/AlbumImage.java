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
    /**
     * 1 for a photo the editor saved.
     */
    public int type;
    /**
     * Set while the thumbnail loads; loadFailed when it could not be decoded.
     */
    public boolean isLoading;
    public boolean loadFailed;

    public AlbumImage() {
    }

    public AlbumImage(long id, String imagePath, long dateModified, Uri uri) {
        this.id = id;
        this.imagePath = imagePath;
        this.dateModified = dateModified;
        this.uri = uri;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setPath(String path) {
        this.imagePath = path;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }
}
