/*
 * Inflates or wraps the progress screen layout and holds typed references to its mask frame,
 * cancel text view, circular progress bar, toolbar and progress text. Both inflate overloads
 * inflate R.layout.activity_progress detached, add it to the parent only when asked, then hand the
 * root to bind. bind looks up each child by id in a fixed order and builds the immutable holder
 * only when all five are found; otherwise it throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.photo.video.editor.slideshow.videomaker.R;

public final class ActivityProgressBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout maskAdFrame;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView progressText;

  private ActivityProgressBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout maskAdFrame,
      @NonNull TextView cancel, @NonNull CircleProgressBar progressBar, @NonNull Toolbar toolbar,
      @NonNull TextView progressText) {
    this.root = root;
    this.maskAdFrame = maskAdFrame;
    this.cancel = cancel;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and layout_ attributes on
    // the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, because true would make inflate
    // return the parent instead of the layout root, and bind would then receive the wrong view;
    // addView below attaches it once instead.
    View root = inflater.inflate(R.layout.activity_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_mask_show_full_ad;
      // findChildViewById searches the views under rootView for the id; a null result jumps to the
      // throw below with id still set to this lookup's id.
      FrameLayout maskAdFrame = ViewBindings.findChildViewById(rootView, id);
      if (maskAdFrame == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.ironsource.sdk.mediation.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of another type fails
      // here with ClassCastException rather than the missing-view error.
      return new ActivityProgressBinding((ConstraintLayout) rootView, maskAdFrame, cancel,
          progressBar, toolbar, progressText);
    }
    // getResourceName turns the integer into a package-qualified name, so if the progress bar
    // lookup fails, id still holds R.id.iv_progress and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
