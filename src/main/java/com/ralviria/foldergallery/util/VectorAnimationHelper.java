/*
 * Loads an animated vector drawable into an ImageView and starts it; when the animation ends, a
 * non-zero errorImageResId replaces it. setAnimatedDrawableWithCallback forwards start and end to
 * an optional callback. showAnimatedDrawable instead raises and lowers a per-class counter in a
 * static map that isClassActive reads, so a class counts as active while any of its animations is
 * between start and end. The class also builds scale and translate view animations, optionally
 * with a listener. The counter map belongs to this class alone; VectorDrawableLoader keeps its
 * own.
 */
package com.ralviria.foldergallery.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class VectorAnimationHelper {
    /**
     * Counts, per class, the animations that have started but not yet ended; entries are never
     * removed, only brought back to 0.
     */
    private static final ConcurrentHashMap<Class<?>, AtomicInteger> classUsageCounts = new ConcurrentHashMap<>();

    public static void setAnimatedDrawableWithCallback(final Context context, final ImageView imageView, @DrawableRes int imageResId, @DrawableRes final int errorImageResId, final Animatable2Compat.AnimationCallback callback) {
        AnimatedVectorDrawableCompat animatedDrawable = AnimatedVectorDrawableCompat.create(context, imageResId);

        // If the resource cannot be built as an animated vector, nothing is shown and no callback
        // fires.
        if (animatedDrawable != null) {
            // Registered before start() so that the start event reaches it.
            animatedDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationStart(Drawable drawable) {
                    super.onAnimationStart(drawable);
                    if (callback != null) {
                        callback.onAnimationStart(drawable);
                    }
                }

                @Override
                public void onAnimationEnd(Drawable drawable) {
                    super.onAnimationEnd(drawable);
                    // With 0, the finished animated drawable stays in the view.
                    if (errorImageResId != 0) {
                        imageView.setImageResource(errorImageResId);
                    }
                    if (callback != null) {
                        // Runs after the image swap, so the caller sees the replacement already
                        // set.
                        callback.onAnimationEnd(drawable);
                    }
                }
            });
            imageView.setImageDrawable(animatedDrawable);
            animatedDrawable.start();
        }
    }

    /**
     * onAnimationStart increments and onAnimationEnd decrements the counter of targetClass. A
     * null targetClass skips counting but still shows the drawable.
     */
    public static void showAnimatedDrawable(final Context context, final Class<?> targetClass, final ImageView imageView, @DrawableRes int imageResId, @DrawableRes final int errorImageResId) {
        AnimatedVectorDrawableCompat animatedDrawable = AnimatedVectorDrawableCompat.create(context, imageResId);

        if (animatedDrawable != null) {
            animatedDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationStart(Drawable drawable) {
                    super.onAnimationStart(drawable);
                    incrementClassCount(targetClass);
                }

                @Override
                public void onAnimationEnd(Drawable drawable) {
                    super.onAnimationEnd(drawable);
                    if (errorImageResId != 0) {
                        imageView.setImageResource(errorImageResId);
                    }
                    decrementClassCount(targetClass);
                }
            });
            imageView.setImageDrawable(animatedDrawable);
            animatedDrawable.start();
        }
    }

    public static Animation createScaleAnimation(float fromScale, float toScale, long duration) {
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5f, 0.5f scales about the view's
        // center, by the same factor on both axes; for example, 0.5 to 1.0 grows the view from
        // half to full size.
        Animation animation = new ScaleAnimation(fromScale, toScale, fromScale, toScale, 1, 0.5f, 1, 0.5f);
        animation.setDuration(duration);
        return animation;
    }

    public static Animation createScaleAnimationWithListener(float fromScale, float toScale, long duration, EmptyAnimationListener listener) {
        Animation animation = createScaleAnimation(fromScale, toScale, duration);
        animation.setAnimationListener(listener);
        return animation;
    }

    public static Animation createTranslateAnimation(float startX, float endX, float startY, float endY, long duration) {
        // The float constructor takes absolute pixel offsets from the view's laid-out position.
        Animation animation = new TranslateAnimation(startX, endX, startY, endY);
        animation.setDuration(duration);
        return animation;
    }

    public static Animation createTranslateAnimationWithListener(float startX, float endX, float startY, float endY, long duration, EmptyAnimationListener listener) {
        Animation animation = createTranslateAnimation(startX, endX, startY, endY, duration);
        animation.setAnimationListener(listener);
        return animation;
    }

    private static void decrementClassCount(Class<?> targetClass) {
        if (targetClass == null) {
            return;
        }
        // putIfAbsent stores at most one AtomicInteger per class, even when two threads race on
        // first use.
        classUsageCounts.putIfAbsent(targetClass, new AtomicInteger(0));
        // Decrements only above zero, so an end without a matching start leaves the count at 0
        // instead of going negative.
        if (classUsageCounts.get(targetClass) != null && classUsageCounts.get(targetClass).get() > 0) {
            classUsageCounts.get(targetClass).decrementAndGet();
        }
    }

    private static void incrementClassCount(Class<?> targetClass) {
        if (targetClass == null) {
            return;
        }
        classUsageCounts.putIfAbsent(targetClass, new AtomicInteger(0));
        if (classUsageCounts.get(targetClass) != null) {
            classUsageCounts.get(targetClass).incrementAndGet();
        }
    }

    public static void loadAnimatedDrawable(final Context context, final ImageView imageView, @DrawableRes int imageResId, @DrawableRes final int errorImageResId) {
        // Same as the callback version with no callback, so only the end-image swap applies.
        setAnimatedDrawableWithCallback(context, imageView, imageResId, errorImageResId, null);
    }

    public static boolean isClassActive(Class<?> targetClass) {
        if (targetClass == null) {
            return false;
        }
        // For example, two animations start for a class, making the count 2; one ends, leaving 1
        // and still active; the second ends, leaving 0 and inactive.
        return classUsageCounts.containsKey(targetClass)
                && classUsageCounts.get(targetClass) != null
                && classUsageCounts.get(targetClass).get() > 0;
    }

    /**
     * A no-op listener, so callers override only the callbacks they need; the WithListener
     * factories take this type.
     */
    public static class EmptyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
