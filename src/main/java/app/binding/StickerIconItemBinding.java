/*
 * Binds the icon_sticker_item_2 layout, whose ConstraintLayout root holds one required
 * ImageFilterView with id img_icon. inflate creates the layout and passes it to bind. bind finds
 * that child, casts the root and builds the binding, or throws naming img_icon if the child is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StickerIconItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageFilterView imgIcon;

    private StickerIconItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView imgIcon) {
        this.rootLayout = rootView;
        this.imgIcon = imgIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static StickerIconItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerIconItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the item's root itself; when attachToParent is true the root
        // is added to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.icon_sticker_item_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StickerIconItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.img_icon;
            ImageFilterView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            // The root cast runs after the lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException rather than the missing-view error.
            return new StickerIconItemBinding((ConstraintLayout) rootView, imgIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
