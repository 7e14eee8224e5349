/*
 * Shows a sideways-scrolling list of movie frames from MovieFrameAdapter inside a PreviewActivity,
 * which also serves as the adapter's context.
 */
package com.ralviria.foldergallery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.activity.PreviewActivity;
import com.ralviria.foldergallery.adapters.MovieFrameAdapter;

public class FrameFragment extends BaseFragment {
    private PreviewActivity context;

    @Override
    public void onAttach(Context context2) {
        super.onAttach(context2);
        // The host must be a PreviewActivity; any other Activity makes this cast throw
        // ClassCastException.
        context = (PreviewActivity) context2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frame, container, false);
    }

    @Override
    public void setupListeners() {
        RecyclerView rvFrame = (RecyclerView) findViewById3(R.id.rvFrame);
        MovieFrameAdapter frameAdapter = new MovieFrameAdapter(context);
        // A GridLayoutManager with span count 1 in horizontal orientation lays the items out as a
        // single row that scrolls sideways.
        rvFrame.setLayoutManager(new GridLayoutManager(getContext(),1,GridLayoutManager.HORIZONTAL,false));
        rvFrame.setItemAnimator(new DefaultItemAnimator());
        rvFrame.setAdapter(frameAdapter);
    }
}
