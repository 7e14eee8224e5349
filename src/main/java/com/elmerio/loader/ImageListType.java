/*
 * Captures List<ImageModel> as a reflective Type so Gson can rebuild MediaDataList's cached flat
 * image list.
 */
package com.elmerio.loader;

import com.elmerio.model.ImageModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ImageListType extends TypeToken<List<ImageModel>> {
    final MediaDataList dataList;

    ImageListType(MediaDataList mediaDataList) {
        this.dataList = mediaDataList;
    }
}
