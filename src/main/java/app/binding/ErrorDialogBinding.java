/*
 * Binds the three required children of the dialog_fragment_error layout, which has a
 * ConstraintLayout root, to typed fields. The inflate overloads create the view and pass it to
 * bind. bind looks up btn_exit, line_split and tv_content in that order and throws on the first
 * one it does not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView exitButton;

    /**
     * Typed as plain View, so a widget of any type with id line_split satisfies bind.
     */
    @NonNull
    public final View lineSplit;

    @NonNull
    public final TextView contentText;

    private ErrorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView exitButton,
            @NonNull View lineSplit, @NonNull TextView contentText) {
        this.rootLayout = rootView;
        this.exitButton = exitButton;
        this.lineSplit = lineSplit;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value as the inflated view; the optional attach
        // happens next and then requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorDialogBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.btn_exit;
            TextView exitButton = ViewBindings.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }

            id = R.id.line_split;
            View lineSplit = ViewBindings.findChildViewById(rootView, id);
            if (lineSplit == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed, so a root of the wrong type
            // throws ClassCastException instead of the missing-view error.
            return new ErrorDialogBinding((ConstraintLayout) rootView, exitButton, lineSplit,
                    contentText);
        }
        // getResourceName turns the int id into its package:id/entry name; this is reached only
        // through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
