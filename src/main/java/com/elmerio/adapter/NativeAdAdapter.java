/*
 * Abstract RecyclerView adapter base that adds entry animations per item, an optional layout
 * animation for the whole list, single-position selection and a click-listener field. Item
 * animation works only after bindRecyclerView, which on APIs above O stores the list and its
 * layout manager and turns the flag on. From then on each holder attached to the window is
 * animated through ViewAnimations, and detaching clears it. The whole-list animation needs
 * configureAnimation, or attachRecyclerView, to have run before playLayoutAnimation.
 */
package com.elmerio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.utils.ViewAnimations;
import com.google.android.gms.ads.nativead.NativeAd;
import com.photo.video.editor.slideshow.videomaker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NativeAdAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    public static final int TYPE_AD = 0;
    public static final int TYPE_CONTENT = 1;

    protected RecyclerView recyclerView;
    /**
     * animateItem casts this to LinearLayoutManager, so it must be one, or a subclass, whenever
     * item animation is on.
     */
    protected RecyclerView.LayoutManager LayoutManager;
    protected List<NativeAd> nativeAds = new ArrayList<>();
    protected Context context;
    protected boolean animationEnabled = false;
    /**
     * The per-item animation resource passed to ViewAnimations for each attached holder.
     */
    private int animationResId = R.anim.fly_left;
    protected final AtomicBoolean animationsEnabledFlag = new AtomicBoolean(true);
    private int layoutAnimationResId = -1; // Mặc định: không có layout animation

    /**
     * Plays the layout animation only if a resource was configured and context is set. It always
     * calls notifyDataSetChanged, so every row rebinds and the next layout pass runs the scheduled
     * animation. The -1 default stays until configureAnimation, which also stores the RecyclerView
     * that is used here.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void playLayoutAnimation() {
        if (context != null && layoutAnimationResId != -1) {
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, layoutAnimationResId);
            recyclerView.setLayoutAnimation(controller);
            recyclerView.scheduleLayoutAnimation();
        }
        notifyDataSetChanged();
    }


    public void configureAnimation(RecyclerView recyclerView, int layoutAnimationResId) {
        this.recyclerView = recyclerView;
        this.layoutAnimationResId = layoutAnimationResId;
    }


    @Override
    public void onViewAttachedToWindow(@NonNull final T holder) {
        super.onViewAttachedToWindow(holder);
        // Skips the animation unless bindRecyclerView has enabled it and stored both the list and
        // its layout manager.
        if (!animationEnabled || recyclerView == null || LayoutManager == null)
            return;
        animateItem(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull T holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears any running animation so a recycled view does not carry it into its next
        // position.
        if (animationEnabled) {
            clearItemAnimation(holder);
        }
    }

    private void clearItemAnimation(T holder) {
        holder.itemView.clearAnimation();
    }

    // ====== Item Click Support ======

    protected OnItemClickListener itemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // ====== Select Position Support ======

    protected int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Rebinds the old row only when the selection moves, but always rebinds the new one. For
     * example, going from 2 to 5 refreshes rows 2 and 5, while selecting 5 again refreshes row 5
     * only.
     */
    public void setSelectedPosition(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        if (previous != position) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
    }

    public void animateItem(T holder) {
        ViewAnimations.animateItemOnScroll(recyclerView, (LinearLayoutManager) this.LayoutManager,
                holder, this.animationResId);
    }

    public void setAnimationResId(int animationResId) {
        this.animationResId = animationResId;
    }

    public void setAnimationEnabled(boolean enabled) {
        this.animationsEnabledFlag.set(enabled);
    }

    /**
     * Sets up the list-wide animation with animation_left_to_right. playLayoutAnimation also needs
     * context to be set.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        configureAnimation(recyclerView, R.anim.animation_left_to_right);
    }


    /**
     * The check is strictly greater than O, so on API 26 and below the animation stays off and
     * neither field is stored.
     */
    public void bindRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.O) {
            this.animationEnabled = true;
            this.recyclerView = recyclerView;
            this.LayoutManager = layoutManager;
        }
    }

    protected Fragment fragment;
}
