/*
 * Shows the available fonts, each name drawn in its own typeface, and marks one row as selected.
 * Clicks are only forwarded to the OnItemClickListener with the adapter position; the selection
 * changes only when setSelectedPosition is called. The one-argument setSelectedPosition notifies
 * rows with payloadSelected, which the payload bind answers by refreshing only the selected state.
 * The two-argument form can skip notification or trigger full rebinds.
 */
package com.elmerio.fragment.sticker.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bs.tech.hsticker.text.ListTextFont;
import com.elmerio.adapter.NativeAdAdapter;
import com.ironsource.sdk.mediation.R;

import java.util.List;

import textdata.AssetLoader;

public class FontListAdapter extends NativeAdAdapter<FontListAdapter.FontViewHolder> {
    private List<ListTextFont> fonts;
    /**
     * Matched by reference in the payload bind, so notifications must pass this same object, not
     * an equal string.
     */
    private static String payloadSelected = "PAYLOAD_UPDATE_VIEW_SELECTED";

    public FontListAdapter(Context context, @NonNull List<ListTextFont> fonts, int selected, OnItemClickListener listener) {
        this.context = context;
        this.fonts = fonts;
        this.selectedPosition = selected;
        this.itemClickListener = listener;
    }

    private void onItemClick(FontViewHolder holder, View v) {
        // Does not change selectedPosition; that is left to whoever handles the click.
        if (itemClickListener != null)
            itemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
    }

    @Override
    public void setSelectedPosition(int selectedPosition) {
        int currentSelectedPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // The old row is notified only when it differs, and the new row is always notified, so
        // calling with the current position still refreshes it.
        if (currentSelectedPosition != selectedPosition)
            notifyItemChanged(currentSelectedPosition,payloadSelected);
        notifyItemChanged(this.selectedPosition,payloadSelected);
    }

    @Override
    public void onBindViewHolder(@NonNull FontListAdapter.FontViewHolder holder, int position) {
        ListTextFont font = fonts.get(position);
        holder.nameView.setText(font.font_name);
        // Text color and selected state are set on every bind, so recycled rows do not carry over
        // another row's state.
        holder.itemView.setSelected(selectedPosition == holder.getBindingAdapterPosition());
        holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.white));


        Typeface typeface = null;
        // The first row uses the system default typeface instead of loading one from font_path.
        if (holder.getBindingAdapterPosition() == 0) {
            typeface = Typeface.DEFAULT;
        } else {
            typeface = AssetLoader.loadTypeface(context, font.isAssets, font.font_path, 0);
        }

        // A null typeface leaves whatever typeface the reused TextView already had.
        if (typeface != null)
            holder.nameView.setTypeface(typeface);
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
    }


    @Override
    public void onBindViewHolder(@NonNull FontListAdapter.FontViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full bind, handled by the superclass path.
        if (payloads.isEmpty()){
            super.onBindViewHolder(holder,position,payloads);
        }else{
            for (Object object : payloads){
                // Only the selection payload is handled; any other payload object leaves the row
                // unchanged.
                if (object == payloadSelected){
                    holder.itemView.setSelected(selectedPosition == holder.getBindingAdapterPosition());
                }
            }
        }


    }

    public void setSelectedPosition(int index, boolean notify) {
        int old = selectedPosition;
        selectedPosition = index;
        // With notify false only the field changes, and rows show the new selection at their next
        // bind. Indices outside the list are not notified, so -1 leaves no row selected.
        if (notify) {
            if (old >= 0 && old < fonts.size())
                notifyItemChanged(old);
            if (index >= 0 && index < fonts.size())
                notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @NonNull
    @Override
    public FontListAdapter.FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FontListAdapter.FontViewHolder(
                LayoutInflater.from(context).inflate(com.photo.video.editor.slideshow.videomaker.R.layout.font_item, parent, false));
    }

    public static class FontViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;

        public FontViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(com.photo.video.editor.slideshow.videomaker.R.id.tv_name);
        }

    }

}
