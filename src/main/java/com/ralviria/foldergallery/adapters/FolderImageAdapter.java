/*
 * Shows the images of one folder as a grid; a tap adds the image to the application's selected
 * list, and a badge shows the image's selectCount. Each AlbumImage carries its own load state.
 * Binding marks it as loading, and Glide's listener clears that flag and records any failure. Taps
 * are refused while an image is loading or after its load has failed. A successful selection
 * rebinds the tapped row and tells the optional SelectListener. A partial rebind with
 * PAYLOAD_SELECTED_COUNT refreshes only the badge, without reloading the thumbnail.
 */
package com.ralviria.foldergallery.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.MyApplication;
import com.ralviria.foldergallery.data.AlbumImage;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class FolderImageAdapter extends RecyclerView.Adapter<FolderImageAdapter.FolderImageViewHolder> {

    private List<AlbumImage> photos;
    private final Fragment fragment;
    private final RequestOptions requestOptions;
    /**
     * Matched by equals in the three-argument onBindViewHolder; notifying with this payload
     * redraws only the count badge.
     */
    public static String PAYLOAD_SELECTED_COUNT = "DW_PAYLOAD_UPDATE_IMAGE_SELECTED_COUNT";
    private final MyApplication app;
    private SelectListener<Object> selectListener;

    public FolderImageAdapter(Fragment fragment, List<AlbumImage> photos) {
        app = MyApplication.getInstance();
        this.photos = photos;
        this.fragment = fragment;
        this.requestOptions = new RequestOptions()
                .centerCrop()
                .override(300, 300)
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_image_error);
    }

    /**
     * Checks run in order. Still loading: ignored silently. Earlier load failure: long toast. File
     * present on disk: added if fewer than 80 images are selected, otherwise the limit toast. File
     * gone: short toast. Example: with 79 selected the tap adds the 80th, and with 80 the limit
     * toast shows. A null selected list also gets the limit toast.
     */
    private void onItemClicked(AlbumImage image, int index, FolderImageViewHolder holder, View view) {
        if (image.isLoading) {
            return;
        } else if (image.loadFailed) {
            Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.image_failed), Toast.LENGTH_LONG).show();
            return;
        } else if (new File(image.imagePath).exists()) {
            if (app.getSelectedImages() != null && app.getSelectedImages().size() < 80) {
                app.addSelectedImage(image);
                // A full rebind of this row, so the thumbnail reloads and the badge is redrawn
                // from selectCount.
                notifyItemChanged(index);
                if (selectListener != null) {
                    selectListener.onSelect(holder.getClickView(holder), image);
                }
            } else {
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.max_80_select_image), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.image_not_exist), Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Returns null for negative or past-the-end positions and for an empty list instead of
     * throwing; e.g. with 5 photos, positions 0 to 4 return items and 5 returns null.
     */
    public AlbumImage getPhoto(int position) {
        if (position < 0) {
            return null;
        } else if (this.photos.size() != 0 && position <= this.photos.size() - 1) {
            return this.photos.get(position);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FolderImageViewHolder holder, int position) {
        AlbumImage img = getPhoto(position);
        // When getPhoto returns null, nothing in the row is touched.
        if (img != null) {
            // Set before the request, so a tap that lands before Glide finishes is ignored. Both
            // callbacks clear the flag and return false, so Glide still draws the result or the
            // error drawable.
            img.isLoading = true;

            Glide.with(this.fragment)
                    .load(img.imagePath)
                    .apply(requestOptions)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            img.isLoading = false;
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            img.loadFailed = true;
                            img.isLoading = false;
                            return false;
                        }
                    })
                    .into(holder.getPreviewView(holder));
            holder.getCountView(holder).setSelected(true);
            // The badge shows selectCount only when it is positive; zero clears the text and hides
            // it.
            holder.getCountView(holder).setText(img.selectCount > 0 ? img.selectCount + "" : "");
            holder.getCountView(holder).setVisibility(img.selectCount > 0 ? View.VISIBLE : View.GONE);
            holder.getClickView(holder).setOnClickListener(view -> {
                onItemClicked(img, position, holder, view);
            });
        }
    }

    /**
     * With no payloads this falls back to the full bind. Otherwise the badge is updated once for
     * each PAYLOAD_SELECTED_COUNT entry, and other payloads are ignored. Unlike getPhoto,
     * photos.get throws for an out-of-range position.
     */
    @Override
    public void onBindViewHolder(@NonNull FolderImageViewHolder holder, int position, @NonNull List<Object> payloads) {
        AlbumImage img = photos.get(position);
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        Iterator<Object> it = payloads.iterator();
        while (it.hasNext()) {
            if (it.next().equals(PAYLOAD_SELECTED_COUNT)) {
                holder.getCountView(holder).setText(img.selectCount > 0 ? img.selectCount + "" : "");
                holder.getCountView(holder).setVisibility(img.selectCount > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @NonNull
    @Override
    public FolderImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FolderImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_from_folder, parent, false));
    }

    /**
     * Optional; when unset, selections still happen but no listener is told.
     */
    public void setSelectListener(SelectListener<Object> selectListener) {
        this.selectListener = selectListener;
    }

    public static class FolderImageViewHolder extends RecyclerView.ViewHolder {

        private final ImageView previewView;
        private final TextView countView;
        private final View clickView;

        public FolderImageViewHolder(View view) {
            super(view);
            previewView = view.findViewById(R.id.iv_preview);
            countView = view.findViewById(R.id.tv_count);
            clickView = view.findViewById(R.id.view_click);
        }

        static ImageView getPreviewView(FolderImageViewHolder access$this) {
            return access$this.previewView;
        }

        static TextView getCountView(FolderImageViewHolder access$this) {
            return access$this.countView;
        }

        static View getClickView(FolderImageViewHolder access$this) {
            return access$this.clickView;
        }
    }
}
