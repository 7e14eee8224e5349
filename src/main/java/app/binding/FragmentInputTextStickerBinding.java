/*
 * Binds a layout with a LinearLayout root to five typed children: two AppCompatImageView buttons,
 * an AppCompatEditText, a LinearLayout bottom bar and a counter TextView. inflate creates the
 * layout and passes its root to bind. bind looks the children up in a fixed order and builds the
 * object only if all five are present; otherwise it throws with the first missing child's resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class FragmentInputTextStickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppCompatImageView btnApply;

    @NonNull
    public final AppCompatImageView btnCancel;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final TextView textCounter;

    private FragmentInputTextStickerBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView btnApply,
            @NonNull AppCompatImageView btnCancel,
            @NonNull AppCompatEditText editText,
            @NonNull LinearLayout layoutBottom,
            @NonNull TextView textCounter
    ) {
        // All six references are set once; only bind calls this private constructor, after every
        // lookup has returned a view.
        this.root = rootView;
        this.btnApply = btnApply;
        this.btnCancel = btnCancel;
        this.editText = editText;
        this.layoutBottom = layoutBottom;
        this.textCounter = textCounter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentInputTextStickerBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form returns a detached view whose root layout_ attributes were not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInputTextStickerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent,
            boolean attachToParent) {
        // Always passes false here so attaching happens only through the addView below; that step
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_input_text_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInputTextStickerBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            // Check order is btn_apply, btn_cancel, edit_text, layout_bottom, text_counter; only
            // the first missing one is reported, even if later ones are missing too.
            id = R.id.btn_apply;
            AppCompatImageView btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.edit_text;
            // The found view is assigned as AppCompatEditText; a view of another class with this
            // id throws ClassCastException here.
            AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.text_counter;
            TextView textCounter = ViewBindings.findChildViewById(rootView, id);
            if (textCounter == null) {
                break missingId;
            }

            return new FragmentInputTextStickerBinding((LinearLayout) rootView, btnApply, btnCancel,
                    editText, layoutBottom, textCounter);
        }
        // getResourceName maps the id kept from the failed step to a readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
