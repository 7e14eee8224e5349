/*
 * Shows the application's shared list of selected images as numbered, reorderable rows, each with
 * a thumbnail, an edit icon, a view icon, a remove button and a drag handle. The adapter keeps no
 * list of its own: every read and write goes through MyApplication's selected-image list, so a row
 * position is an index into that list. Taps reach EditImageCallback after a rapid-click check. A
 * touch on the handle hands the holder to TouchStartListener. The ItemTouchHelperAdapter methods
 * then reorder or remove entries in that same list in place.
 */
package com.ralviria.foldergallery.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.ralviria.foldergallery.data.AlbumImage;
import com.ralviria.foldergallery.util.ClickThrottle;

import java.util.Collections;
import java.util.Locale;

import itemtouch.ItemTouchHelperAdapter;
import itemtouch.ItemTouchHelperViewHolder;

public class EditImageAdapter extends RecyclerView.Adapter<EditImageAdapter.EditImageViewHolder> implements ItemTouchHelperAdapter {

    private final MyApplication app;
    private final Activity activity;
    private final EditImageCallback callback;
    /**
     * Overwritten on every bind with the path of the row bound most recently.
     */
    private String currentUrl;
    private final TouchStartListener touchStartListener;
    /**
     * Shared by every bind: thumbnails are center-cropped and decoded at 300x300, with a
     * placeholder while loading and an error drawable if loading fails.
     */
    private final RequestOptions requestOptions;

    /**
     * Only references are stored here; the item count always follows whatever the application's
     * selected list holds at the moment it is asked.
     */
    public EditImageAdapter(Activity activity, EditImageCallback editImageCallback, TouchStartListener touchStartListener) {
        this.app = MyApplication.getInstance();
        this.currentUrl = null;
        this.callback = editImageCallback;
        this.touchStartListener = touchStartListener;
        this.activity = activity;
        this.requestOptions = new RequestOptions()
                .centerCrop()
                .override(300, 300)
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_image_error);
    }

    /**
     * Bound to the edit icon; sends the row's position and image path to onEditImage. The position
     * is read from the holder at click time rather than captured at bind, so a row shifted by a
     * move or removal reports its current index; -1 (no position, e.g. during a pending layout) is
     * ignored.
     */
    private void onPreviewClicked(EditImageViewHolder holder, View view) {
        if (ClickThrottle.isRapidClick()) return;
        if (holder.getAbsoluteAdapterPosition() == -1) return;
        this.callback.onEditImage(holder.getAbsoluteAdapterPosition(), getPhoto(holder.getAbsoluteAdapterPosition()).getImagePath());
    }

    /**
     * Bound to the iv_view_image view; same throttle and position guards as onPreviewClicked, but
     * reports to onViewImage.
     */
    private void onReplaceClicked(EditImageViewHolder holder, View view) {
        if (ClickThrottle.isRapidClick()) return;
        if (holder.getAbsoluteAdapterPosition() == -1) return;
        this.callback.onViewImage(holder.getAbsoluteAdapterPosition(), getPhoto(holder.getAbsoluteAdapterPosition()).getImagePath());
    }

    /**
     * Sets the static imageListChanged flag, removes the entry at the holder's current position
     * from the application list, and tells the callback if one is set.
     */
    private void onRemoveClicked(EditImageViewHolder holder, View view) {
        if (ClickThrottle.isRapidClick()) return;
        if (holder.getAbsoluteAdapterPosition() == -1) {
            return;
        }
        MyApplication.imageListChanged = true;
        this.app.removeSelectedImage(holder.getAbsoluteAdapterPosition());
        EditImageCallback editImageCallback = this.callback;
        if (editImageCallback != null) {
            editImageCallback.onImageRemoved();
        }
        // A full rebind rather than notifyItemRemoved, because every row's number label and
        // remove-button visibility depend on position and on the total count.
        notifyDataSetChanged();
    }

    /**
     * Starts a drag as soon as a finger goes down on the handle, with no long press needed;
     * returning false leaves the event unconsumed.
     */
    private boolean onTouchDown(EditImageViewHolder holder, View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchStartListener.onStartDrag(holder);
        }
        return false;
    }

    /**
     * Removes the entry straight from the application list and animates only that row's removal.
     */
    @Override // ItemTouchHelperAdapter
    public void onItemDismiss(int position) {
        this.app.getSelectedImages().remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Moves the item one step at a time with adjacent swaps, so the rows in between shift by one
     * instead of just the two ends being exchanged. Example: A B C D, move 0 to 2: swap(0,1) gives
     * B A C D, then swap(1,2) gives B C A D. A position at or past the end of the list makes this
     * a no-op.
     */
    @Override // ItemTouchHelperAdapter
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition >= this.app.getSelectedImages().size() || toPosition >= this.app.getSelectedImages().size()) {
            return;
        }
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(this.app.getSelectedImages(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(this.app.getSelectedImages(), i, i - 1);
            }
        }
        EditImageCallback editImageCallback = this.callback;
        if (editImageCallback != null) {
            editImageCallback.onImagesMoved();
        }
        // Only the move is animated; the rows are not rebound here, so their number labels keep
        // the old values until onDragFinished.
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Rebinds every row once the drag ends, so each number label and remove button matches the new
     * order; any exception from the notify call is printed and swallowed.
     */
    @Override // ItemTouchHelperAdapter
    public void onDragFinished(RecyclerView.ViewHolder viewHolder) {
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Indexes straight into the shared list, so an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public AlbumImage getPhoto(int position) {
        return this.app.getSelectedImages().get(position);
    }

    /**
     * Each bind loads the thumbnail, renumbers the row, and attaches all four listeners again with
     * this holder, so a recycled view gets handlers for its new row. Both Glide callbacks only
     * toggle the error badge and return false, so Glide still draws the image or the error
     * drawable into the thumbnail.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(EditImageViewHolder holder, int position) {
        AlbumImage img = getPhoto(position);
        currentUrl = img.getImagePath();
        Glide.with(activity)
                .load(img.getImagePath())
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        EditImageViewHolder.getErrorView(holder).setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        EditImageViewHolder.getErrorView(holder).setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(EditImageViewHolder.getThumbView(holder));

        // With fewer than four images every row hides the remove button; e.g. 3 items hide it and
        // 4 items show it. This is why removal triggers a full rebind: dropping from 4 to 3 must
        // hide the button on all rows.
        if (getItemCount() < 4) {
            EditImageViewHolder.getRemoveView(holder).setVisibility(View.GONE);
        } else {
            EditImageViewHolder.getRemoveView(holder).setVisibility(View.VISIBLE);
        }
        // Numbers are 1-based and zero-padded to two digits under a fixed US locale: position 0
        // shows "01" and position 11 shows "12"; 100 or more prints three digits.
        EditImageViewHolder.getNumberView(holder).setText(String.format(Locale.US, "%02d", position + 1));
        EditImageViewHolder.getEditView(holder).setOnClickListener(view -> {
            onPreviewClicked(holder, view);
        });
        EditImageViewHolder.getImageView(holder).setOnClickListener(view -> {
            onReplaceClicked(holder, view);
        });
        EditImageViewHolder.getRemoveView(holder).setOnClickListener(view -> {
            onRemoveClicked(holder, view);
        });
        // Only a touch on the swipe handle starts a drag; the rest of the row is left to its click
        // listeners.
        EditImageViewHolder.getSwipeView(holder).setOnTouchListener((view, motionEvent) -> {
            return onTouchDown(holder, view, motionEvent);
        });
    }

    @NonNull
    @Override
    public EditImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewInflate = LayoutInflater.from(this.activity).inflate(R.layout.item_edit_image, parent, false);
        return new EditImageViewHolder(viewInflate);
    }

    @Override
    public int getItemCount() {
        return this.app.getSelectedImages().size();
    }

    /**
     * Holds one row's views. dragView is shown while the row is picked up (onItemSelected) and
     * hidden again on onItemClear.
     */
    public static class EditImageViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        private final ImageView imageView;
        private final ImageView errorView;
        private final View dragView;
        private final View swipeView;
        private final ImageView thumbView;
        private final TextView numberView;
        private final View editView;
        private final ImageView removeView;

        public EditImageViewHolder(View view) {
            super(view);
            numberView = view.findViewById(R.id.textNumber);
            thumbView = view.findViewById(R.id.ivThumb);
            removeView = view.findViewById(R.id.ivRemove);
            errorView = view.findViewById(R.id.iv_error);
            swipeView = view.findViewById(R.id.iv_swipe);
            dragView = view.findViewById(R.id.view_drag);
            editView = view.findViewById(R.id.iv_edit);
            imageView = view.findViewById(R.id.iv_view_image);
        }

        static View getEditView(EditImageViewHolder access$this) {
            return access$this.editView;
        }

        static ImageView getErrorView(EditImageViewHolder access$this) {
            return access$this.errorView;
        }

        static ImageView getRemoveView(EditImageViewHolder access$this) {
            return access$this.removeView;
        }

        static View getSwipeView(EditImageViewHolder access$this) {
            return access$this.swipeView;
        }

        static ImageView getThumbView(EditImageViewHolder access$this) {
            return access$this.thumbView;
        }

        static ImageView getImageView(EditImageViewHolder access$this) {
            return access$this.imageView;
        }

        static TextView getNumberView(EditImageViewHolder access$this) {
            return access$this.numberView;
        }

        @Override // ItemTouchHelperViewHolder
        public void onItemClear() {
            this.dragView.setVisibility(View.GONE);
        }

        @Override // ItemTouchHelperViewHolder
        public void onItemSelected() {
            this.dragView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives row actions from the host: removals, reorders, and taps on the edit and view icons
     * with the tapped row's position and image path.
     */
    public interface EditImageCallback {
        void onImageRemoved();

        void onEditImage(int position, String path);

        void onImagesMoved();

        void onViewImage(int position, String path);
    }

    /**
     * Implemented by the host to begin a drag for the given holder when its handle is touched.
     */
    public interface TouchStartListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }
}
