/*
 * Binds fragment_add_image, collecting two ImageViews, iv_edit_image and iv_edit_music, under a
 * ConstraintLayout root. Callers use inflate to build fresh views or bind to wrap an existing
 * hierarchy, and both paths end in the same lookups.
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

public final class FragmentAddImageBinding implements ViewBinding {
    @NonNull
    public final ImageView editImage;
    @NonNull
    public final ImageView editMusic;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static FragmentAddImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false, so the inflater never attaches and uses parent only for
        // layout params. addView below performs the attach when it is requested.
        View root = inflater.inflate(R.layout.fragment_add_image, parent, false);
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

    private FragmentAddImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView editImage, @NonNull ImageView editMusic) {
        this.rootView = rootView;
        this.editImage = editImage;
        this.editMusic = editMusic;
    }

    @NonNull
    public static FragmentAddImageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent, so the root's layout_ attributes are not resolved against any container
        // and the root is never attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentAddImageBinding bind(@NonNull View view) {
        // iv_edit_image is checked before iv_edit_music, so when both are absent the exception
        // names iv_edit_image.
        ImageView editImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_edit_image);
        if (editImage != null) {
            ImageView editMusic = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_edit_music);
            if (editMusic != null) {
                return new FragmentAddImageBinding((ConstraintLayout) view, editImage, editMusic);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_edit_music)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_edit_image)));
    }
}
