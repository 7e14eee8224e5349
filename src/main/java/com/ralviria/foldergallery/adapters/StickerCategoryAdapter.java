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

public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.StickerViewHolder> {

    private final Fragment fragment;
    private final ArrayList<String> assets;
    private StickerListener listener;
    /**
     * Index of the marked row, compared against each bound position.
     */
    private int selectedPosition = 0;


    public StickerCategoryAdapter(Fragment fragment, ArrayList<String> assets) {
        this.fragment = fragment;
        this.assets = assets;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        String asset = ("file:///android_asset/" + assets.get(position));
        Glide.with(fragment)
                .asBitmap()
                .load(asset)
                .into(holder.sticker);

        // Both branches set a drawable, so a recycled row never keeps the mark from its previous
        // position.
        if (selectedPosition == position) {
            holder.selected.setImageResource(R.drawable.bg_crop_selected);
        } else {
            holder.selected.setImageResource(R.drawable.bg_crop);
        }
        // The handler receives the holder, so the tapped position is read at tap time rather than
        // taken from this bind.
        holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
    }


    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false);
        return new StickerViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }

    private void onItemClick(StickerViewHolder holder, View view) {
        // The selection moves only while a listener is registered.
        if (listener != null) {
            int pre = selectedPosition;
            selectedPosition = holder.getAbsoluteAdapterPosition();
            // Only the two affected rows are rebound; moving from 0 to 4 redraws rows 0 and 4
            // before the listener is told about 4.
            notifyItemChanged(pre);
            notifyItemChanged(selectedPosition);
            listener.onSelected(selectedPosition);
        }
    }

    /**
     * Returns the adapter so the call can be chained after the constructor.
     */
    public StickerCategoryAdapter setListener(StickerListener listener) {
        this.listener = listener;
        return this;
    }

    public interface StickerListener {
        void onSelected(int position);

    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        private final ImageView sticker;
        private final ImageView selected;

        public StickerViewHolder(View view) {
            super(view);
            sticker = view.findViewById(R.id.img_sticker);
            selected = view.findViewById(R.id.iv_selected);
        }
    }


}
