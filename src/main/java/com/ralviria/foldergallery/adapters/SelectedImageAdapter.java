/*
 * Shows the images in the app-wide selection kept by MyApplication, each with a remove button. The
 * item count and each bound item are read from app.getSelectedImages() on every call, so the rows
 * follow that list wherever it is changed. Removing an image deletes it from the app's selection
 * by position, tells the listener, shows a toast when the three-image minimum applies, and redraws
 * every row. The keepSpace flag decides whether the hidden edit icon keeps its space in the layout
 * or collapses.
 */
package com.ralviria.foldergallery.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.MyApplication;
import com.ralviria.foldergallery.activity.SelectImageActivity;
import com.ralviria.foldergallery.data.AlbumImage;
import com.ralviria.foldergallery.util.ClickThrottle;

import java.util.ArrayList;
import java.util.List;

public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedViewHolder> {

    private final SelectImageActivity activity;
    private final RequestOptions glideOptions;
    private final MyApplication app;
    /**
     * True hides the edit icon as INVISIBLE so it still takes up space; false hides it as GONE so
     * the layout closes the gap.
     */
    private final boolean keepSpace;
    /**
     * Turns on the three-image minimum: remove buttons are hidden and a toast is shown once the
     * selection has three or fewer images.
     */
    private final boolean showMinWarning;
    /**
     * Set once from the application in the constructor and returned by getSelectedItems; other
     * code can reassign it because it is public.
     */
    public List<AlbumImage> items;
    public boolean selectionEnabled = false;
    private SelectListener<Object> listener;

    public SelectedImageAdapter(SelectImageActivity ac, boolean keepSpace, boolean showMinWarning) {
        this.activity = ac;
        app = MyApplication.getInstance();
        this.keepSpace = keepSpace;
        this.showMinWarning = showMinWarning;
        items = app.getSelectedImages();
        glideOptions = new RequestOptions()
                .centerCrop()
                .override(300, 300)
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_image_error);

    }

    @Override
    public int getItemCount() {
        return app.getSelectedImages().size();
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedViewHolder holder, int position) {
        // Reset on every bind so a recycled row always starts out visible.
        holder.root.setVisibility(View.VISIBLE);
        // getItem returns an empty AlbumImage for a position past the end of the selection, so
        // this call never indexes out of range.
        AlbumImage items = getItem(position);
        Glide.with(activity)
                .applyDefaultRequestOptions(glideOptions)
                .load(items.imagePath)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on to show the error drawable; the
                        // separate error icon is shown on top of it.
                        holder.error.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Hides an error icon left on a recycled holder by a failed load at its
                        // previous position.
                        holder.error.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.thumb);
        // With the minimum on, four selected images show remove buttons; after one removal three
        // remain, and the full redraw hides the button on every row.
        if (isLimitReached()) {
            holder.remove.setVisibility(View.GONE);
        } else {
            holder.remove.setVisibility(View.VISIBLE);
        }
        if (keepSpace) {
            holder.edit.setVisibility(View.INVISIBLE);
        } else {
            holder.edit.setVisibility(View.GONE);
        }
        // Captures this bind's position and image; the full redraw after each removal rebinds
        // every row, so the captured positions are replaced with current ones.
        holder.remove.setOnClickListener(view -> onItemSelected(position, items, view));
    }

    @NonNull
    @Override
    public SelectedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.grid_selected_item, parent, false);
        return new SelectedViewHolder(v);
    }

    private boolean isLimitReached() {
        // For example, 3 images with the warning on gives true, 4 images gives false, and with the
        // warning off it is always false.
        return app.getSelectedImages().size() <= 3 && showMinWarning;
    }

    private void onItemSelected(int position, AlbumImage image, View view) {
        // Taps that ClickThrottle reports as too close together are dropped before anything is
        // removed.
        if (ClickThrottle.isRapidClick()) {
            return;
        }

        // Removal is by index, so the position must still match the image; the listener then
        // receives the image captured at bind time.
        app.removeSelectedImage(position);

        if (listener != null) {
            listener.onSelect(view, image);
        }
        // Checked after the removal, so the toast appears when this removal brings the count down
        // to three or fewer.
        if (isLimitReached()) {
            Toast.makeText(activity, activity.getString(R.string.atleast_three_image), Toast.LENGTH_LONG).show();
        }
        notifyDataSetChanged();
    }

    public AlbumImage getItem(int position) {
        ArrayList<AlbumImage> list = app.getSelectedImages();
        if (list.size() <= position) {
            return new AlbumImage();
        }
        return list.get(position);
    }

    public void setOnSelectListener(SelectListener<Object> listener) {
        this.listener = listener;
    }

    /**
     * The cast succeeds because the constructor fills items from app.getSelectedImages(), which
     * returns an ArrayList, as long as nothing reassigns the field to another list type.
     */
    public ArrayList<AlbumImage> getSelectedItems() {
        return (ArrayList<AlbumImage>) items;
    }

    public static class SelectedViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final ImageView thumb;
        private final ImageView remove;
        private final ImageView edit;
        private final ImageView error;

        public SelectedViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            thumb = itemView.findViewById(R.id.ivThumb);
            remove = itemView.findViewById(R.id.ivRemove);
            edit = itemView.findViewById(R.id.iv_edit);
            error = itemView.findViewById(R.id.iv_error);
        }
    }
}
