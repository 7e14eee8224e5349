/*
 * Shows a list of aspect-ratio choices in a RecyclerView and tracks which single one is selected.
 * Each row shows the item's label and, if the layout has one, an icon. It also has a preview view
 * whose ConstraintLayout dimensionRatio is set from the item's width and height, so the preview
 * draws in that shape. Tapping a row calls selectRatio, which rebinds the old and new rows and
 * then tells the listener. The listener and margin are set by chained setters and should be in
 * place before rows are bound.
 */
package com.elmerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class CropRatioAdapter extends RecyclerView.Adapter<CropRatioAdapter.RatioViewHolder> {
    /**
     * Held by reference as passed in, so changes made to the caller's list show up here only after
     * a notify call.
     */
    private final List<RatioItem> ratios;
    /**
     * Index into ratios of the selected row. Its row gets View.setSelected(true), so selector
     * drawables in the row layout can style it.
     */
    private int selectedIndex;
    private Context context;
    /**
     * Margin in pixels for the preview view. Zero means the inflated layout margins are left
     * alone; any other value is applied to both start and end.
     */
    private int itemMargin = 0;
    /**
     * The layout must contain R.id.ratio_name and R.id.preview_ratio, and the preview's parent
     * must be a ConstraintLayout. R.id.icon is optional.
     */
    private int layoutResId = R.layout.adapter_crop_size_2;
    private OnRatioSelectedListener listener = null;

    public interface OnRatioSelectedListener {
        void onRatioSelected(int index);
    }

    public CropRatioAdapter(Context context, List<RatioItem> ratios, int selectedIndex) {
        new ArrayList<>();
        this.context = context;
        this.ratios = ratios;
        this.selectedIndex = selectedIndex;
    }

    public CropRatioAdapter(Context context, List<RatioItem> ratios, int selectedIndex, int layoutResId) {
        this(context, ratios, selectedIndex);
        this.layoutResId = layoutResId;
    }

    /**
     * Looks the item up by the holder's binding position and builds the ratio from its floats
     * truncated to int. For example 16f and 9f give "16:9", but 1.5f and 1f give "1:1".
     */
    private void bindRatioItem(RatioViewHolder holder) {
        var item = ratios.get(holder.getBindingAdapterPosition());
        var ratioText = String.format(Locale.US, "%d:%d",(int)item.getWidth(), (int)item.getHeight());
        // This cast throws ClassCastException unless preview_ratio sits directly inside a
        // ConstraintLayout.
        var layoutParams = (ConstraintLayout.LayoutParams) holder.previewView.getLayoutParams();
        if (itemMargin != 0) {
            layoutParams.setMarginStart(itemMargin);
            layoutParams.setMarginEnd(itemMargin);
        }
        // Đặt tỉ lệ cho view, ví dụ "16:9"
        layoutParams.dimensionRatio = ratioText;
        // Setting the params back and requesting layout makes the view measure again with the new
        // ratio; changing the params object alone does not.
        holder.previewView.setLayoutParams(layoutParams);
        holder.previewView.requestLayout();
    }

    /**
     * Finds each child view once per inflated row. The icon is wrapped in Optional because some
     * row layouts have no R.id.icon.
     */
    public static class RatioViewHolder extends RecyclerView.ViewHolder {
        TextView ratioName;
        Optional<AppCompatImageView> iconView;
        View previewView;

        public RatioViewHolder(@NonNull View itemView) {
            super(itemView);
            ratioName = itemView.findViewById(R.id.ratio_name);
            iconView = Optional.ofNullable(itemView.findViewById(R.id.icon));
            previewView = itemView.findViewById(R.id.preview_ratio);
        }
    }
    private static void setPreviewImage(RatioItem item, AppCompatImageView view) {
        view.setImageResource(item.getImageResId());
    }

    @Override
    public void onBindViewHolder(@NonNull RatioViewHolder holder, int position) {
        // Ignores positions outside the list, so a stale bind does nothing instead of throwing.
        if (position < 0 || position >= getItemCount()) return;
        RatioItem item = ratios.get(position);
        holder.ratioName.setText(item.getLabel());
        holder.iconView.ifPresent(icon -> setPreviewImage(item, icon));
        bindRatioItem(holder);
        holder.itemView.setSelected(selectedIndex == position);
        // The listener is set again on every bind, and the position is read only when the row is
        // clicked.
        holder.itemView.setOnClickListener(view -> onRatioClick(holder,view));
    }

    private void onRatioClick(RatioViewHolder holder, View v) {
        // The position is taken at click time, not captured at bind, so it stays correct after
        // rows are inserted or moved.
        var currentPos = holder.getAbsoluteAdapterPosition();
        selectRatio(currentPos);
    }

    /**
     * Does nothing if the position is already selected, and the position must be a valid index
     * into ratios. selectedIndex is updated before both notify calls, so both rebinds read the new
     * value. For example, with 0 selected, selectRatio(2) rebinds rows 0 and 2 and then calls
     * onRatioSelected(2).
     */
    public void selectRatio(int position) {
        if (position == selectedIndex) return;
        RatioItem newSelected = ratios.get(position);
        if (newSelected == null) return;

        int previous = selectedIndex;
        selectedIndex = position;

        // Cập nhật chỉ 2 item
        notifyItemChanged(previous);
        notifyItemChanged(position);

        if (listener != null) {
            listener.onRatioSelected(position);
        }
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    @NonNull
    @Override
    public RatioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's layout params but does not attach the view; RecyclerView
        // attaches it.
        View view = LayoutInflater.from(context).inflate(layoutResId,parent,false);
        return new RatioViewHolder(view);
    }

    public CropRatioAdapter setOnRatioSelectedListener(OnRatioSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public CropRatioAdapter setItemMargin(int margin) {
        this.itemMargin = margin;
        return this;
    }
}
