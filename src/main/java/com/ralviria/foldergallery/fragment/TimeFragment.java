/*
 * Lists time interval choices for PreviewActivity. On a pick, it stores the chosen value in the
 * activity and rebuilds the slideshow.
 */
package com.ralviria.foldergallery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.activity.PreviewActivity;
import com.ralviria.foldergallery.adapters.TimeAdapter;

public class TimeFragment extends BaseFragment implements View.OnClickListener, TimeAdapter.TimeSelectListener {
    private PreviewActivity previewActivity;
    private TimeAdapter timeAdapter;
    /**
     * Values by list position: position 0 gives 2, position 1 gives 2.5, and so on up to 8 at
     * position 8.
     */
    private final float[] timeValues = {2, 2.5f, 3, 3.5f, 4, 5, 6, 7, 8};

    @Override
    public void setupListeners() {
        timeAdapter = new TimeAdapter(getContext(), this);
        RecyclerView rvTime = (RecyclerView) findViewById3(R.id.rv_time);
        rvTime.setHasFixedSize(true);
        rvTime.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTime.setAdapter(timeAdapter);
    }

    @Override
    public void onTimeSelected(int position) {
        // Positions outside 0 to 8 are ignored, so a longer adapter list cannot index past the
        // array.
        if (position >= 0 && position < timeValues.length) {
            timeAdapter.selectPosition(position);
            previewActivity.timeInterval = timeValues[position];
            // The interval is set before updateSlideshow so that the rebuild uses the new value.
            previewActivity.updateSlideshow();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        previewActivity = (PreviewActivity) context;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_time, container, false);
    }
}
