/*
 * Lays a lens-flare overlay over a bitmap and lets the user pick a flare group from a horizontal
 * list and set its opacity with a seek bar. It then merges the overlay into a copy of the bitmap.
 * onViewCreated loads the flare assets, binds the views, shows the bitmap and only then builds the
 * adapter. Adapter selections and seek-bar moves both feed the FlareView, and the alpha field
 * carries the opacity across group changes. When the FlareView changes size, the overlay is
 * resized shortly after to the image's drawn rectangle, and save draws the overlay result over a
 * full copy before passing it to the listener.
 */
package com.ralviria.foldergallery.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.adapters.FlaresAdapter;
import com.ralviria.foldergallery.custom.flares.FlareGroup;
import com.ralviria.foldergallery.custom.flares.FlareGroupList;
import com.ralviria.foldergallery.custom.flares.FlareView;
import com.ralviria.foldergallery.custom.flares.TagImageView;
import com.ralviria.foldergallery.util.EditorConstants;

public class FlareEditorFragment extends Fragment implements FlareView.FlareSizeListener, FlaresAdapter.FlaresListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private RecyclerView flaresRecycler;
    /**
     * Opacity on the seek bar's 0 to 100 scale; it starts at full and is applied again each time a
     * flare group is chosen.
     */
    private int alpha = 100;
    private FlaresAdapter flareAdapter;
    private FlareView flareView;
    private TagImageView flareImageView;
    private FlareGroupList flareGroups;
    private OnBitmapSavedListener saveListener;
    private Bitmap sourceBitmap = null;

    private void setupAdapter() {
        FlaresAdapter adapter;
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the flare list scrolls sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 0, false);
        flaresRecycler.setLayoutManager(linearLayoutManager);
        adapter = new FlaresAdapter(this, EditorConstants.FLARE_PATHS)
                .setListener(this);
        flareAdapter = adapter;
        flaresRecycler.setAdapter(adapter);
    }

    private void bindViews(View view) {
        AppCompatSeekBar seekBar = view.findViewById(R.id.flares_seekbar);
        flaresRecycler = view.findViewById(R.id.flares_rview);
        flareView = view.findViewById(R.id.flare_view);
        flareImageView = view.findViewById(R.id.flare_image);
        view.findViewById(R.id.btn_flares_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_flares_save).setOnClickListener(this);
        // SRC_IN keeps the progress drawable's shape but replaces its colour with white.
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(com.ironsource.sdk.mediation.R.color.white), PorterDuff.Mode.SRC_IN);
        seekBar.setMax(100);
        seekBar.setProgress(alpha);
        seekBar.setOnSeekBarChangeListener(this);
        flareView.setSizeChangedListener(this);
        // Created here, so onSelectionChanged works only after bindViews has run.
        flareGroups = new FlareGroupList(getActivity());
    }

    /**
     * Sizes the overlay to the rectangle the image is actually drawn in, so the flares line up
     * with the visible picture. Adding 0.5 before the int cast rounds to nearest, so a 719.6 by
     * 404.3 rect gives 720 by 404. Does nothing if either view or the layout params are missing.
     */
    private void updateFlareSize() {
        if (flareView != null && flareImageView != null) {
            flareImageView.invalidate();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flareView.getLayoutParams();
            if (layoutParams != null) {
                RectF drawImageRect = flareImageView.getDrawImageRect();
                layoutParams.height = (int) (drawImageRect.height() + 0.5f);
                layoutParams.width = (int) (drawImageRect.width() + 0.5f);
                flareView.setLayoutParams(layoutParams);
            }
        }
    }

    public static FlareEditorFragment newInstance(OnBitmapSavedListener saveListener, Bitmap bitmap) {
        FlareEditorFragment fragment = new FlareEditorFragment();
        fragment.saveListener = saveListener;
        fragment.sourceBitmap = bitmap;
        return fragment;
    }

    @Override
    public void onSelectionChanged(int i, int i2) {
        // Loads the group at the second index into the view and applies the stored alpha, so the
        // seek bar setting carries over to the new group.
        flareView.setFlareGroup(((FlareGroup) flareGroups.get(i2)).getGroup());
        flareView.setGroupAlpha(alpha);
        // Both positions are refreshed in the list.
        flareAdapter.notifyItemChanged(i);
        flareAdapter.notifyItemChanged(i2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_flares_exit:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_flares_save:
                if (sourceBitmap == null) {
                    return;
                }
                // Works on a mutable ARGB_8888 copy so the source bitmap itself is left unchanged.
                Bitmap copy = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(copy);
                Bitmap resultBitmap = flareView.getResultBitmap();
                if (resultBitmap != null) {
                    // A null source rect draws the whole overlay, scaled into the full source
                    // bounds; for example, a 720x404 overlay on a 1440x808 photo is stretched by 2
                    // in each direction.
                    canvas.drawBitmap(resultBitmap, null, new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), null);
                }
                Bundle bundle = new Bundle();
                bundle.putString("fun_fragment", "FLARE");
                // Returns without notifying unless the copy is a separate bitmap that has not been
                // recycled.
                if (copy == sourceBitmap || copy.isRecycled()) {
                    return;
                }
                // The fragment closes itself only after handing the result to a listener; with no
                // listener, save has no visible effect.
                if (saveListener != null) {
                    saveListener.onBitmapSaved(copy);
                    getActivity().getSupportFragmentManager().popBackStack();
                    return;
                }
                return;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Stores the value so later group changes reuse it, then applies it to the current group
        // right away.
        alpha = i;
        flareView.setGroupAlpha(i);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before setupAdapter reads EditorConstants.FLARE_PATHS.
        EditorConstants.loadFlareAssets();
        bindViews(view);
        applyBitmap();
        setupAdapter();
    }

    private void applyBitmap() {
        flareImageView.setImageBitmap(sourceBitmap);
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        // Posts the resize on a Handler with a 100 ms delay, so it runs after this callback
        // returns instead of inside the size change.
        new Handler().postDelayed(this::updateFlareSize, 100);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_flares, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface OnBitmapSavedListener {
        void onBitmapSaved(Bitmap bitmap);
    }
}
