/*
 * Binds a layout with a ConstraintLayout root to three ImageViews: ivBg, ivSelect and ivThumb.
 * inflate creates the layout and calls bind, which finds the three by id in that order and either
 * returns the object or throws with the name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class ItemMovieFrameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final ImageView ivThumb;

    private ItemMovieFrameBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBg,
            @NonNull ImageView ivSelect,
            @NonNull ImageView ivThumb
    ) {
        // Each field is assigned once, and only from bind after every lookup has succeeded.
        this.root = rootView;
        this.ivBg = ivBg;
        this.ivSelect = ivSelect;
        this.ivThumb = ivThumb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemMovieFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view; with no parent, the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMovieFrameBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent,
            boolean attachToParent) {
        // Inflation itself never attaches; addView below does when attachToParent is true, and
        // that needs a non-null parent.
        View root = inflater.inflate(R.layout.item_movie_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMovieFrameBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            // This id is written in snake_case while the other two are camelCase; each lookup must
            // match the id exactly as the layout declares it.
            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.ivThumb;
            ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            return new ItemMovieFrameBinding((ConstraintLayout) rootView, ivBg, ivSelect, ivThumb);
        }
        // Maps the id from the failed lookup to its package:type/entry resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
