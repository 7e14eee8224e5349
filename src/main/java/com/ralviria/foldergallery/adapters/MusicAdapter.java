/*
 * Lists songs with title, artist and formatted duration, and reports a tapped row's position and
 * data to MusicItemListener. A row's type depends only on its position. An ad row is inflated from
 * an ad layout and gets a native ad bound into it. It also reads musicList at that position and
 * receives the song text and click listener. setMusicList swaps the whole list and rebinds every
 * row.
 */
package com.ralviria.foldergallery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavan.core.NativeAdBinder;
import com.alroren.core.bads.NativeAdProvider;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.data.MusicData;
import com.ralviria.foldergallery.util.VideoUtils2;

import java.util.ArrayList;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {

    private final static int TYPE_SONG = 0;
    private final static int TYPE_AD = 1;
    private final Context context;
    private ArrayList<MusicData> musicList;
    private final MusicItemListener listener;

    /**
     * Ad row holder. As a MusicViewHolder subclass, it also looks up the title, time and artist
     * views in the ad layout.
     */
    static class AdViewHolder extends MusicViewHolder {

        NativeAdView adView;

        AdViewHolder(@NonNull View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.ad_view);
        }
    }

    public static class MusicViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView timeView;
        private final TextView artistView;

        public MusicViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_name_song);
            timeView = view.findViewById(R.id.tv_time);
            artistView = view.findViewById(R.id.tv_artist);
        }

        static TextView getArtistView(MusicViewHolder access$this) {
            return access$this.artistView;
        }

        static TextView getTitleView(MusicViewHolder access$this) {
            return access$this.titleView;
        }

        static TextView getTimeView(MusicViewHolder access$this) {
            return access$this.timeView;
        }
    }

    public MusicAdapter(Context context, ArrayList<MusicData> arrayList, MusicItemListener musicItemListener) {
        this.context = context;
        this.musicList = arrayList;
        this.listener = musicItemListener;
    }

    /**
     * Negative positions and a missing listener are ignored; the position is the one captured at
     * bind time.
     */
    private void onSongClicked(int position, MusicData musicData, View view) {
        if (position >= 0 && this.listener != null) {
            this.listener.onMusicItemClicked(position, musicData);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MusicViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // The ad is bound first, and the row then goes on to the song binding below like any other
        // row.
        if (itemViewType == TYPE_AD) {
            NativeAdBinder.bind(NativeAdProvider.getNativeAd(context), ((AdViewHolder) holder).adView, false, false);
        }
        MusicData data = this.musicList.get(position);
        MusicViewHolder.getTitleView(holder).setText(data.getTitle());
        MusicViewHolder.getArtistView(holder).setText(data.getArtist());
        MusicViewHolder.getTimeView(holder).setText(VideoUtils2.formatDuration(data.getDuration()));
        holder.itemView.setOnClickListener(view -> {
            onSongClicked(position, data, view);
        });
    }

    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_list_ads, parent, false));
        }
        return new MusicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_list, parent, false));
    }

    /**
     * The list is stored as given, not copied, and every row is rebound.
     */
    public void setMusicList(ArrayList<MusicData> arrayList) {
        this.musicList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    // Positions 1, 11, 21, ... show a native ad row
    @Override
    public int getItemViewType(int position) {
        // Ad rows are not extra items: getItemCount stays musicList.size(), so an ad row takes a
        // song's index. Example: position 1 gives 1 % 10 == 1, an ad row; position 10 gives 0, a
        // song row.
        return position % 10 != 1 ? TYPE_SONG : TYPE_AD;
    }
}
