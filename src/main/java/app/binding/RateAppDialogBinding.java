/*
 * Inflates dialog_rate_app, or wraps an existing view, and exposes the ConstraintLayout root plus
 * two TextViews found by btn_later and btn_rate. bind looks them up in that order and throws a
 * NullPointerException naming the first absent id. No listeners are set here.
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

public final class RateAppDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain TextView used as a button; bind adds no click listener to it.
   */
  @NonNull
  public final TextView btnLater;

  @NonNull
  public final TextView btnRate;

  private RateAppDialogBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView btnLater, @NonNull final TextView btnRate) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnRate = btnRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateAppDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attach step, so the root gets no parent layout params.
    return RateAppDialogBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static RateAppDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return RateAppDialogBinding.bind(root);
  }

  @NonNull
  public static RateAppDialogBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if btn_later exists but btn_rate does not, id still holds R.id.btn_rate when the
    // block is left, and that name goes into the message.
    missingId: {
      id = R.id.btn_later;
      final TextView btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      final TextView btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of dialog_rate_app is not a
      // ConstraintLayout.
      return new RateAppDialogBinding((ConstraintLayout) rootView, btnLater, btnRate);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
