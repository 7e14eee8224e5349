/*
 * Shows the theme list for PreviewActivity and switches the app-wide current theme, either at once
 * or after rendering ends. A theme tap reaches applyThemeList. While MyApplication.isRendering is
 * set, the choice is only recorded and a flag raised, and the broadcast receiver applies it when
 * an action_change_theme broadcast arrives. Applying a theme clears the rendered frames, stores
 * the theme in MyApplication and in preferences, refreshes the preview and starts
 * ImageCreatorService with the saved theme. The receiver is registered in setupListeners and
 * unregistered in onDestroy.
 */
package com.ralviria.foldergallery.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.movienaker.movie.themes.Theme;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.MyApplication;
import com.ralviria.foldergallery.activity.PreviewActivity;
import com.ralviria.foldergallery.adapters.ThemeAdapter;
import com.ralviria.foldergallery.service.ImageCreatorService;
import com.ralviria.foldergallery.util.MediaUtils;
import com.ralviria.foldergallery.util.PrefsHelper;

import java.util.ArrayList;

public class ThemeFragment extends BaseFragment {
    private PreviewActivity previewActivity;
    private ArrayList<Theme> themes = new ArrayList<>();
    /**
     * Set when a theme is picked during rendering. The receiver applies the pending themeIndex
     * only while this is true and clears it first, so one pick is applied once.
     */
    private boolean themeChanged = false;
    private int themeIndex = 0;
    private MyApplication app;

    private final BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The isAdded check keeps a broadcast that arrives after detach from reaching
            // requireContext in applyTheme.
            if (intent != null && intent.getAction() != null && isAdded() && intent.getAction().equals("action_change_theme") && themeChanged) {
                themeChanged = false;
                previewActivity.selectedThemeIndex = themeIndex;
                applyTheme(themeIndex);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theme, container, false);
    }

    public interface OnThemeAppliedListener {
        void onThemeApplied();
    }


    private void applyThemeList(PreviewActivity activity, int index, ArrayList<Theme> themeList) {
        this.themes = themeList;
        this.themeIndex = index;

        if (MyApplication.isRendering) {
            themeChanged = true;
        } else {
            themeChanged = false;
            // Compared by reference, so choosing the theme that is already current does nothing.
            if (themeList.get(index) != app.currentTheme) {
                applyTheme(index);
            }
        }
    }

    private void applyTheme(int index) {
        MediaUtils.scanLastRenderFolder(requireContext());
        app.renderedFrames.clear();
        app.currentTheme = themes.get(index);
        PrefsHelper.saveTheme(requireContext(), app.currentTheme.toString());
        previewActivity.refreshPreview();

        Intent intent = new Intent(requireContext(), ImageCreatorService.class);
        // Read back from preferences after saveTheme, so the service gets the same string that was
        // just stored.
        intent.putExtra("selected_theme", PrefsHelper.getTheme(requireContext()));
        requireContext().startService(intent);
    }

    @Override
    public void setupListeners() {
        app = MyApplication.getInstance();
        ThemeAdapter themeAdapter = new ThemeAdapter(
                previewActivity, (activity, index, themeList) -> applyThemeList(activity, index, themeList)
        );
        RecyclerView rvThemes = (RecyclerView) findViewById3(R.id.rv_themes);
        rvThemes.setLayoutManager(new GridLayoutManager(requireContext(), 1, LinearLayoutManager.HORIZONTAL, false));
        rvThemes.setItemAnimator(new DefaultItemAnimator());
        rvThemes.setAdapter(themeAdapter);

        // Registered on the context, which is why onDestroy unregisters it.
        requireContext().registerReceiver(themeReceiver, new IntentFilter("action_change_theme"));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a PreviewActivity; any other activity makes this cast throw
        // ClassCastException.
        previewActivity = (PreviewActivity) context;
    }

    @Override
    public void onDestroy() {
        try {
            // Wrapped in try because unregisterReceiver throws if the receiver was never
            // registered, for example when setupListeners did not run.
            requireContext().unregisterReceiver(themeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
