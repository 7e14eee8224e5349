/*
 * Holds one media type's items three ways: a flat list in insertion order, the distinct folder
 * keys in first-seen order, and a map from folder key to that folder's items. add2 keeps all three
 * in step. saveAsync and loadAsync write them to, or read them from, three JSON files whose names
 * depend on the media type. Loading fills only the collections that are still empty, and each file
 * is read or written in its own try block, so one failure does not stop the others.
 */
package com.elmerio.loader;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.elmerio.model.IModel;
import com.elmerio.model.IModel.MediaType;
import com.elmerio.task.AsyncTaskRunner;
import com.elmerio.utils.FileUtils;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaDataList {

    //region Variables

    protected final MediaType type;
    // a list of models
    protected List<IModel> models = new ArrayList<>();

    /**
     * Distinct folder keys in the order add2 first saw them, kept as a list because the HashMap
     * below has no order.
     */
    protected List<String> folderKeys = new ArrayList<>();

    // for follow folder architecture
    protected Map<String, List<IModel>> modelsByFolder = new HashMap<>();

    /**
     * Each of the three file-name methods gives VIDEO, IMAGE and AUDIO their own file and sends
     * any other type to a shared "none" name.
     */
    private String mapCacheFileName() {
        if (type == MediaType.VIDEO)
            return "video_data.map.cache.json";
        else if (type == MediaType.IMAGE)
            return "image_data.map.cache.json";
        else if (type == MediaType.AUDIO)
            return "audio_data.map.cache.json";
        else
            return "none_data.map.cache.json";
    }

    private String folderPathCacheFileName() {
        if (type == MediaType.VIDEO)
            return "video_data.folder_path.cache.json";
        else if (type == MediaType.IMAGE)
            return "image_data.folder_path.cache.json";
        else if (type == MediaType.AUDIO)
            return "audio_data.folder_path.cache.json";
        else
            return "none_data.folder_path.cache.json";
    }

    private String listCacheFileName() {
        if (type == MediaType.VIDEO)
            return "video_data.list.cache.json";
        else if (type == MediaType.IMAGE)
            return "image_data.list.cache.json";
        else if (type == MediaType.AUDIO)
            return "audio_data.list.cache.json";
        else
            return "none_data.list.cache.json";
    }

    //endregion

    //region Constructor

    public MediaDataList(MediaType type) {
        this.type = type;
    }

    //endregion

    //region Private Methods
    
    private Void loadFromCache(Context context) throws Exception {
        GsonBuilder g = new GsonBuilder();
        try {
            // The file is read only when the collection is empty, so a reload never duplicates
            // items already in memory; a null parse result makes addAll throw, and the catch only
            // logs it.
            if (folderKeys.isEmpty()) {
                String rolder_path_str = FileUtils.readFileText(context, folderPathCacheFileName());
                Type type = new StringListType(MediaDataList.this).getType();
                List<String> list = g.create().fromJson(rolder_path_str, type);
                folderKeys.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // This local shadows the media type field, which is why the checks use this.type; it
            // stays null for a media type with no TypeToken, and the read is then skipped.
            Type type = null;
            if (this.type == MediaType.VIDEO)
                type = new VideoListType(MediaDataList.this).getType();
            else if (this.type == MediaType.IMAGE)
                type = new ImageListType(MediaDataList.this).getType();
            else if (this.type == MediaType.AUDIO)
                type = new AudioListType(MediaDataList.this).getType();

            if (type != null) {
                if (models.isEmpty()) {
                    String dataJson = FileUtils.readFileText(context, listCacheFileName());
                    List<IModel> list = g.create().fromJson(dataJson, type);
                    models.addAll(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Type type = null;
            if (this.type == MediaType.VIDEO)
                type = new VideoFolderMapType(MediaDataList.this).getType();
            else if (this.type == MediaType.IMAGE)
                type = new ImageFolderMapType(MediaDataList.this).getType();
            else if (this.type == MediaType.AUDIO)
                type = new AudioFolderMapType(MediaDataList.this).getType();

            if (type != null) {
                if (modelsByFolder.isEmpty()) {
                    String dataByFolderJson = FileUtils.readFileText(context, mapCacheFileName());
                    Map<String, List<IModel>> map = g.create().fromJson(dataByFolderJson, type);
                    modelsByFolder.putAll(map);
                    Log.d("tttt", "dataByFolderJson = " + modelsByFolder.keySet().size());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null because the task lambda in loadAsync must yield a Void.
        return null;
    }

    private void saveToCache(Context context) {
        GsonBuilder g = new GsonBuilder();
        // All three JSON strings are built from the live collections before any file is written.
        String dataJson = g.create().toJson(models);
        String dataByFolderJson = g.create().toJson(modelsByFolder);
        String folder_path_str = g.create().toJson(folderKeys);
        try {
            // A file is written only when its collection has entries, so saving an empty
            // collection leaves the older cache file in place; separate try blocks let later
            // writes run after an IOException.
            if (!models.isEmpty())
                FileUtils.writeFileText(context, dataJson, listCacheFileName());
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (!modelsByFolder.isEmpty())
                FileUtils.writeFileText(context, dataByFolderJson, mapCacheFileName());
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            if (!folderKeys.isEmpty()) {
                FileUtils.writeFileText(context, folder_path_str, folderPathCacheFileName());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //endregion

    //region Public Methods

    public void add2(IModel vm) {
        // Groups by the model's description, which the loaders set to the parent folder path.
        // Example: adding A and C under /x and B under /y gives folderKeys [/x, /y], /x mapping to
        // [A, C], and models [A, B, C].
        String folderKey = vm.getDescription();

        if (modelsByFolder.containsKey(folderKey)) {
            modelsByFolder.get(folderKey).add(vm);
        } else {
            List<IModel> folderData = new ArrayList<>();
            folderData.add(vm);
            folderKeys.add(folderKey);
            modelsByFolder.put(folderKey, folderData);
        }
        models.add(vm);
    }

    public void clear() {
        models.clear();
        folderKeys.clear();
        modelsByFolder.clear();
    }

    public boolean deleteCache(Context context) {
        // The && short-circuits, so once one deleteFile returns false, the remaining files are not
        // attempted and the result is false.
        return
                context.deleteFile(listCacheFileName()) &&
                        context.deleteFile(mapCacheFileName()) &&
                        context.deleteFile(folderPathCacheFileName());
    }

    public boolean isEmpty() {
        // True when any one of the three collections is empty, not only when all are;
        // MediaItemLoader treats true as a reason to query again.
        return models.isEmpty() || folderKeys.isEmpty() || modelsByFolder.isEmpty();
    }

    public void saveAsync(Context context) {
        // Writes on a new plain thread with no callback or completion signal.
        new Thread(() -> saveToCache(context)).start();
    }

    public void loadAsync(Context context, @Nullable AsyncTaskRunner.TaskCallback<Void> callback) {
        // Runs loadFromCache through AsyncTaskRunner and passes the callback, which may be null,
        // straight to it.
        new AsyncTaskRunner().execute(() -> loadFromCache(context), callback);
    }

    //endregion

    //region Getter & Getter

    public MediaType getType() {
        return type;
    }

    public Map<String, List<IModel>> getModelsByFolder() {
        // Returns the live map rather than a copy, so a caller's changes show up here and in later
        // saves.
        return modelsByFolder;
    }

    public List<IModel> getModels() {
        return models;
    }

    public List<String> getFolderKeys() {
        return folderKeys;
    }

    //endregion

}
