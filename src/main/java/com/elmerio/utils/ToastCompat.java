/*
 * Wraps Android Toasts so that showing one first cancels the one shown before it. A static weak
 * reference tracks the last instance displayed: display records it and shows the toast, and cancel
 * reads it back and cancels its Toast if it has not been collected. Factory methods build text,
 * resource or inflated-layout toasts. The show helpers create a toast and display it, always
 * cancelling the previous one first.
 */
package com.elmerio.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class ToastCompat {

    /**
     * Contains the current instance being displayed.
     */
    @Nullable
    private static volatile WeakReference<ToastCompat> currentRef;

    /**
     * The backing Toast.
     */
    private Toast toast;

    /**
     * Constructs a new {@link ToastCompat} wrapping the provided {@link Toast}.
     *
     * @param toast a Toast
     * @throws NullPointerException if toast is null
     */
    private ToastCompat(Toast toast) {
        Objects.requireNonNull(toast, "Boast.Boast(Toast) requires a non-null parameter.");
        this.toast = toast;
    }

    /**
     * Cancels the tracked toast, then shows the resource text for the short duration.
     */
    public static void showShortRes(Context ctx, int resId) {
        ToastCompat.cancel();
        ToastCompat.showRes(ctx, resId);
    }

    public static void showShortText(Context ctx, String resText) {
        ToastCompat.cancel();
        ToastCompat.showText(ctx, resText);
    }

    /**
     * Does nothing when no toast has been shown yet or the last one has been garbage-collected.
     */
    private static void cancelCurrent() {
        ToastCompat current = getCurrent();
        if (current != null) {
            current.cancelToast();
        }
    }

    @Nullable
    private static ToastCompat getCurrent() {
        // currentRef stays null until the first call to display.
        if (currentRef == null) {
            return null;
        }
        return currentRef.get();
    }

    @SuppressLint("ShowToast")
    public static ToastCompat makeView(Context context, @LayoutRes int layoutId) throws Resources.NotFoundException {
        Toast toast = new Toast(context);
        // Layout toasts are centered vertically with no offset and last the short duration. The
        // layout is inflated without a parent, so the layout params of its root are not applied.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(LayoutInflater.from(context).inflate(layoutId, null));

        return new ToastCompat(toast);
    }

    /**
     * Shows the custom Toast.
     *
     * @param cancelCurrent if true, this will cancel any currently visible toast.
     */
    public void display(boolean cancelCurrent) {
        if (cancelCurrent) {
            cancelCurrent();
        }
        // The instance is recorded before show so that a later cancel can reach it. The weak
        // reference lets the instance be collected once nothing else holds it.
        setCurrent(this);
        toast.show();
    }

    /**
     * Cancels the current toast being displayed.
     */
    public static void cancel() {
        cancelCurrent();
    }

    /**
     * Cancels the backing Toast.
     */
    private void cancelToast() {
        toast.cancel();
    }

    @SuppressLint("ShowToast")
    public static ToastCompat makeTextRes(Context context, int resId) throws Resources.NotFoundException {
        // makeText with a resource id looks up the text when the toast is created, so a bad id
        // throws here and not when the toast is shown.
        return new ToastCompat(Toast.makeText(context, resId, Toast.LENGTH_SHORT));
    }

    @SuppressLint("ShowToast")
    public static ToastCompat makeTextResDuration(Context context, int resId, int length) throws Resources.NotFoundException {
        return new ToastCompat(Toast.makeText(context, resId, length));
    }

    @SuppressLint("ShowToast")
    public static ToastCompat makeTextSequence(Context context, CharSequence text) {
        return new ToastCompat(Toast.makeText(context, text, Toast.LENGTH_SHORT));
    }

    @SuppressLint("ShowToast")
    public static ToastCompat makeTextSequenceDuration(Context context, CharSequence text, int length) {
        return new ToastCompat(Toast.makeText(context, text, length));
    }

    private static void setCurrent(@Nullable ToastCompat current) {
        // A new reference replaces the old one on each call.
        currentRef = new WeakReference<>(current);
    }

    public static void showView(Context ctx, @LayoutRes int layoutId) throws Resources.NotFoundException {
        ToastCompat.makeView(ctx, layoutId).show();
    }

    public static void showRes(Context ctx, int resId) throws Resources.NotFoundException {
        ToastCompat.makeTextResDuration(ctx, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showResDuration(Context ctx, int resId, int length) throws Resources.NotFoundException {
        ToastCompat.makeTextResDuration(ctx, resId, length).show();
    }

    public static void showText(Context ctx, CharSequence text) {
        ToastCompat.makeTextSequenceDuration(ctx, text, Toast.LENGTH_SHORT).show();
    }

    public static void showTextDuration(Context ctx, CharSequence text, int length) {
        ToastCompat.makeTextSequenceDuration(ctx, text, length).show();
    }

    /**
     * Shows the Toast.
     */
    public void show() {
        // Shorthand for display(true), so every static show helper cancels the previous toast
        // first.
        display(true);
    }
}
