/*
 * Loads the text-sticker colour items, text-art categories and fonts in the background and shares
 * them through a process-wide singleton. loadData raises the loading flag and runs
 * TextDataLoadTask on an AsyncTaskRunner. On either success or failure, the callback clears the
 * flag and sends ACTION_LOAD_TEXT_DATA_COMPLETE through LocalBroadcastManager. Listeners should
 * read the lists after that broadcast, because the task replaces the list objects rather than
 * filling the existing ones.
 */
package com.elmerio.loader;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bs.tech.hsticker.text.CategoriesTextArt;
import com.bs.tech.hsticker.text.ColorItem;
import com.bs.tech.hsticker.text.ListTextFont;
import com.elmerio.task.AsyncTaskRunner;
import com.elmerio.utils.DebugLog;

import textdata.AssetLoader;
import textdata.ColorItemSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class TextStickerDataProvider {

    //region Public Static Fields

    public static final String ACTION_LOAD_TEXT_DATA_COMPLETE = "NOTIFICATION_LOAD_TEXT_DATA_COMPLETE";

    //endregion

    //region Private Static Fields

    private static volatile TextStickerDataProvider instance;

    //endregion

    //region Public Fields

    public List<ColorItem> colorItems = new ArrayList<>();
    /**
     * These public lists start empty and are swapped for new objects when the task runs, so a
     * reference taken earlier keeps pointing at the old list.
     */
    public List<CategoriesTextArt> textArts = new ArrayList<>();
    public List<ListTextFont> fonts = new ArrayList<>();

    private final AtomicBoolean loaded = new AtomicBoolean(false);
    private final AtomicBoolean loading = new AtomicBoolean(false);
    private final AsyncTaskRunner executor = new AsyncTaskRunner();

    //endregion

    //region Singleton Implementation

    public static TextStickerDataProvider getInstance() {
        // Creation happens under the class lock, so concurrent first calls all receive the same
        // instance.
        synchronized (TextStickerDataProvider.class) {
            if (instance == null) {
                synchronized (TextStickerDataProvider.class) {
                    if (instance == null)
                        instance = new TextStickerDataProvider();
                }
            }
            return instance;
        }
    }

    //endregion

    //region Public Methods

    public void loadData(Context context) {
        DebugLog.log("Text Sticker Data Provider load data");
        // Set before the task is submitted, so isLoading already reports true while the task runs.
        loading.set(true);
        executor.execute(new TextDataLoadTask(context), new AsyncTaskRunner.TaskCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                DebugLog.log("Text Sticker Data Provider load data ... complete !!!");
                // Success and failure both clear the flag and send the broadcast.
                loading.set(false);
                // The broadcast carries no data; receivers fetch the lists through the getters.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_LOAD_TEXT_DATA_COMPLETE));
            }

            @Override
            public void onFailure(Exception exception) {
                DebugLog.log("Text Sticker Data Provider load data ... failed: " + exception);
                loading.set(false);
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_LOAD_TEXT_DATA_COMPLETE));
            }
        });
    }

    //endregion

    //region Getter & Setter

    public List<ColorItem> getColorItems() {
        return colorItems;
    }

    public List<ListTextFont> getFonts() {
        return fonts;
    }

    public List<CategoriesTextArt> getTextArts() {
        return textArts;
    }

    public boolean isLoading() {
        return loading.get();
    }

    //endregion

    //region Inner Classes

    public class TextDataLoadTask implements Callable<Boolean> {
        /**
         * A non-static inner class, so call() can assign the enclosing provider's list fields
         * directly.
         */
        public final Context context;

        public TextDataLoadTask(Context context) {
            this.context = context;
        }

        @Override
        public Boolean call() throws Exception {
            // Each assignment publishes its list as soon as it returns; if a later loader throws,
            // the earlier lists stay replaced and the exception leaves call().
            colorItems = ColorItemSource.createColorItems();
            textArts = AssetLoader.loadTextArtCategories(context);
            fonts = AssetLoader.loadTextFonts(context);
            return true;
        }
    }

    //endregion

}
