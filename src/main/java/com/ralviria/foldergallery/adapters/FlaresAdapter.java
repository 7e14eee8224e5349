package com.ralviria.foldergallery.adapters;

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

public class FlaresAdapter extends RecyclerView.Adapter<FlaresAdapter.FlaresViewHolder> {

    private final Fragment fragment;
    private final ArrayList<String> assets;
    private FlaresListener listener;
    /**
     * Compared against each bound position, so the first asset is marked until a tap changes this
     * value.
     */
    private int selectedPosition = 0;

    public FlaresAdapter(Fragment fragment, ArrayList<String> assets) {
        this.fragment = fragment;
        this.assets = assets;
    }

    @Override
    public void onBindViewHolder(FlaresViewHolder holder, int position) {
        String asset = ("file:///android_asset/" + assets.get(position));
        Glide.with(fragment)
                .asBitmap()
                .load(asset)
                .into(holder.flare);

        // The handler is set again on every bind and receives the holder, so the position is read
        // at tap time rather than taken from this bind.
        holder.itemView.setOnClickListener(view -> onItemClick(holder, view));

        if (position == selectedPosition) {
            // Both branches set visibility, so a recycled row never keeps the mark from its
            // previous position.
            holder.selected.setVisibility(View.VISIBLE);
        } else {
            holder.selected.setVisibility(View.GONE);
        }

    }


    @NonNull
    @Override
    public FlaresViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.flares_item, parent, false);
        return new FlaresViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }

    private void onItemClick(FlaresViewHolder holder, View view) {
        int pre = selectedPosition;
        // Read when the tap happens, so it reflects moves made since the row was bound.
        int current = holder.getAbsoluteAdapterPosition();
        selectedPosition = current;
        if (listener != null) {
            listener.onSelectionChanged(pre, current);
        }
    }

    /**
     * Returns the adapter so the call can be chained after the constructor.
     */
    public FlaresAdapter setListener(FlaresListener listener) {
        this.listener = listener;
        return this;
    }

    public interface FlaresListener {
        void onSelectionChanged(int pre, int current);

    }

    public static class FlaresViewHolder extends RecyclerView.ViewHolder {
        private final ImageView flare;
        private final View selected;

        public FlaresViewHolder(View view) {
            super(view);
            flare = view.findViewById(R.id.img_flares);
            selected = view.findViewById(R.id.iv_selected);
        }
    }


}
