/*
 * Inflates or wraps the activity_edit_image layout and holds six of its descendant views in public
 * final fields beside the ConstraintLayout root. Both inflate overloads end in bind, which looks
 * the views up in a fixed order. It either builds the holder through the private constructor or
 * throws naming the first id it could not find. Callers keep the returned object and read views
 * from its fields rather than searching the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAdBanner;

  @NonNull
  public final LinearLayout listEmpty;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout viewAddFragmentEdit;

  private ActivityEditImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAdBanner, @NonNull LinearLayout listEmpty,
      @NonNull ProgressBar progressbar, @NonNull RecyclerView rvImages, @NonNull Toolbar toolbar,
      @NonNull FrameLayout viewAddFragmentEdit) {
    this.rootView = rootView;
    this.flAdBanner = flAdBanner;
    this.listEmpty = listEmpty;
    this.progressbar = progressbar;
    this.rvImages = rvImages;
    this.toolbar = toolbar;
    this.viewAddFragmentEdit = viewAddFragmentEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build suitable layout params; attachToRoot is always false
    // and attaching is left to addView below, so passing true with a null parent fails on that
    // call.
    View root = inflater.inflate(R.layout.activity_edit_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditImageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each step stores the id before looking it up, so a null result breaks out with id naming the
    // failed view; views after it are never searched.
    missingId: {
      id = R.id.fl_ad_banner;
      FrameLayout flAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (flAdBanner == null) {
        break missingId;
      }

      id = R.id.list_empty;
      LinearLayout listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      // This id is read from com.ironsource.sdk.mediation.R, not the app package used for the
      // others, so the layout's toolbar must carry that same id value.
      id = com.ironsource.sdk.mediation.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_add_fragment_edit;
      FrameLayout viewAddFragmentEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewAddFragmentEdit == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityEditImageBinding((ConstraintLayout) rootView, flAdBanner, listEmpty,
          progressbar, rvImages, toolbar, viewAddFragmentEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
