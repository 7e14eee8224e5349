/*
 * Captures the generic type Map<String, List<ImageModel>> so Gson can rebuild MediaDataList's
 * cached per-folder image map.
 */
package com.elmerio.loader;

import com.elmerio.model.ImageModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class ImageFolderMapType extends TypeToken<Map<String, List<ImageModel>>> {
    final MediaDataList dataList;

    ImageFolderMapType(MediaDataList mediaDataList) {
        this.dataList = mediaDataList;
    }
}
