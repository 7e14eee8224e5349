/*
 * Binds an item layout whose RelativeLayout root also serves as the container field, plus two
 * ImageViews found by id. inflate creates the layout and passes it to bind, which returns the
 * object or throws naming the first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class ItemImageviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView buttonThugLife;

    @NonNull
    public final ImageView imageview;

    private ItemImageviewBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout container,
            @NonNull ImageView buttonThugLife,
            @NonNull ImageView imageview
    ) {
        this.root = rootView;
        // container is the same object as root; bind passes the root view for both.
        this.container = container;
        this.buttonThugLife = buttonThugLife;
        this.imageview = imageview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemImageviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view comes back detached and its root layout_ attributes are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent,
            boolean attachToParent) {
        // Attachment is never done by inflate itself; addView below does it and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_imageview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageviewBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            // The root is cast before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException rather than the missing-view exception.
            RelativeLayout container = (RelativeLayout) rootView;
            id = R.id.button_thug_life;
            ImageView buttonThugLife = ViewBindings.findChildViewById(rootView, id);
            if (buttonThugLife == null) {
                break missingId;
            }

            id = R.id.imageview;
            ImageView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) {
                break missingId;
            }

            return new ItemImageviewBinding((RelativeLayout) rootView, container, buttonThugLife,
                    imageview);
        }
        // id holds the value from the lookup that failed, turned into its resource name here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
