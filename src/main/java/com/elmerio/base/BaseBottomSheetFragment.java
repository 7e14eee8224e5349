/*
 * Base bottom sheet that inflates the layout a subclass names through getLayoutId and stores the
 * host activity in onCreate. In onViewCreated it makes the dialog cancel on an outside touch,
 * widens the window to MATCH_PARENT with a transparent background, and then hands off to initView.
 * A confirm/cancel callback is stored through the chained setCallback and read back by subclasses
 * through getCallback.
 */
package com.elmerio.base;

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
import androidx.fragment.app.FragmentActivity;

import com.elmerio.base.BaseDialogFragment.DialogCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    private DialogCallback callback = null;
    /**
     * Set from requireActivity in onCreate, so it is non-null from then on. requireActivity throws
     * if the fragment is not attached.
     */
    public FragmentActivity activity;

    /**
     * The generic bound lets any DialogCallback implementation be passed, and returning this
     * allows chaining before show.
     */
    public  <T extends DialogCallback> BaseBottomSheetFragment setCallback(T callback) {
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The window gets a transparent background so only the inflated layout's own drawing is
        // visible. This runs before initView, so subclasses start from the dialog's setup here.
        if (getDialog() != null) {
            Dialog dialog = getDialog();
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                ViewGroup.LayoutParams attributes = window.getAttributes();
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        initView(view, savedInstanceState);
    }

    /**
     * Has no effect before the dialog exists. onViewCreated sets outside-touch cancel back to
     * true, so to turn it off, call this after the view is created.
     */
    public void setCancelableOnTouchOutside(boolean cancelable) {
        if (getDialog() != null)
            getDialog().setCanceledOnTouchOutside(cancelable);
    }


    public DialogCallback getCallback() {
        return this.callback;
    }

    public abstract void initView(@NonNull View currentView, @Nullable Bundle savedInstanceState);

    public abstract int getLayoutId();
}
