/*
 * Supplies the List<String> type that Gson needs to read MediaDataList's cached folder keys back.
 */
package com.elmerio.loader;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListType extends TypeToken<List<String>> {
    final MediaDataList dataList;

    StringListType(MediaDataList mediaDataList) {
        this.dataList = mediaDataList;
    }
}
