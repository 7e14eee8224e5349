/*
 * Shows animated vector drawables in an ImageView the same way VectorAnimationHelper does, but
 * with its own per-class counter map, so counts raised here are invisible to
 * VectorAnimationHelper.isClassActive and the reverse. Each load builds the drawable, registers a
 * callback, sets the drawable on the view and starts it; when the animation ends, a non-zero
 * errorImageResId replaces the drawable. showAnimatedDrawable drives the counters that
 * isClassActive reads, and createTranslateAnimation is a standalone factory.
 */
package com.ralviria.foldergallery.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class VectorDrawableLoader {
    /**
     * Per-class count of animations started through showAnimatedDrawable and not yet ended;
     * entries stay once created.
     */
    private static final ConcurrentHashMap<Class<?>, AtomicInteger> classUsageCounts = new ConcurrentHashMap<>();

    public static void setAnimatedDrawableWithCallback(final Context context, final ImageView imageView, @DrawableRes int imageResId, @DrawableRes final int errorImageResId, final Animatable2Compat.AnimationCallback callback) {
        AnimatedVectorDrawableCompat animatedDrawable = AnimatedVectorDrawableCompat.create(context, imageResId);

        // A null result from create leaves the view unchanged, and no callback fires.
        if (animatedDrawable != null) {
            // Registration comes before setImageDrawable and start() so the start notification is
            // not missed.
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
                    // A zero id leaves the finished animated drawable in the view.
                    if (errorImageResId != 0) {
                        imageView.setImageResource(errorImageResId);
                    }
                    if (callback != null) {
                        // The caller's callback runs after the image swap, so it sees the
                        // replacement already set.
                        callback.onAnimationEnd(drawable);
                    }
                }
            });
            imageView.setImageDrawable(animatedDrawable);
            animatedDrawable.start();
        }
    }

    /**
     * Like setAnimatedDrawableWithCallback, but onAnimationStart raises and onAnimationEnd lowers the counter for targetClass
     * instead of forwarding to a callback.
     */
    public static void showAnimatedDrawable(final Context context, final Class<?> targetClass, final ImageView imageView, @DrawableRes int imageResId, @DrawableRes final int errorImageResId) {
        AnimatedVectorDrawableCompat animatedDrawable = AnimatedVectorDrawableCompat.create(context, imageResId);

        if (animatedDrawable != null) {
            animatedDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationStart(Drawable drawable) {
                    super.onAnimationStart(drawable);
                    // Counting begins only when the animation actually starts, not when this
                    // method is called.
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

    public static Animation createTranslateAnimation(float startX, float endX, float startY, float endY, long duration) {
        // Offsets are absolute pixels from the view's laid-out position; for example, startX 0 to
        // endX 100 slides the view 100 px right over duration ms.
        Animation animation = new TranslateAnimation(startX, endX, startY, endY);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Clamped at zero: an onAnimationEnd without a matching onAnimationStart leaves the counter at 0.
     */
    private static void decrementClassCount(Class<?> targetClass) {
        if (targetClass == null) {
            return;
        }
        // putIfAbsent keeps a single AtomicInteger per class even if threads race on first use,
        // and the get() calls that follow read that stored instance.
        classUsageCounts.putIfAbsent(targetClass, new AtomicInteger(0));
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
        // No callback is passed, so only the end-image swap happens.
        setAnimatedDrawableWithCallback(context, imageView, imageResId, errorImageResId, null);
    }

    public static boolean isClassActive(Class<?> targetClass) {
        if (targetClass == null) {
            return false;
        }
        // True only while the count is above 0; a class never counted, or a null one, is inactive.
        return classUsageCounts.containsKey(targetClass)
                && classUsageCounts.get(targetClass) != null
                && classUsageCounts.get(targetClass).get() > 0;
    }
}
