/*
 * Lists photo albums, each row showing the album name, the folder of its first image and a Glide
 * thumbnail of that image. Positions leaving remainder 1 when divided by 5 become native-ad rows
 * while NativeAdProvider has an ad, so getItemViewType, onCreateViewHolder and onBindViewHolder
 * must agree on the type for each position. The album list is held by reference and refilled in
 * place by updateFolders. A tap on an album row hands that Album to the listener and then redraws
 * the whole list.
 */
package com.ralviria.foldergallery.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavan.core.AdsHelper;
import com.alroren.core.bads.NativeAdProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.data.Album;
import com.ralviria.foldergallery.data.AlbumImage;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_AD = 1;
    private final Activity activity;
    private final RequestOptions glideOptions;
    private final List<Album> folders;
    private FolderClickListener listener;

    public FolderAdapter(Activity activity, List<Album> objects) {
        folders = objects;
        this.activity = activity;
        // Shared by every thumbnail request: center-cropped, decoded at 300x300, with a
        // placeholder while loading and an error drawable on failure.
        glideOptions = new RequestOptions()
                .centerCrop()
                .override(300, 300)
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_image_error);
    }

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_AD) {
            // The ad is fetched again at bind time; if none is available now, the ad container is
            // hidden instead of populated.
            NativeAd nativeAd = NativeAdProvider.getNativeAd(activity);

            if (nativeAd != null) {
                FolderAdViewHolder adHolder = (FolderAdViewHolder) holder;
                AdsHelper.populateNativeAd(
                        nativeAd,
                        adHolder.adView,
                        false
                );
            } else {
                FolderAdViewHolder adHolder = (FolderAdViewHolder) holder;
                adHolder.adView.setVisibility(View.GONE);
            }
        }
        List<AlbumImage> images = (folders.get(position)).images;
        // An album with no images gets no text, thumbnail or click handler on this bind.
        if (images.size() > 0) {
            AlbumImage firstImage = images.get(0);
            // Selected state is set on the name view on every bind, so it stays in that state for
            // as long as the row shows.
            holder.getName().setSelected(true);
            holder.getName().setText((folders.get(position)).name);
            // The path shown is everything before the last slash of the first image's path, so
            // "/sdcard/DCIM/Camera/a.jpg" is shown as "/sdcard/DCIM/Camera".
            holder.getPath().setText(firstImage.getImagePath().substring(0, firstImage.getImagePath().lastIndexOf("/")));
            Glide.with(activity)
                    .load(firstImage.imagePath)
                    .apply(glideOptions)
                    .into(holder.getPreview());

            // The lambda captures the position from this bind, not the holder's current position,
            // and redraws all rows after the listener returns.
            holder.itemView.setOnClickListener(view -> {
                if (position < 0) {
                    return;
                }
                if (listener != null) {
                    listener.onFolderClick(folders.get(position));
                }
                notifyDataSetChanged();
            });
        }
    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            View adView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_folder_ads, parent, false);
            return new FolderAdViewHolder(adView);
        }

        View folderView = LayoutInflater.from(activity)
                .inflate(R.layout.item_folder, parent, false);
        return new FolderViewHolder(folderView);
    }

    /**
     * Empties and refills the list given to the constructor, so the caller's list object changes
     * too. The argument must be a different list object, because clearing the held list first
     * would leave nothing to copy back.
     */
    public void updateFolders(List<Album> list) {
        folders.clear();
        folders.addAll(list);
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return folders.size();
    }

    /**
     * With fewer than two folders, or with no native ad loaded, there is no ad row.
     */
    @Override
    public int getItemViewType(int position) {
        // 1 quảng cáo / 5 folder, and only while an ad is at hand
        if ((position % 5) == 1 && NativeAdProvider.getNativeAd(activity) != null) {
            // Positions 1, 6, 11 and so on become ad rows. The ad check runs on every call, so a
            // position can change type once an ad loads or runs out.
            return TYPE_AD;
        }
        return TYPE_ITEM;
    }

    public void setListener(FolderClickListener listener) {
        this.listener = listener;
    }

    public interface FolderClickListener {
        void onFolderClick(Album folder);
    }


    /**
     * Ad row holder; because it extends the album holder, the constructor also looks up the album
     * views in the ad layout.
     */
    static class FolderAdViewHolder extends FolderViewHolder {
        NativeAdView adView;

        FolderAdViewHolder(@NonNull View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.ad_view);
        }
    }

    /**
     * Holds the three views of an album row, found once when the row is inflated and reused on
     * every bind.
     */
    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        private final TextView path;
        private final ImageView preview;
        private final TextView name;

        public FolderViewHolder(View view) {
            super(view);

            path = view.findViewById(R.id.tv_path);
            preview = view.findViewById(R.id.iv_preview);
            name = view.findViewById(R.id.tv_name);
        }

        public ImageView getPreview() {
            return preview;
        }

        public TextView getName() {
            return name;
        }

        public TextView getPath() {
            return path;
        }
    }
}
