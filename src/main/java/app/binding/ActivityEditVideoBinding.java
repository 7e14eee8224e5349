/*
 * Inflates or wraps the activity_edit_video layout and keeps three FrameLayouts found under the
 * ConstraintLayout root, plus a second reference to the root itself. The inflate overloads
 * delegate to bind, which checks the frames in order and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBannerAdsAc;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayoutFullAc;

  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivityEditVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBannerAdsAc, @NonNull FrameLayout frameLayout,
      @NonNull FrameLayout frameLayoutFullAc, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.flBannerAdsAc = flBannerAdsAc;
    this.frameLayout = frameLayout;
    this.frameLayoutFullAc = frameLayoutFullAc;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, which leaves the new root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditVideoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The three lookups run in order; if frame_layout is absent, frame_layout_full_ac is never
    // searched and the error names frame_layout.
    missingId: {
      id = R.id.fl_banner_ads_ac;
      FrameLayout flBannerAdsAc = ViewBindings.findChildViewById(rootView, id);
      if (flBannerAdsAc == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout_full_ac;
      FrameLayout frameLayoutFullAc = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutFullAc == null) {
        break missingId;
      }

      // rootLayout is the root view cast rather than looked up, so it can never be missing and is
      // the same object getRoot returns; id is not changed by this step.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Both the private root and rootLayout receive the same ConstraintLayout, so a caller may
      // use either field.
      return new ActivityEditVideoBinding((ConstraintLayout) rootView, flBannerAdsAc, frameLayout,
          frameLayoutFullAc, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
