/*
 * Builds an exit confirmation dialog with cancel and exit buttons that shows a native ad when one
 * is ready and a default image otherwise. The constructor creates the AlertDialog once, and
 * showDialog and dismissDialog then show and hide that same instance. Only the exit button calls
 * the listener; cancel just closes the dialog.
 */
package com.ralviria.foldergallery.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dallavan.core.AdsHelper;
import com.alroren.core.bads.NativeAdProvider;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.video.editor.slideshow.videomaker.R;

public class ExitPreviewDialog {
    private AlertDialog dialog;

    public interface OnExitConfirmedListener {
        void onExitConfirmed();
    }

    public ExitPreviewDialog(Context context, OnExitConfirmedListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_exit_preview, null);
        NativeAdView nativeAdView = inflate.findViewById(R.id.ad_view);
        ImageView imageView = inflate.findViewById(R.id.iv_default);
        TextView btnCancel = inflate.findViewById(R.id.btn_cancel);
        // OR-ing in 8, Paint.UNDERLINE_TEXT_FLAG, underlines the cancel label and keeps its other
        // paint flags.
        btnCancel.setPaintFlags(btnCancel.getPaintFlags() | 8);
        builder.setView(inflate);
        NativeAd nativeAd = NativeAdProvider.getNativeAd(context);
        // Only one of the two views stays visible: 8 is View.GONE and 0 is View.VISIBLE, so the
        // default image is hidden when an ad is filled and the ad view is hidden otherwise.
        if (nativeAd != null) {
            imageView.setVisibility(8);
            AdsHelper.populateNativeAd(nativeAd, nativeAdView, true);
        } else {
            nativeAdView.setVisibility(8);
            imageView.setVisibility(0);
        }
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            onCancelClicked(v);
        });
        inflate.findViewById(R.id.btn_exit).setOnClickListener(v -> {
            onExitClicked(listener, v);
        });
        this.dialog = builder.create();
    }

    /**
     * Dismisses first and then notifies the listener if one was given; with a null listener, exit
     * behaves like cancel.
     */
    private void onExitClicked(OnExitConfirmedListener onExitConfirmedListener, View view) {
        this.dialog.dismiss();
        if (onExitConfirmedListener != null) {
            onExitConfirmedListener.onExitConfirmed();
        }
    }

    public void dismissDialog() {
        Dialog dialog = this.dialog;
        // The isShowing check makes a call on a hidden dialog do nothing.
        if (dialog != null && dialog.isShowing())
            this.dialog.dismiss();
    }

    public void showDialog() {
        Dialog dialog =
                this.dialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    private void onCancelClicked(View view) {
        this.dialog.dismiss();
    }
}
