/*
 * Binds item_movie_theme: a ConstraintLayout root containing a plain View, clickableView, and two
 * ImageViews, iv_select and ivThumb. inflate and bind produce one holder whose final fields point
 * at views inside that hierarchy, and no holder is created unless all three children are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMovieThemeBinding implements ViewBinding {
    @NonNull
    public final View clickableView;
    @NonNull
    public final ImageView selectImage;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ItemMovieThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here. Attaching happens explicitly afterwards and
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_movie_theme, parent, false);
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

    private ItemMovieThemeBinding(@NonNull ConstraintLayout rootView, @NonNull View clickableView, @NonNull ImageView selectImage, @NonNull ImageView thumbImage) {
        this.rootView = rootView;
        this.clickableView = clickableView;
        this.selectImage = selectImage;
        this.thumbImage = thumbImage;
    }

    @NonNull
    public static ItemMovieThemeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemMovieThemeBinding bind(@NonNull View view) {
        // clickableView is looked up as a plain View with no cast, so its widget type in the
        // layout is free. The two image lookups cast to ImageView and throw ClassCastException for
        // any other type.
        View clickableView = ViewBindings.findChildViewById(view, R.id.clickableView);
        if (clickableView != null) {
            ImageView selectImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_select);
            if (selectImage != null) {
                // The ids mix naming styles, iv_select and ivThumb, and must match the layout
                // exactly. A mismatch shows up only at runtime, as the NullPointerException below.
                ImageView thumbImage = (ImageView) ViewBindings.findChildViewById(view, R.id.ivThumb);
                if (thumbImage != null) {
                    return new ItemMovieThemeBinding((ConstraintLayout) view, clickableView, selectImage, thumbImage);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivThumb)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_select)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.clickableView)));
    }
}
