/*
 * Binds the adapter_transition layout to typed fields: an ImageFilterView, a TextView and a plain
 * View, held with the ConstraintLayout root. inflate builds the hierarchy and passes it to bind.
 * bind resolves each child by id and throws as soon as one is absent, so a binding object exists
 * only when every field is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterTransitionBinding implements ViewBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final View selectedView;
    @NonNull
    public final ImageFilterView transitionImage;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static AdapterTransitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout parameters. The explicit addView afterwards
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_transition, parent, false);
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

    /**
     * Parameter order differs from field declaration order. Only bind calls this constructor, and
     * only after every child has been found.
     */
    private AdapterTransitionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView transitionImage, @NonNull TextView nameText, @NonNull View selectedView) {
        this.rootView = rootView;
        this.transitionImage = transitionImage;
        this.nameText = nameText;
        this.selectedView = selectedView;
    }

    @NonNull
    public static AdapterTransitionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdapterTransitionBinding bind(@NonNull View view) {
        // Checks go img_transition, tv_name, then view_selected, and the first null throws
        // NullPointerException with that id's resource name. The root is cast to ConstraintLayout,
        // so any other root type throws ClassCastException.
        ImageFilterView imageFilterView = (ImageFilterView) ViewBindings.findChildViewById(view, R.id.img_transition);
        if (imageFilterView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
            if (textView != null) {
                // view_selected is kept as a plain View without a cast, so any widget type with
                // that id satisfies the lookup.
                View selectedView = ViewBindings.findChildViewById(view, R.id.view_selected);
                if (selectedView != null) {
                    return new AdapterTransitionBinding((ConstraintLayout) view, imageFilterView, textView, selectedView);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.view_selected)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_name)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img_transition)));
    }
}
