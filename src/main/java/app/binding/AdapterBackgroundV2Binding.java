/*
 * Wraps the inflated adapter_background_v2 layout and holds typed references to its cover,
 * background image and selection views. Both inflate methods end in bind, which finds each child
 * by ID and builds the instance. Callers that already have the root view can call bind directly.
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

public final class AdapterBackgroundV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cover;

  @NonNull
  public final ImageFilterView backgroundImage;

  @NonNull
  public final View selectedView;

  private AdapterBackgroundV2Binding(@NonNull ConstraintLayout rootView, @NonNull View cover,
      @NonNull ImageFilterView backgroundImage, @NonNull View selectedView) {
    this.rootView = rootView;
    this.cover = cover;
    this.backgroundImage = backgroundImage;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBackgroundV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBackgroundV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from it, while false keeps the
    // returned view the inflated root. Attaching is done below and needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_background_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBackgroundV2Binding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Views are looked up in a fixed order, and the first missing one breaks out with id still
    // holding its ID. If cover exists but iv_background does not, the message names iv_background.
    missingId: {
      id = R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageFilterView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new AdapterBackgroundV2Binding((ConstraintLayout) rootView, cover, backgroundImage,
          selectedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
