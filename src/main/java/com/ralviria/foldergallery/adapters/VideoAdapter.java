/*
 * Lists the user's videos on the studio screen with thumbnail, duration, file name, date added,
 * resolution and size. Positions leaving remainder 1 when divided by 5 always use the native-ad
 * layout. Row taps, long presses and the more button share one pattern: in StudioActivity's
 * selection mode they toggle the video's selected flag, update the checkbox and call
 * setItemSelected; outside it they pass the position to VideoActionListener. Each of these
 * handlers clears the activity's allSelected flag, which onBindViewHolder reads together with
 * inSelectionMode, so the adapter and the activity share the selection state.
 */
package com.ralviria.foldergallery.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavan.core.AdsHelper;
import com.alroren.core.bads.NativeAdProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.elmerio.utils.TimeUtils;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.activity.StudioActivity;
import com.ralviria.foldergallery.data.VideoItem;
import com.ralviria.foldergallery.util.VideoUtils2;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    private final StudioActivity activity;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_AD = 1;
    private final ArrayList<VideoItem> videos;
    private final VideoActionListener listener;

    public VideoAdapter(StudioActivity activity, ArrayList<VideoItem> videos, VideoActionListener listener) {
        this.videos = videos;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Clears the toolbar menu before inflating, so repeated calls replace the items instead of
     * adding duplicates, and then sets the click listener.
     */
    public static void setupMenu(Toolbar toolbar, int menuId, Toolbar.OnMenuItemClickListener listener) {
        toolbar.getMenu().clear();
        toolbar.inflateMenu(menuId);
        toolbar.setOnMenuItemClickListener(listener);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_AD) {
            // Ad availability is checked again at bind time; if no ad is available, the ad
            // container is hidden.
            NativeAd nativeAd = NativeAdProvider.getNativeAd(activity);

            if (nativeAd != null) {
                VideoAdViewHolder adHolder = (VideoAdViewHolder) holder;
                AdsHelper.populateNativeAdView(
                        nativeAd,
                        adHolder.adView,
                        false,
                        false
                );
            } else {
                VideoAdViewHolder adHolder = (VideoAdViewHolder) holder;
                adHolder.adView.setVisibility(View.GONE);
            }
        }
        VideoItem items = this.videos.get(position);
        // Thumbnails are center-cropped and decoded at 320x180.
        RequestBuilder<Drawable> builder = Glide.with(this.activity).load(items.path)
                .apply(new RequestOptions().centerCrop().override(320, 180));
        // The Glide cache key includes the date added, so a different file at the same path with a
        // new date gets a fresh thumbnail instead of the cached one.
        builder = builder.signature(new MediaStoreSignature("video/*", items.getDateAdded(), 0));
        builder.into(holder.getThumbnail());
        // Rounds the duration up to a multiple of 100 before formatting: 12345 becomes
        // ceil(123.45) = 124, times 100 = 12400.
        holder.getDuration().setText(TimeUtils.formatTime((long) Math.ceil(this.videos.get(position).duration * 1.0F / 100.0F) * 100L));
        holder.getTitle().setText((new File(items.getFilePath())).getName());
        // The view named for resolution shows the date added, and the size view shows the
        // resolution and file size separated by two spaces.
        holder.getResolution().setText(VideoUtils2.formatTimestamp(String.valueOf(items.getDateAdded()), "dd/MM/yyyy HH:mm:ss"));
        holder.getSize().setText(items.getResolution() + "  " + VideoUtils2.formatFileSize(items.size));
        // In selection mode the checkbox takes the place of the more button.
        if (this.activity.inSelectionMode) {
            holder.getCheckbox().setVisibility(View.VISIBLE);
            holder.getMoreButton().setVisibility(View.GONE);
            if (this.activity.allSelected) {
                holder.getCheckbox().setChecked(items.isSelected());
            }
        } else {
            holder.getCheckbox().setVisibility(View.GONE);
            holder.getMoreButton().setVisibility(View.VISIBLE);
        }
        // Set from the item's own flag on every bind, in both modes, so a recycled row shows this
        // item's state.
        holder.getCheckbox().setChecked(items.isSelected());
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            View adView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_video_ads, parent, false);
            return new VideoAdViewHolder(adView);
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new VideoViewHolder(itemView);
    }

    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 quảng cáo / 5 video
        if ((position % 5) == 1) {
            // Unlike the folder list, the type does not depend on an ad being loaded: positions 1,
            // 6, 11 and so on always inflate the ad layout.
            return TYPE_AD;
        }
        return TYPE_ITEM;
    }

    public interface VideoActionListener {
        void onItemClick(int position);

        void onItemLongClick(int position);

        void onMoreClick(int position, View v);

    }

    /**
     * Inner class tied to an adapter instance; it extends the video holder, so the video views are
     * looked up in the ad layout too.
     */
    class VideoAdViewHolder extends VideoViewHolder {
        NativeAdView adView;

        VideoAdViewHolder(@NonNull View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.ad_view);
        }
    }

    /**
     * Non-static so its click handlers can reach the adapter's videos, activity and listener.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private final TextView resolution;
        private final ImageView thumbnail;
        private final TextView duration;
        private final TextView title;
        private final TextView size;
        private final CheckBox checkbox;
        private final View moreButton;

        public VideoViewHolder(View view) {
            super(view);
            this.resolution = view.findViewById(R.id.tv_show_resolution);
            this.thumbnail = view.findViewById(R.id.thumpnail_video);
            this.duration = view.findViewById(R.id.duration);
            this.title = view.findViewById(R.id.name_song);
            this.size = view.findViewById(R.id.tv_size);
            this.checkbox = view.findViewById(R.id.checkbox);
            this.moreButton = view.findViewById(R.id.iv_more);
            this.moreButton.setOnClickListener(view2 -> {
                // The position is read at tap time and checked against the list; a row in transit
                // (NO_POSITION, -1) or past the end is ignored.
                int adapterPosition = getAbsoluteAdapterPosition();
                if (adapterPosition < 0 || adapterPosition >= videos.size()) {
                    return;
                }
                if (activity.inSelectionMode) {
                    VideoItem videoItem = videos.get(adapterPosition);
                    activity.allSelected = false;
                    videoItem.setSelected(!videoItem.isSelected());
                    checkbox.setChecked(videoItem.isSelected());
                    activity.setItemSelected(videoItem.isSelected(), adapterPosition);
                } else {
                    listener.onMoreClick(adapterPosition, moreButton);
                }
                // Cleared in both modes, after the selection change or the listener call.
                activity.allSelected = false;
            });
            view.setOnClickListener(this::onRowClick);
            view.setOnLongClickListener(this::onRowLongClick);
        }


        /**
         * For example, in selection mode a tap on an unselected video at position 3 sets its flag,
         * checks its box and calls setItemSelected(true, 3).
         */
        private void onRowClick(View view) {
            int adapterPosition = getAbsoluteAdapterPosition();
            if (adapterPosition < 0 || adapterPosition >= videos.size()) {
                return;
            }
            if (activity.inSelectionMode) {
                VideoItem videoItem = videos.get(adapterPosition);
                activity.allSelected = false;
                videoItem.setSelected(!videoItem.isSelected());
                checkbox.setChecked(videoItem.isSelected());
                activity.setItemSelected(videoItem.isSelected(), adapterPosition);
            } else {
                listener.onItemClick(adapterPosition);
            }
            activity.allSelected = false;
        }

        /**
         * Returns true to consume the long press so no click follows, or false when the position
         * is invalid.
         */
        private boolean onRowLongClick(View view) {
            int adapterPosition = getAbsoluteAdapterPosition();
            if (adapterPosition < 0 || adapterPosition >= videos.size()) {
                return false;
            }
            if (activity.inSelectionMode) {
                VideoItem videoItem = videos.get(adapterPosition);
                activity.allSelected = false;
                videoItem.setSelected(!videoItem.isSelected());
                checkbox.setChecked(videoItem.isSelected());
                activity.setItemSelected(videoItem.isSelected(), adapterPosition);
            } else if (listener != null) {
                listener.onItemLongClick(adapterPosition);
            }
            activity.allSelected = false;
            return true;
        }

        public CheckBox getCheckbox() {
            return checkbox;
        }

        public View getMoreButton() {
            return moreButton;
        }

        public ImageView getThumbnail() {
            return thumbnail;
        }

        public TextView getDuration() {
            return duration;
        }

        public TextView getTitle() {
            return title;
        }

        public TextView getResolution() {
            return resolution;
        }

        public TextView getSize() {
            return size;
        }
    }
}
