/*
 * Binds the adapter_text_category layout. Inflation produces a ConstraintLayout root, then bind
 * finds an AppCompatImageView and a TextView by id and stores them in final fields alongside the
 * root. Both inflate overloads end in bind, which can also wrap a hierarchy that was inflated
 * elsewhere.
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

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterTextCategoryBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView noneImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static AdapterTextCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater takes parent only for layout params and never attaches. Attaching happens
        // by hand below, so a true flag with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.adapter_text_category, parent, false);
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

    private AdapterTextCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView noneImage, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.noneImage = noneImage;
        this.nameText = nameText;
    }

    @NonNull
    public static AdapterTextCategoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AdapterTextCategoryBinding bind(@NonNull View view) {
        // Lookups run in a fixed order, and the first missing id stops binding with a
        // NullPointerException naming that id. A layout lacking both views therefore reports
        // btn_none.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btn_none);
        if (appCompatImageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
            if (textView != null) {
                return new AdapterTextCategoryBinding((ConstraintLayout) view, appCompatImageView, textView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_name)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_none)));
    }
}
