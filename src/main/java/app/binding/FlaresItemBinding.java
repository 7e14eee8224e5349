/*
 * Binds a flare item layout to its image, a selection mark and the root frame. bind resolves the
 * two children by id and returns the object, or throws naming the first missing one; inflate
 * builds the layout and then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class FlaresItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageFilterView imgFlares;

    @NonNull
    public final ImageView ivSelected;

    private FlaresItemBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout container,
            @NonNull ImageFilterView imgFlares,
            @NonNull ImageView ivSelected
    ) {
        this.root = rootView;
        // container and root are the same FrameLayout, since bind passes the root view for both.
        this.container = container;
        this.imgFlares = imgFlares;
        this.ivSelected = ivSelected;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FlaresItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlaresItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and attaches by addView only when asked; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.flares_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlaresItemBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            // container needs no lookup: it is the root itself, cast to FrameLayout, so a root of
            // another type throws ClassCastException before any child is searched.
            FrameLayout container = (FrameLayout) rootView;
            id = R.id.img_flares;
            // ImageFilterView comes from the ConstraintLayout utils package; a view with this id
            // of another type fails this assignment.
            ImageFilterView imgFlares = ViewBindings.findChildViewById(rootView, id);
            if (imgFlares == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            return new FlaresItemBinding((FrameLayout) rootView, container, imgFlares, ivSelected);
        }
        // Resolves the failed id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
