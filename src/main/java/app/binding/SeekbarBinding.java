/*
 * Inflates my_seekbar and binds a DiscreteSeekBar and a label TextView under a LinearLayout root.
 * Both inflate overloads end in bind. bind looks up the seekbar first and then the label, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.sdk.mediation.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class SeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A DiscreteSeekBar from the org.adw library; bind sets no range, value or listener on it.
   */
  @NonNull
  public final DiscreteSeekBar seekbar;

  @NonNull
  public final TextView tvLabel;

  private SeekbarBinding(@NonNull final LinearLayout rootView,
      @NonNull final DiscreteSeekBar seekbar, @NonNull final TextView tvLabel) {
    this.rootView = rootView;
    this.seekbar = seekbar;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekbarBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attach step, so the root gets no parent layout params.
    return SeekbarBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static SeekbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(com.photo.video.editor.slideshow.videomaker.R.layout.my_seekbar,
        parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return SeekbarBinding.bind(root);
  }

  @NonNull
  public static SeekbarBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.seekbar;
      final DiscreteSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = com.photo.video.editor.slideshow.videomaker.R.id.tv_label;
      final TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of my_seekbar is not a LinearLayout.
      return new SeekbarBinding((LinearLayout) rootView, seekbar, tvLabel);
    }
    // getResourceName turns the int in id into its package:type/entry name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
