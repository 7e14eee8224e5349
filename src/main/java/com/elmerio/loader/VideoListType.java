/*
 * Captures List<VideoModel> as a reflective Type so Gson can rebuild MediaDataList's cached flat
 * video list.
 */
package com.elmerio.loader;

import com.elmerio.model.VideoModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class VideoListType extends TypeToken<List<VideoModel>> {
    final MediaDataList dataList;

    VideoListType(MediaDataList mediaDataList) {
        this.dataList = mediaDataList;
    }
}
