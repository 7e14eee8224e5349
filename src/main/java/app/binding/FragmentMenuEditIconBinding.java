/*
 * Binds fragment_menu_edit_icon, a LinearLayout root holding eight ImageView controls found by id.
 * bind resolves them one by one in a fixed order, with each check nested inside the previous one,
 * so the first absent id aborts with a NullPointerException. container is never looked up by id.
 * All fields are final, so the holder never changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMenuEditIconBinding implements ViewBinding {
    /**
     * Filled by bind with the root view itself. It is therefore identical to what getRoot returns
     * and is non-null whenever a binding exists.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView flipDownButton;
    @NonNull
    public final ImageView flipLeftButton;
    @NonNull
    public final ImageView flipRightButton;
    @NonNull
    public final ImageView flipTopButton;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final ImageView rotateLeftButton;
    @NonNull
    public final ImageView rotateRightButton;
    @NonNull
    public final ImageView thugLifeButton;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static FragmentMenuEditIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only shapes layout params. The manual addView below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_menu_edit_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameter order, not field order, must match the call in bind. Eight arguments share the
     * ImageView type, so swapping two of them would still compile and quietly wire the wrong
     * button to a field.
     */
    private FragmentMenuEditIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView flipDownButton, @NonNull ImageView flipLeftButton, @NonNull ImageView flipRightButton, @NonNull ImageView flipTopButton, @NonNull ImageView rotateLeftButton, @NonNull ImageView rotateRightButton, @NonNull ImageView thugLifeButton, @NonNull ImageView menuIcon, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.flipDownButton = flipDownButton;
        this.flipLeftButton = flipLeftButton;
        this.flipRightButton = flipRightButton;
        this.flipTopButton = flipTopButton;
        this.rotateLeftButton = rotateLeftButton;
        this.rotateRightButton = rotateRightButton;
        this.thugLifeButton = thugLifeButton;
        this.menuIcon = menuIcon;
        this.container = container;
    }

    @NonNull
    public static FragmentMenuEditIconBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentMenuEditIconBinding bind(@NonNull View view) {
        // Lookup order is btn_flip_down, btn_flip_left, btn_flip_right, btn_flip_top,
        // btn_rotate_left, btn_rotate_right, button_thug_life, then ic_button_menu_1. The
        // exception names the first missing id even when later ones are also absent.
        ImageView flipDownButton = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_flip_down);
        if (flipDownButton != null) {
            ImageView flipLeftButton = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_flip_left);
            if (flipLeftButton != null) {
                ImageView flipRightButton = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_flip_right);
                if (flipRightButton != null) {
                    ImageView flipTopButton = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_flip_top);
                    if (flipTopButton != null) {
                        ImageView rotateLeftButton = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_rotate_left);
                        if (rotateLeftButton != null) {
                            ImageView rotateRightButton = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_rotate_right);
                            if (rotateRightButton != null) {
                                ImageView thugLifeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.button_thug_life);
                                if (thugLifeButton != null) {
                                    ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ic_button_menu_1);
                                    if (menuIcon != null) {
                                        // The root layout doubles as the container field
                                        return new FragmentMenuEditIconBinding((LinearLayout) view, flipDownButton, flipLeftButton, flipRightButton, flipTopButton, rotateLeftButton, rotateRightButton, thugLifeButton, menuIcon, (LinearLayout) view);
                                    }
                                    // The throws below close the nested ifs in reverse order, each
                                    // paired with its own check. Adding a lookup means adding both
                                    // a new nested check and its matching throw.
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ic_button_menu_1)));
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.button_thug_life)));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_rotate_right)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_rotate_left)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_flip_top)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_flip_right)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_flip_left)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_flip_down)));
    }
}
