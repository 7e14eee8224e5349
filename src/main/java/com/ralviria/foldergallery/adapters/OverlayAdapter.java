/*
 * Shows one thumbnail per FilterItem, loaded by Glide from its asset path, and keeps a single
 * selected index that starts at 0. Binding shows the marker only on that row. A tap saves the old
 * index, takes the holder's current position, redraws just those two rows and then passes both
 * indices to the listener, if one is set.
 */
package com.ralviria.foldergallery.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bstech.filter.gpu.FilterItem;
import com.bumptech.glide.Glide;
import com.photo.video.editor.slideshow.videomaker.R;

import java.util.ArrayList;

/**
 * Row of overlay thumbnails (textures or noise) read from the assets. A tap moves the selection
 * marker and reports the previous and the tapped position.
 */
public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.OverlayViewHolder> {

    private final Fragment fragment;
    private final ArrayList<FilterItem> overlays;
    private OnOverlayClickListener listener;
    /**
     * Index 0 is marked before any tap, so the first overlay shows as selected from the start.
     */
    private int selectedPosition = 0;

    public OverlayAdapter(Fragment fragment, ArrayList<FilterItem> overlays) {
        this.fragment = fragment;
        this.overlays = overlays;
    }

    public OverlayAdapter setListener(OnOverlayClickListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public OverlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.overlay_item, parent, false);
        return new OverlayViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull OverlayViewHolder holder, int position) {
        // Glide is tied to the fragment, so loads follow its lifecycle; the prefix turns the asset
        // path into a URI inside the app's assets.
        Glide.with(fragment)
                .asBitmap()
                .load("file:///android_asset/" + overlays.get(position).getAssetPath())
                .into(holder.image);
        // Set on every bind, both ways, so a recycled holder drops a marker left from its earlier
        // row.
        holder.selected.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            int pre = selectedPosition;
            // Read at tap time rather than taken from the bound position, which can be out of date
            // once rows move.
            selectedPosition = holder.getAbsoluteAdapterPosition();
            notifyItemChanged(pre);
            notifyItemChanged(selectedPosition);
            if (listener != null) {
                // Tapping the row that is already selected reports pre equal to position.
                listener.onOverlaySelected(pre, selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return overlays.size();
    }

    public interface OnOverlayClickListener {
        void onOverlaySelected(int pre, int position);
    }

    static class OverlayViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View selected;

        OverlayViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.img_overlay);
            selected = view.findViewById(R.id.iv_selected);
        }
    }
}
