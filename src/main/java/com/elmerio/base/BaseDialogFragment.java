/*
 * Base dialog fragment that inflates the subclass's layout from getLayoutId, stores the host
 * activity in onCreate, and resizes the dialog window to fill the screen in onStart. In
 * onViewCreated it makes the dialog cancel on an outside touch and gives it a transparent
 * background. It then calls initArguments if arguments exist, and initView last. The callback set
 * through the chained setCallback is read back by subclasses with getCallback; both confirm and
 * cancel paths go through DialogCallback.
 */
package com.elmerio.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Result hooks for a dialog. BaseBottomSheetFragment uses the same interface.
     */
    public interface DialogCallback {
        void onConfirm();
        void onCancel();
    }
    private DialogCallback callback = null;

    public FragmentActivity activity;

    public <T extends DialogCallback> BaseDialogFragment setCallback(T callback) {
        this.callback = callback;
        return this;
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = requireActivity();
    }

    @Override
    public void onStart() {
        // Runs after super.onStart, when DialogFragment has created and shown its dialog, so the
        // window is there to be resized to full screen.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null) {
            Dialog dialog = getDialog();
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                ViewGroup.LayoutParams attributes = window.getAttributes();
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT ));
            }
        }
        // Arguments are handed over before initView, so views can be set up from them. If no
        // arguments were set, initArguments is not called at all.
        if (getArguments()!= null ){
            initArguments(getArguments());
        }
        initView(view, savedInstanceState);
    }

    public void setCancelableOnTouchOutside(boolean cancelable) {
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Uses cancel rather than dismiss, so cancel listeners run before the dialog is dismissed.
     * Nothing happens if the dialog does not exist.
     */
    public void dismissDialog() {
        if (getDialog() != null) getDialog().cancel();
    }

    public DialogCallback getCallback() {
        return this.callback;
    }

    public abstract void initView(@NonNull View currentView, @Nullable Bundle savedInstanceState);
    public abstract void initArguments(@NonNull Bundle arguments);

    public abstract int getLayoutId();
}
