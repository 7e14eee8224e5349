/*
 * Binds a layout with a ConstraintLayout root to its rvImageAlbum RecyclerView and an appcompat
 * Toolbar. inflate builds the layout and calls bind, which finds both children by id and returns
 * the object, or throws naming whichever was missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class FragmentImageByAlbumBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView rvImageAlbum;

    @NonNull
    public final Toolbar toolbar;

    private FragmentImageByAlbumBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvImageAlbum,
            @NonNull Toolbar toolbar
    ) {
        // Set once by bind after both lookups succeed; the private constructor keeps these
        // non-null.
        this.root = rootView;
        this.rvImageAlbum = rvImageAlbum;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentImageByAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImageByAlbumBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so that attaching is decided only by attachToParent; passing true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_image_by_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImageByAlbumBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.rvImageAlbum;
            RecyclerView rvImageAlbum = ViewBindings.findChildViewById(rootView, id);
            if (rvImageAlbum == null) {
                break missingId;
            }

            // The toolbar id comes from another package's R class, not the app's own; the layout
            // has to carry that id for this lookup to find it.
            id = com.ironsource.sdk.mediation.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new FragmentImageByAlbumBinding((ConstraintLayout) rootView, rvImageAlbum, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
