/*
 * Gives typed access to the views of the fragment_crop layout: the done and exit bars, a row of
 * aspect-ratio TextViews, the CropImageView and the surrounding containers, without repeated id
 * lookups. Both inflate overloads lead into bind, which looks up each required child by id in a
 * fixed order. bind then either builds the binding through the private constructor or throws,
 * naming the first id it could not find. The root LinearLayout is stored twice, as the value of
 * getRoot and as contentRoot, so both refer to one object. All view fields are final, so a binding
 * never changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.isseiaoki.simplecropview.CropImageView;
import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the inflated root through getRoot without
 * knowing this layout's type.
 */
public final class CropBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the same object as contentRoot; it is private and exposed
     * only through getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RelativeLayout btnCropDone;

    @NonNull
    public final RelativeLayout btnCropExit;

    @NonNull
    public final TextView button1To1;

    @NonNull
    public final TextView button16To9;

    @NonNull
    public final TextView button2To3;

    @NonNull
    public final TextView button3To2;

    @NonNull
    public final TextView button3To4;

    @NonNull
    public final TextView button4To3;

    @NonNull
    public final TextView button4To5;

    @NonNull
    public final TextView button5To4;

    @NonNull
    public final TextView button5To7;

    @NonNull
    public final TextView button7To5;

    @NonNull
    public final TextView button9To16;

    @NonNull
    public final TextView buttonFitImage;

    @NonNull
    public final HorizontalScrollView cropBottom;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final RelativeLayout cropTopbar;

    @NonNull
    public final FrameLayout flAdBanner;

    /**
     * Not found by id: bind assigns it from the cast root view, so it is always the root itself.
     */
    @NonNull
    public final LinearLayout contentRoot;

    /**
     * A plain LinearLayout found by id tab_layout, not a tab widget class; bind only checks that
     * it exists.
     */
    @NonNull
    public final LinearLayout tabLayout;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor itself only stores references and does no checks.
     */
    private CropBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnCropDone,
            @NonNull RelativeLayout btnCropExit, @NonNull TextView button1To1,
            @NonNull TextView button16To9, @NonNull TextView button2To3,
            @NonNull TextView button3To2, @NonNull TextView button3To4, @NonNull TextView button4To3,
            @NonNull TextView button4To5, @NonNull TextView button5To4, @NonNull TextView button5To7,
            @NonNull TextView button7To5, @NonNull TextView button9To16,
            @NonNull TextView buttonFitImage, @NonNull HorizontalScrollView cropBottom,
            @NonNull CropImageView cropImageView, @NonNull RelativeLayout cropTopbar,
            @NonNull FrameLayout flAdBanner, @NonNull LinearLayout contentRoot,
            @NonNull LinearLayout tabLayout) {
        this.rootLayout = rootView;
        this.btnCropDone = btnCropDone;
        this.btnCropExit = btnCropExit;
        this.button1To1 = button1To1;
        this.button16To9 = button16To9;
        this.button2To3 = button2To3;
        this.button3To2 = button3To2;
        this.button3To4 = button3To4;
        this.button4To3 = button4To3;
        this.button4To5 = button4To5;
        this.button5To4 = button5To4;
        this.button5To7 = button5To7;
        this.button7To5 = button7To5;
        this.button9To16 = button9To16;
        this.buttonFitImage = buttonFitImage;
        this.cropBottom = cropBottom;
        this.cropImageView = cropImageView;
        this.cropTopbar = cropTopbar;
        this.flAdBanner = flAdBanner;
        this.contentRoot = contentRoot;
        this.tabLayout = tabLayout;
    }

    /**
     * Returns the root narrowed to LinearLayout, the type bind cast it to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * No parent is given, so layout attributes on the XML root are not resolved against any
     * container, and the caller must attach the returned root itself.
     */
    @NonNull
    public static CropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static CropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the XML root's layout params be generated for that container, while
        // attachToRoot false makes inflate return the inflated view rather than the parent, which
        // bind needs.
        View root = inflater.inflate(R.layout.fragment_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so a layout without a required view throws while
        // its root is already in the parent.
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere, as long as its root is a LinearLayout and every id
     * looked up below exists beneath it.
     */
    @NonNull
    public static CropBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // id is reassigned just before each lookup, so at any break it holds the id of the first
        // missing view in this order; views after that one are never checked, and only one name
        // reaches the error.
        missingId: {
            id = R.id.btn_crop_done;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when no view has the id; a view of another type under the id fails with
            // ClassCastException on assignment.
            RelativeLayout btnCropDone = ViewBindings.findChildViewById(rootView, id);
            if (btnCropDone == null) {
                break missingId;
            }

            id = R.id.btn_crop_exit;
            RelativeLayout btnCropExit = ViewBindings.findChildViewById(rootView, id);
            if (btnCropExit == null) {
                break missingId;
            }

            id = R.id.button1_1;
            TextView button1To1 = ViewBindings.findChildViewById(rootView, id);
            if (button1To1 == null) {
                break missingId;
            }

            id = R.id.button16_9;
            TextView button16To9 = ViewBindings.findChildViewById(rootView, id);
            if (button16To9 == null) {
                break missingId;
            }

            id = R.id.button2_3;
            TextView button2To3 = ViewBindings.findChildViewById(rootView, id);
            if (button2To3 == null) {
                break missingId;
            }

            id = R.id.button3_2;
            TextView button3To2 = ViewBindings.findChildViewById(rootView, id);
            if (button3To2 == null) {
                break missingId;
            }

            id = R.id.button3_4;
            TextView button3To4 = ViewBindings.findChildViewById(rootView, id);
            if (button3To4 == null) {
                break missingId;
            }

            id = R.id.button4_3;
            TextView button4To3 = ViewBindings.findChildViewById(rootView, id);
            if (button4To3 == null) {
                break missingId;
            }

            id = R.id.button4_5;
            TextView button4To5 = ViewBindings.findChildViewById(rootView, id);
            if (button4To5 == null) {
                break missingId;
            }

            id = R.id.button5_4;
            TextView button5To4 = ViewBindings.findChildViewById(rootView, id);
            if (button5To4 == null) {
                break missingId;
            }

            id = R.id.button5_7;
            TextView button5To7 = ViewBindings.findChildViewById(rootView, id);
            if (button5To7 == null) {
                break missingId;
            }

            id = R.id.button7_5;
            TextView button7To5 = ViewBindings.findChildViewById(rootView, id);
            if (button7To5 == null) {
                break missingId;
            }

            id = R.id.button9_16;
            TextView button9To16 = ViewBindings.findChildViewById(rootView, id);
            if (button9To16 == null) {
                break missingId;
            }

            id = R.id.buttonFitImage;
            TextView buttonFitImage = ViewBindings.findChildViewById(rootView, id);
            if (buttonFitImage == null) {
                break missingId;
            }

            id = R.id.crop_bottom;
            HorizontalScrollView cropBottom = ViewBindings.findChildViewById(rootView, id);
            if (cropBottom == null) {
                break missingId;
            }

            id = R.id.cropImageView;
            // The view under this id must be a CropImageView from the simplecropview library for
            // the assignment to succeed.
            CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
            if (cropImageView == null) {
                break missingId;
            }

            id = R.id.crop_topbar;
            RelativeLayout cropTopbar = ViewBindings.findChildViewById(rootView, id);
            if (cropTopbar == null) {
                break missingId;
            }

            id = R.id.fl_ad_banner;
            FrameLayout flAdBanner = ViewBindings.findChildViewById(rootView, id);
            if (flAdBanner == null) {
                break missingId;
            }

            // Cast instead of looked up, because the child search skips the root; a root that is
            // not a LinearLayout throws ClassCastException here, before tab_layout is checked.
            LinearLayout contentRoot = (LinearLayout) rootView;

            id = R.id.tab_layout;
            LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded, so the constructor never receives null; the
            // root is passed a second time, cast again, for rootLayout.
            return new CropBinding((LinearLayout) rootView, btnCropDone, btnCropExit, button1To1,
                    button16To9, button2To3, button3To2, button3To4, button4To3, button4To5,
                    button5To4, button5To7, button7To5, button9To16, buttonFitImage, cropBottom,
                    cropImageView, cropTopbar, flAdBanner, contentRoot, tabLayout);
        }
        // Converts the numeric id to its full resource name, in the form package:id/entry, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers that catch that type also catch a layout
        // missing a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
