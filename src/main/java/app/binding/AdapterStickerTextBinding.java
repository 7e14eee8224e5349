/*
 * Binds one inflated sticker row to typed fields for a background view, an image, a selection view
 * and a text view. inflate creates the layout and hands its root to bind, which looks the four
 * children up by id in a fixed order and either builds the object or throws with the name of the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class AdapterStickerTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View viewBackground;

    @NonNull
    public final AppCompatImageView viewImage;

    @NonNull
    public final View viewSelected;

    @NonNull
    public final TextView viewText;

    private AdapterStickerTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View viewBackground,
            @NonNull AppCompatImageView viewImage,
            @NonNull View viewSelected,
            @NonNull TextView viewText
    ) {
        // Only bind calls this private constructor, after all four lookups succeed, so none of the
        // public fields is ever null.
        this.root = rootView;
        this.viewBackground = viewBackground;
        this.viewImage = viewImage;
        this.viewSelected = viewSelected;
        this.viewText = viewText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AdapterStickerTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the root element are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterStickerTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent,
            boolean attachToParent) {
        // The third argument is always false; attachToParent only controls the addView call below,
        // which needs a non-null parent when it is true.
        View root = inflater.inflate(R.layout.adapter_sticker_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterStickerTextBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            // Lookups run in this order, so if several children are missing the message names
            // view_background before the others.
            id = R.id.view_background;
            View viewBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewBackground == null) {
                break missingId;
            }

            id = R.id.view_image;
            AppCompatImageView viewImage = ViewBindings.findChildViewById(rootView, id);
            if (viewImage == null) {
                break missingId;
            }

            id = R.id.view_selected;
            View viewSelected = ViewBindings.findChildViewById(rootView, id);
            if (viewSelected == null) {
                break missingId;
            }

            id = R.id.view_text;
            TextView viewText = ViewBindings.findChildViewById(rootView, id);
            if (viewText == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout; another root type
            // raises ClassCastException instead of the NullPointerException below.
            return new AdapterStickerTextBinding((ConstraintLayout) rootView, viewBackground,
                    viewImage, viewSelected, viewText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
