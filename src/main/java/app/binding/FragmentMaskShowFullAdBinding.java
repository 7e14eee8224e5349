/*
 * Binds fragment_mask_show_full_ad, taking a Guideline, a TextView and a LinearLayout out of a
 * ConstraintLayout root. bind checks each id in turn and builds the holder only when all three are
 * found. From then on the three public fields are final and non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMaskShowFullAdBinding implements ViewBinding {
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final LinearLayout noticeLayout;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView textView;

    @NonNull
    public static FragmentMaskShowFullAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is null, addView runs on null and throws
        // NullPointerException. Otherwise parent only supplies layout params here.
        View root = inflater.inflate(R.layout.fragment_mask_show_full_ad, parent, false);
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

    private FragmentMaskShowFullAdBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline, @NonNull TextView textView, @NonNull LinearLayout noticeLayout) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.textView = textView;
        this.noticeLayout = noticeLayout;
    }

    @NonNull
    public static FragmentMaskShowFullAdBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentMaskShowFullAdBinding bind(@NonNull View view) {
        // A Guideline is matched by id like any other view, so the layout must give it the id
        // gl330.
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.gl330);
        if (guideline != null) {
            // This id comes from another package's R class rather than the app's R. Both the
            // lookup and the error message below use it.
            TextView textView = (TextView) ViewBindings.findChildViewById(view, com.unity3d.ads.R.id.text);
            if (textView != null) {
                // A missing view_notice throws only after the first two lookups succeed, and the
                // message carries the id's full resource name.
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.view_notice);
                if (linearLayout != null) {
                    return new FragmentMaskShowFullAdBinding((ConstraintLayout) view, guideline, textView, linearLayout);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.view_notice)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.unity3d.ads.R.id.text)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.gl330)));
    }
}
