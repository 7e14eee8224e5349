/*
 * Lets the user preview a texture or noise overlay on a bitmap, adjust its strength and hand back
 * the blended result. newInstance stores the listener and source bitmap, and onViewCreated then
 * binds the views, shows the source image and builds the overlay list from the "overlay" argument
 * with its first item applied. Picking an item and moving the seek bar both work on the filter
 * held by gpuImageView and share the intensity field. On save, a fresh filter with the same item
 * and intensity is rendered onto originalBitmap. The result goes to the listener before the
 * fragment pops itself.
 */
package com.ralviria.foldergallery.fragment;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavan.core.AdsHelper;
import com.bstech.filter.gpu.BitmapFilterItem;
import com.bstech.filter.gpu.CategoryFilterGroup;
import com.bstech.filter.gpu.FilterGroup;
import com.bstech.filter.gpu.FilterItem;
import com.bstech.filter.gpu.FilterUtils;
import com.bstech.filter.gpu.GPUImageView;
import com.bstech.filter.gpu.father.BaseFilter;
import com.alroren.core.bads.NativeAdProvider;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.adapters.OverlayAdapter;
import com.ralviria.foldergallery.util.EditorConstants;

import java.util.ArrayList;

public class OverlayFragment extends BaseFragment
        implements View.OnClickListener, OverlayAdapter.OnOverlayClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set only through newInstance; if it is null, a saved result is dropped and the fragment
     * stays open.
     */
    private OnOverlayPickedListener listener;
    private Bitmap originalBitmap;
    /**
     * Holds the selected overlay item's own bitmap, which createFilter blends into the image; it
     * is not the edited output.
     */
    private Bitmap filteredBitmap;
    private CategoryFilterGroup overlayFilter;
    private BitmapFilterItem currentOverlay;
    private ArrayList<FilterItem> overlays;
    /**
     * Kept in 0..1 and starts at 0.4 to match the seek bar's initial progress of 40; read again on
     * each selection and on save.
     */
    private float intensity = .4f;
    private RecyclerView recyclerView;
    private GPUImageView gpuImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_overlay, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditorConstants.loadNoiseAssets();
        EditorConstants.loadTextureAssets();

        // The ad view is filled only when the provider has an ad; otherwise it is left as
        // inflated.
        NativeAd ads = NativeAdProvider.getNativeAd(getActivity());
        if (ads != null) {
            NativeAdView adView = view.findViewById(R.id.native_ad_view);
            AdsHelper.showNativeAd(ads, adView, false);
        }

        // Must run before the next two calls, which use the gpuImageView and recyclerView fields
        // it assigns.
        initViews(view);
        applyImage();
        applyInitialOverlay();
    }

    private void applyImage() {
        gpuImageView.setImage(originalBitmap);
    }

    private void applyInitialOverlay() {
        // The argument picks the filter category: "TEXTURE" builds group 5 and "NOISE" builds
        // group 6.
        String name = getArguments().getString("overlay", null);
        if (name.equals("TEXTURE")) {
            this.overlayFilter = new CategoryFilterGroup(getActivity(), 5);
            setupOverlayList(overlayFilter);
        } else if (name.equals("NOISE")) {
            this.overlayFilter = new CategoryFilterGroup(getActivity(), 6);
            setupOverlayList(overlayFilter);
        }
        // The first item is preselected, and its cast relies on these groups holding
        // BitmapFilterItem entries; 0.4 matches the slider's starting position.
        currentOverlay = (BitmapFilterItem) overlays.get(0);
        filteredBitmap = currentOverlay.getBitmap();
        gpuImageView.setFilter(FilterUtils.createFilter(getActivity(),
                currentOverlay.getFilterType(), filteredBitmap));
        gpuImageView.getFilter().setIntensity(0.4f);
        gpuImageView.requestRender();
    }

    @Override
    public void setupListeners() {

    }

    /**
     * Copies the group's items in order, so an adapter position maps straight to the same index in
     * overlays and in the group.
     */
    private void setupOverlayList(FilterGroup filter) {
        int count = filter.getCount();
        overlays = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            overlays.add(overlayFilter.getItem(i));
        }
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        OverlayAdapter adapter = new OverlayAdapter(this, overlays)
                .setListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.overlay_recycler);
        AppCompatSeekBar sb = view.findViewById(R.id.overlay_seekbar);
        gpuImageView = view.findViewById(R.id.img_overlay_gpu);
        view.findViewById(R.id.btn_overlay_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_overlay_save).setOnClickListener(this);
        // White track, range 0..100 and start at 40, so the first onProgressChanged maps back to
        // the same 0.4 intensity.
        sb.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        sb.setMax(100);
        sb.setProgress(40);
        sb.setOnSeekBarChangeListener(this);
    }

    /**
     * Listener and bitmap are kept in fields, not in the arguments Bundle; args must carry the
     * "overlay" key read in applyInitialOverlay.
     */
    public static OverlayFragment newInstance(Bundle args, OnOverlayPickedListener listener, Bitmap imageToEdit) {
        OverlayFragment fragment = new OverlayFragment();
        fragment.listener = listener;
        fragment.originalBitmap = imageToEdit;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onOverlaySelected(int index, int position) {
        // Rebuilds the filter for the chosen item and reapplies the current intensity, so the
        // slider setting carries over; with the slider at 70, the new overlay is drawn at 0.7.
        currentOverlay = (BitmapFilterItem) overlays.get(position);
        filteredBitmap = currentOverlay.getBitmap();
        gpuImageView.setFilter(FilterUtils.createFilter(getActivity(),
                currentOverlay.getFilterType(), filteredBitmap));
        gpuImageView.getFilter().setIntensity(intensity);
        gpuImageView.requestRender();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_overlay_exit:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_overlay_save:
                // Builds a new filter from the same item and intensity as the preview, so the
                // output matches what is shown; onBitmapSaved receives the rendered bitmap.
                BaseFilter filter = FilterUtils.createFilter(getActivity(),
                        currentOverlay.getFilterType(), filteredBitmap);
                filter.setIntensity(intensity);
                FilterUtils.applyFilter(originalBitmap, filter, this::onBitmapSaved);
                break;
        }
    }

    protected void onBitmapSaved(final Bitmap result) {

        // Accepts only a new, non-null, unrecycled bitmap; any other result leaves the fragment
        // open with nothing reported.
        if (result != originalBitmap && result != null && !result.isRecycled()) {
            if (listener != null) {
                listener.onBitmapPicked(result);
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    public interface OnOverlayPickedListener {
        void onBitmapPicked(Bitmap bitmap);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Before a filter is set, slider moves are ignored and intensity keeps its old value; once
        // one is set, progress 25 gives 0.25.
        if (gpuImageView.getFilter() != null) {
            // Seek bar runs from 0 to 100; the filter takes 0..1
            intensity = progress / 100.0f;
            gpuImageView.getFilter().setIntensity(intensity);
            gpuImageView.requestRender();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
