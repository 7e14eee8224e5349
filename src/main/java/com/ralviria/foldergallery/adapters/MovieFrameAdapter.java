/*
 * Lists frame overlays for the preview screen, headed by a "no frame" entry, and marks the row
 * whose index matches the activity's framePosition. A tap writes the new index to the activity and
 * calls its setFrame with the drawable id. The selection mark is drawn from the activity's field,
 * not from this adapter's selectedPosition. Building the adapter also raises a "new_frame" counter
 * in preferences.
 */
package com.ralviria.foldergallery.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.activity.PreviewActivity;
import com.ralviria.foldergallery.util.PreferenceHelper;

public class MovieFrameAdapter extends RecyclerView.Adapter<MovieFrameAdapter.MovieFrameViewHolder> {

    private final PreviewActivity activity;
    /**
     * Entry 0 is -1 and stands for no frame; the rest are drawable ids in display order, so a row
     * position is an index into this array.
     */
    private final int[] frameResIds = {
            -1,
            R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5,
            R.drawable.f6, R.drawable.f7, R.drawable.f8, R.drawable.f9, R.drawable.f10,
            R.drawable.f11, R.drawable.f12,
            R.drawable.fr22, R.drawable.fr23, R.drawable.fr24, R.drawable.fr25, R.drawable.fr26,
            R.drawable.fr27, R.drawable.fr28, R.drawable.fr1, R.drawable.fr2, R.drawable.fr4,
            R.drawable.fr5, R.drawable.fr6, R.drawable.fr8, R.drawable.fr9, R.drawable.fr10,
            R.drawable.fr11, R.drawable.fr13, R.drawable.fr14, R.drawable.fr15, R.drawable.fr16,
            R.drawable.fr18
    };
    private final RequestOptions requestOptions;
    private int selectedPosition = 0;

    public MovieFrameAdapter(PreviewActivity activity) {
        this.activity = activity;
        requestOptions = new RequestOptions().override(300, 300);
        {
            // Each construction adds one to the stored "new_frame" value; e.g. a stored 2 becomes
            // 3.
            int newCount = PreferenceHelper.getInstance(activity).get("new_frame", Integer.class) + 1;
            PreferenceHelper.getInstance(activity).put("new_frame", newCount);
        }
    }

    /**
     * A tap on the frame already applied, compared by drawable id through getCurrentFrame, does
     * nothing. Otherwise the activity receives the new position before any redraw, so the rebind
     * reads the updated framePosition. selectedPosition changes only for real frames; for the -1
     * entry it keeps its old value, and the final full rebind redraws every mark anyway.
     */
    private void onFrameClicked(int frameResId, MovieFrameViewHolder holder, View view) {
        if (frameResId == activity.getCurrentFrame()) {
            return;
        }
        int index = holder.getAbsoluteAdapterPosition();
        activity.framePosition = index;
        activity.setFrame(frameResId, index);
        if (frameResId != -1) {
            notifyItemChanged(selectedPosition);
            notifyItemChanged(index);
            selectedPosition = index;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MovieFrameViewHolder holder, int position) {
        int frameResId = getFrameResId(position);
        // Position 0 clears the thumbnail instead of asking Glide to load -1 as a resource.
        if (position == 0) {
            holder.getThumbView(holder).setImageBitmap(null);
        } else {
            Glide.with(activity)
                    .load(frameResId)
                    .apply(requestOptions)
                    .into(holder.getThumbView(holder));
        }
        holder.getThumbView(holder).setOnClickListener(view -> {
            onFrameClicked(frameResId, holder, view);
        });
        if (activity.framePosition == position) {
            holder.getSelectView(holder).setVisibility(View.VISIBLE);
        } else {
            holder.getSelectView(holder).setVisibility(View.GONE);
        }
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for a position outside 0 to length-1.
     */
    public int getFrameResId(int position) {
        return frameResIds[position];
    }

    @Override
    public int getItemCount() {
        return frameResIds.length;
    }

    @NonNull
    @Override
    public MovieFrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MovieFrameViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_movie_frame, parent, false));
    }

    public static class MovieFrameViewHolder extends RecyclerView.ViewHolder {
        private final ImageView backgroundView;
        private final ImageView selectView;
        private final ImageView thumbView;

        public MovieFrameViewHolder(View view) {
            super(view);
            thumbView = view.findViewById(R.id.ivThumb);
            selectView = view.findViewById(R.id.iv_select);
            backgroundView = view.findViewById(R.id.ivBg);
        }

        static ImageView getSelectView(MovieFrameViewHolder access$this) {
            return access$this.selectView;
        }

        static ImageView getThumbView(MovieFrameViewHolder access$this) {
            return access$this.thumbView;
        }
    }
}
