/*
 * Captures List<AudioModel> as a reflective Type so Gson can rebuild MediaDataList's cached flat
 * audio list.
 */
package com.elmerio.loader;

import com.elmerio.model.AudioModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AudioListType extends TypeToken<List<AudioModel>> {
    final MediaDataList dataList;

    AudioListType(MediaDataList mediaDataList) {
        this.dataList = mediaDataList;
    }
}
