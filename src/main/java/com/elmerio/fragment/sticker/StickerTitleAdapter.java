/*
 * Binds a list of sticker category images read from the app's assets and marks the selected row. A
 * row click goes through onItemClick to selectPosition, which updates the selection through the
 * inherited setSelectedPosition and then tells the registered OnTitleSelectedListener. context and
 * selectedPosition come from NativeAdAdapter.
 */
package com.elmerio.fragment.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmerio.adapter.NativeAdAdapter;
import com.photo.video.editor.slideshow.videomaker.R;

import java.util.List;

public class StickerTitleAdapter extends NativeAdAdapter<StickerTitleAdapter.TitleViewHolder> {
    private final List<String> titles;
    private OnTitleSelectedListener listener = null;

    public StickerTitleAdapter(Context context, List<String> titles) {
        this.context = context;
        this.titles = titles;
        // Selection starts at the first title.
        this.selectedPosition = 0;
    }


    @Override
    public int getItemCount() {
        return titles.size();
    }


    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        ImageView titleImage;
        View selectedView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleImage = itemView.findViewById(R.id.tv_title);
            selectedView = itemView.findViewById(R.id.view_selected);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull StickerTitleAdapter.TitleViewHolder holder, int position) {
        // Positions outside the list are ignored rather than indexing past the end of titles.
        if (position < 0 || position >= getItemCount())
            return;
        String title = titles.get(position);
        String urlAsset = "file:///android_asset/" + title;
        Glide.with(context).asBitmap().load(urlAsset).override(150, 150).into(holder.titleImage);
        // Visibility and the selected state are both set on every bind, so a recycled row drops an
        // old highlight.
        holder.selectedView.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(selectedPosition == position);
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
    }


    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StickerTitleAdapter.TitleViewHolder(
                LayoutInflater.from(context).inflate(R.layout.adapter_sticker_title_v2, parent, false));
    }

    public void selectPosition(int position) {
        // Choosing the current position again does nothing, so the listener fires only when the
        // selection changes.
        if (selectedPosition == position)
            return;
        setSelectedPosition(position);
        if (listener != null)
            listener.onTitleSelected(position);
    }

    private void onItemClick(TitleViewHolder holder, View v) {
        // The position is read at click time, not bind time, because rows can move after they are
        // bound.
        selectPosition(holder.getBindingAdapterPosition());

    }

    public interface OnTitleSelectedListener {
        void onTitleSelected(int position);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public StickerTitleAdapter setOnTitleSelectedListener(OnTitleSelectedListener l) {
        listener = l;
        return this;
    }
}
