/*
 * Captures the generic type Map<String, List<AudioModel>> so Gson can rebuild MediaDataList's
 * cached per-folder audio map.
 */
package com.elmerio.loader;

import com.elmerio.model.AudioModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class AudioFolderMapType extends TypeToken<Map<String, List<AudioModel>>> {
    final MediaDataList dataList;

    AudioFolderMapType(MediaDataList mediaDataList) {
        this.dataList = mediaDataList;
    }
}
