/*
 * Shows a grid of sticker images loaded from the app's bundled assets and reports taps through an
 * optional listener. Each bound row loads its image by asset path with Glide, and its click
 * handler looks up the row's current position to pick the path it passes on.
 */
package com.ralviria.foldergallery.adapters.sticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.photo.video.editor.slideshow.videomaker.R;

import java.util.ArrayList;

/**
 * Grid of sticker assets (paths under src/main/assets); a tap hands the tapped path to the
 * listener.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    private final Fragment fragment;
    private final ArrayList<String> paths;
    /**
     * Stays null until setListener is called; taps are ignored meanwhile.
     */
    private StickerClickListener listener;

    public interface StickerClickListener {
        void onStickerAssetSelected(String path);

        void onStickersSelected(ArrayList<String> paths);
    }

    public StickerAdapter(Fragment fragment, ArrayList<String> paths) {
        this.fragment = fragment;
        this.paths = paths;
    }

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public StickerAdapter setListener(StickerClickListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_sticker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(fragment).load("file:///android_asset/" + paths.get(position)).into(holder.icon);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time rather than using the bound position, which can be
            // stale; NO_POSITION means the row is being removed.
            int pos = holder.getAbsoluteAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onStickerAssetSelected(paths.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is the one given to the constructor, so the caller's changes to it show here.
        return paths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.img_icon);
        }
    }
}
