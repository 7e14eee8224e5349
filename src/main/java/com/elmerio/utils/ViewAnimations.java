/*
 * Two animation helpers for views. One plays an entry animation on RecyclerView rows bound at the
 * trailing edge while the list scrolls. The other swaps an ImageView's drawable between a fade-out
 * and a fade-in.
 */
package com.elmerio.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;

public class ViewAnimations {

    public static void animateItemOnScroll(RecyclerView mRecyclerView, LinearLayoutManager mLayoutManager, RecyclerView.ViewHolder mHolder, int animRes) {
        View mItemView = mHolder.itemView;
        int position = mHolder.getAdapterPosition();
        // Stays 0 when there is no layout manager, so then any row with a position of 0 or more
        // can animate.
        int lastVisibleItemPosition = 0;
        if (mLayoutManager != null) {
            lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        }
        // Only rows bound while the list is moving, at or beyond the last visible position,
        // animate; rows bound at rest, as on first layout, appear without it. For example, with
        // rows 0 to 7 visible, binding row 8 during a scroll animates it, while binding row 3 does
        // not.
        if ((mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) && position >= lastVisibleItemPosition) {
            Animation animation = AnimationUtils.loadAnimation(mItemView.getContext(), animRes);
            mItemView.startAnimation(animation);
        }
    }

    public static void crossFadeImage(Context mContext, ImageView imageView, Drawable drawable) {
        Animation fadeOut = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
        final Animation fadeIn = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // change the image in the ImageView
                imageView.setImageDrawable(drawable);
                // The fade-in starts only from the fade-out's end callback, so the new drawable is
                // set after the fade-out finishes and never shows during it. The fade-in's own
                // listener does nothing.
                fadeIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                imageView.startAnimation(fadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(fadeOut);
    }
}
