/*
 * Binds a layout with a RelativeLayout root to three typed children: the btnIconExit image, the
 * iconStickerTopbar RelativeLayout and the stickerGridview RecyclerView. inflate creates the
 * layout and passes its root to bind, which looks the children up by id in that order and either
 * builds the object or throws naming the first child not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class FragmentIconBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView btnIconExit;

    @NonNull
    public final RelativeLayout iconStickerTopbar;

    @NonNull
    public final RecyclerView stickerGridview;

    private FragmentIconBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView btnIconExit,
            @NonNull RelativeLayout iconStickerTopbar,
            @NonNull RecyclerView stickerGridview
    ) {
        // bind is the only caller and passes only non-null views, so these fields can be used
        // without null checks.
        this.root = rootView;
        this.btnIconExit = btnIconExit;
        this.iconStickerTopbar = iconStickerTopbar;
        this.stickerGridview = stickerGridview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout_ attributes are dropped; use the three-argument form
        // when the view goes into a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIconBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.fragment_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIconBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.btn_icon_exit;
            ImageView btnIconExit = ViewBindings.findChildViewById(rootView, id);
            if (btnIconExit == null) {
                break missingId;
            }

            id = R.id.icon_sticker_topbar;
            // The top bar is found by id like any other child; it must be a RelativeLayout, or
            // this assignment throws ClassCastException.
            RelativeLayout iconStickerTopbar = ViewBindings.findChildViewById(rootView, id);
            if (iconStickerTopbar == null) {
                break missingId;
            }

            id = R.id.sticker_gridview;
            RecyclerView stickerGridview = ViewBindings.findChildViewById(rootView, id);
            if (stickerGridview == null) {
                break missingId;
            }

            return new FragmentIconBinding((RelativeLayout) rootView, btnIconExit,
                    iconStickerTopbar, stickerGridview);
        }
        // Converts the id left from the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
