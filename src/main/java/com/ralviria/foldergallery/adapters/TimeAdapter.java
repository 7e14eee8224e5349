/*
 * Binds each label to a row and shows the check only on the row matching the stored index, which
 * starts at 0 (the "2s" row). Taps never change that index here; they only go out through the
 * listener. The check moves only when selectPosition is called, which redraws the old row and the
 * new one.
 */
package com.ralviria.foldergallery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;

/**
 * The seconds per photo offered by TimeFragment, one row each, in the fragment's order. A tap
 * reports the row's position; the fragment moves the check mark with selectPosition.
 */
public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.TimeViewHolder> {
    /**
     * Nine fixed labels; getItemCount and every position given to the listener index this array,
     * so positions run from 0 to 8.
     */
    private final String[] labels = {"2s", "2.5s", "3s", "3.5s", "4s", "5s", "6s", "7s", "8s"};
    private final Context context;
    private final TimeSelectListener listener;
    private int selectedPosition = 0;

    public TimeAdapter(Context context, TimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The caller must pass an index from 0 to 8. Passing the current index redraws that row and
     * leaves the check where it is.
     */
    public void selectPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public TimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimeViewHolder holder, int position) {
        holder.timeText.setText(labels[position]);
        // INVISIBLE rather than GONE keeps the check's space, so a row keeps the same layout
        // whether it is checked or not.
        holder.checkView.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAbsoluteAdapterPosition();
            // NO_POSITION means the holder is no longer tied to an adapter row, so the tap is
            // dropped.
            if (index != RecyclerView.NO_POSITION && listener != null) {
                listener.onTimeSelected(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    public interface TimeSelectListener {
        void onTimeSelected(int position);
    }

    static class TimeViewHolder extends RecyclerView.ViewHolder {
        final ImageView checkView;
        final TextView timeText;

        TimeViewHolder(View view) {
            super(view);
            checkView = view.findViewById(R.id.iv_check);
            timeText = view.findViewById(R.id.tv_time);
        }
    }
}
