/*
 * Callback that receives the loaded AlbumImage models as one list.
 */
package com.ralviria.foldergallery.listener;

import com.ralviria.foldergallery.data.AlbumImage;

import java.util.List;

public interface OnFilesLoadedListener {
    void onFilesLoaded(List<AlbumImage> models);
}
