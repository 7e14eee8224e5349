/*
 * Captures the generic type Map<String, List<VideoModel>> so Gson can rebuild MediaDataList's
 * cached per-folder video map.
 */
package com.elmerio.loader;

import com.elmerio.model.VideoModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class VideoFolderMapType extends TypeToken<Map<String, List<VideoModel>>> {
    final MediaDataList dataList;

    VideoFolderMapType(MediaDataList mediaDataList) {
        this.dataList = mediaDataList;
    }
}
