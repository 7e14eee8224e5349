/*
 * Binds the overlay_item layout: a FrameLayout root holding an ImageFilterView for the overlay
 * picture and an ImageView for the selection mark. inflate builds the tree without attaching it,
 * attaches it when asked, and calls bind. bind looks up the two children and returns a binding
 * only when both are found. Otherwise it throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class OverlayItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ImageFilterView comes from the ConstraintLayout utilities, so the view under img_overlay must
   * be that class or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final ImageFilterView imgOverlay;

  @NonNull
  public final ImageView ivSelected;

  private OverlayItemBinding(@NonNull FrameLayout rootView, @NonNull ImageFilterView imgOverlay,
      @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.imgOverlay = imgOverlay;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means the parent only shapes layout params; attachment is decided next.
    View root = inflater.inflate(R.layout.overlay_item, parent, false);
    // A true attachToParent with a null parent fails here, since the parent is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.img_overlay;
      ImageFilterView imgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgOverlay == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // The root must be a FrameLayout; this cast runs only after both children are found.
      return new OverlayItemBinding((FrameLayout) rootView, imgOverlay, ivSelected);
    }
    // The resource name, in package:type/entry form, tells the reader which of the two ids was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
