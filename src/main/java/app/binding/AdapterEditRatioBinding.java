/*
 * Binds one inflated row layout to typed fields for its preview image, name text and selection
 * view. inflate builds the layout and passes its root to bind; bind can also be called on an
 * existing view, and either returns a filled object or throws naming the first child it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class AdapterEditRatioBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView previewRatio;

    @NonNull
    public final TextView ratioName;

    @NonNull
    public final View viewSelected;

    private AdapterEditRatioBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView previewRatio,
            @NonNull TextView ratioName,
            @NonNull View viewSelected
    ) {
        // Set once here; the private constructor means bind is the only way in, so every field is
        // non-null.
        this.root = rootView;
        this.previewRatio = previewRatio;
        this.ratioName = ratioName;
        this.viewSelected = viewSelected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AdapterEditRatioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterEditRatioBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches, so parent only supplies layout params; attaching happens by
        // the addView below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_edit_ratio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterEditRatioBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.preview_ratio;
            // The search covers the root's descendants, not the root itself; a found view of
            // another type fails this assignment with ClassCastException.
            ImageView previewRatio = ViewBindings.findChildViewById(rootView, id);
            if (previewRatio == null) {
                break missingId;
            }

            id = R.id.ratio_name;
            TextView ratioName = ViewBindings.findChildViewById(rootView, id);
            if (ratioName == null) {
                break missingId;
            }

            id = R.id.view_selected;
            View viewSelected = ViewBindings.findChildViewById(rootView, id);
            if (viewSelected == null) {
                break missingId;
            }

            return new AdapterEditRatioBinding((ConstraintLayout) rootView, previewRatio, ratioName,
                    viewSelected);
        }
        // Turns the int id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
