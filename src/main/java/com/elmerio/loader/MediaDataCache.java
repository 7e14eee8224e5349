/*
 * Keeps one process-wide MediaDataList per media type, shared between the loaders and their
 * callers. Every map access happens under a lock on the class object, so getData and putData never
 * interleave. getData creates and stores an empty list on first request, so callers always receive
 * a non-null list. A single loading flag covers all media types at once.
 */
package com.elmerio.loader;

import androidx.annotation.NonNull;

import com.elmerio.model.IModel;
import com.elmerio.model.IModel.MediaType;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class MediaDataCache {

    //region Private Fields

    private static volatile MediaDataCache instance;

    // loaded data per media type
    private Map<IModel.MediaType, MediaDataList> dataByType = new HashMap<>();

    /**
     * One flag for every media type: MediaItemLoader raises it when a cached list is incomplete
     * and clears it after querying, and while it is raised, loaders query again instead of
     * returning the cached list.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);

    //endregion

    //region Singleton Implementation

    public static MediaDataCache getInstance() {
        synchronized (MediaDataCache.class) {
            if (instance == null) {
                instance = new MediaDataCache();
            }
            return instance;
        }
    }

    //endregion

    //region Public Methods

    @NonNull
    public MediaDataList getData(MediaType mediaType) {
        synchronized (MediaDataCache.class) {
            MediaDataList mediaDataList = dataByType.get(mediaType);
            if (mediaDataList == null) {
                mediaDataList = new MediaDataList(mediaType);
                dataByType.put(mediaType, mediaDataList);
            }
            return mediaDataList;
        }
    }

    public void putData(MediaType mediaType, MediaDataList dataList) {
        synchronized (MediaDataCache.class) {
            dataByType.put(mediaType, dataList);
        }
    }

    public MediaDataList getAudioData() {
        return getData(MediaType.AUDIO);
    }

    public MediaDataList getImageData() {
        return getData(MediaType.IMAGE);
    }

    public MediaDataList getVideoData() {
        return getData(MediaType.VIDEO);
    }

    public boolean isLoading() {
        return loading.get();
    }

    public void setLoading(boolean isLoading) {
        loading.set(isLoading);
    }

    //endregion

}
