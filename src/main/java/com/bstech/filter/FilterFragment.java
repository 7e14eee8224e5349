// Stand-in for the bstech image-filter library, which no registry serves; its filters run on the CPU.
package com.bstech.filter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bstech.filter.gpu.BitmapFilterHelper;
import com.bstech.filter.gpu.GPUImageView;
import com.bstech.filter.gpu.father.GPUImageFilter;
import com.bstech.filter.gpu.father.GPUImageFilterGroup;
import com.bstech.filter.gpu.filters.BrightnessFilter;
import com.bstech.filter.gpu.filters.ContrastFilter;
import com.bstech.filter.gpu.filters.SaturationFilter;
import com.bstech.filter.gpu.filters.TemperatureFilter;
import com.bstech.filter.gpu.vignette.VignetteFilter;
import com.photo.video.editor.slideshow.videomaker.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The filter library's screen: the picture with a row of named colour filters under it; the tapped
 * filter is previewed, save applies it to the whole picture and hands the result to the listener,
 * close leaves without a change. Both pop the activity's back stack.
 */
public class FilterFragment extends Fragment implements View.OnClickListener {

    /**
     * Called on save with the filtered full-size picture, and only when filtering returned a
     * bitmap.
     */
    public interface OnFilterAppliedListener {
        void onFilterApplied(Bitmap bitmap);
    }

    /**
     * The position of each name is the index createFilter switches on, so a name added here needs
     * its own case or it falls to the default filter and shows unfiltered.
     */
    private static final String[] NAMES = {"Original", "Mono", "Noir", "Vivid", "Warm", "Cool", "Fade", "Lomo"};

    private Bitmap bitmap;
    private OnFilterAppliedListener listener;
    private GPUImageView imageView;
    private LinearLayout list;
    /**
     * The index of the highlighted name, kept so save can build the same filter again for the
     * full-size picture.
     */
    private int selected = 0;

    /** The listener and bitmap live in fields, so only this instance carries them. */
    public static FilterFragment newInstance(Bitmap bitmap, OnFilterAppliedListener listener) {
        FilterFragment fragment = new FilterFragment();
        fragment.bitmap = bitmap;
        fragment.listener = listener;
        return fragment;
    }

    /**
     * Each call returns a fresh filter. In a group the order counts: Noir first greys the image,
     * then contrast 1.4 stretches it, so channel 200 becomes (200 - 127.5) * 1.4 + 127.5 = 229.
     */
    private static GPUImageFilter createFilter(int index) {
        switch (index) {
            case 1:
                return new SaturationFilter(0f);
            case 2:
                return group(new SaturationFilter(0f), new ContrastFilter(1.4f));
            case 3:
                return group(new SaturationFilter(1.6f), new ContrastFilter(1.15f));
            case 4:
                return new TemperatureFilter(0.7f, 1f, 1f);
            case 5:
                return new TemperatureFilter(-0.7f, 1f, 1f);
            case 6:
                // Fade: contrast 0.7 flattens, brightness 0.08 adds about 20 (0.08 * 255) to each
                // channel, and saturation 0.7 mutes the colour.
                return group(new ContrastFilter(0.7f), new BrightnessFilter(0.08f), new SaturationFilter(0.7f));
            case 7:
                VignetteFilter vignette = new VignetteFilter();
                vignette.setVignette(0.8f);
                return group(new SaturationFilter(1.3f), new ContrastFilter(1.2f), vignette);
            default:
                return new GPUImageFilter();
        }
    }

    /**
     * The varargs are copied into an ArrayList because the list from Arrays.asList is fixed-size,
     * and addFilter on the group would throw on it.
     */
    private static GPUImageFilter group(GPUImageFilter... filters) {
        return new GPUImageFilterGroup(new ArrayList<>(Arrays.asList(filters)));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bstech_fragment_filter, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = view.findViewById(R.id.img_filter_gpu);
        list = view.findViewById(R.id.filter_list);
        view.findViewById(R.id.btn_filter_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_filter_save).setOnClickListener(this);
        // 12 dp in pixels, for example 33 at density 2.75.
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < NAMES.length; i++) {
            TextView item = new TextView(requireContext());
            item.setText(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            // The lambda needs an effectively final copy of the loop index.
            final int index = i;
            item.setOnClickListener(v -> select(index));
            list.addView(item);
        }
        // The rows must exist before select runs, or its highlight loop finds no children.
        // setImage makes the screen-sized preview that every later filter runs on.
        imageView.setImage(bitmap);
        select(0);
    }

    private void select(int index) {
        selected = index;
        // Relies on child i being the row for NAMES[i].
        for (int i = 0; i < list.getChildCount(); i++) {
            ((TextView) list.getChildAt(i)).setTextColor(i == index ? Color.YELLOW : Color.WHITE);
        }
        // Only the preview is filtered here; the full-size picture is untouched until save.
        imageView.setFilter(createFilter(index));
    }

    @Override
    public void onClick(View v) {
        // Save filters the full-size bitmap, not the preview. BitmapFilterHelper calls back before
        // it returns, so the listener gets the result before the back stack is popped.
        if (v.getId() == R.id.btn_filter_save && listener != null && bitmap != null) {
            BitmapFilterHelper.applyFilter(bitmap, createFilter(selected), result -> {
                if (result != null) {
                    listener.onFilterApplied(result);
                }
            });
        }
        // Reached for every click, so close, and save whether or not filtering gave a result, both
        // leave the screen.
        requireActivity().getSupportFragmentManager().popBackStack();
    }
}
