/*
 * Binds the adapter_sticker_title_v2 layout to an AppCompatImageView and a nested ConstraintLayout
 * inside a ConstraintLayout root. bind checks both ids in order and throws on the first one
 * missing. Both inflate overloads route through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StickerTitleV2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The id is tv_title, but the view is cast to AppCompatImageView, so the layout must declare
     * an image view under that id.
     */
    @NonNull
    public final AppCompatImageView titleImage;
    @NonNull
    public final ConstraintLayout selectedView;

    @NonNull
    public static StickerTitleV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated layout is adapter_sticker_title_v2. parent only shapes layout params, and
        // the explicit addView needs it non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_sticker_title_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private StickerTitleV2Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView titleImage, @NonNull ConstraintLayout selectedView) {
        this.rootView = rootView;
        this.titleImage = titleImage;
        this.selectedView = selectedView;
    }

    @NonNull
    public static StickerTitleV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static StickerTitleV2Binding bind(@NonNull View view) {
        AppCompatImageView titleImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.tv_title);
        if (titleImage != null) {
            // Here view_selected must be a ConstraintLayout, unlike AdapterTransitionBinding,
            // which takes it as a plain View. The root is cast the same way, so both must be
            // ConstraintLayouts or a ClassCastException follows.
            ConstraintLayout selectedView = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.view_selected);
            if (selectedView != null) {
                return new StickerTitleV2Binding((ConstraintLayout) view, titleImage, selectedView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.view_selected)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_title)));
    }
}
