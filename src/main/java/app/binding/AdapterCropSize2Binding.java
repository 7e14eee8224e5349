/*
 * Wraps the inflated adapter_crop_size_2 layout and holds typed references to its icon, ratio
 * preview layout and ratio name text. Both inflate methods end in bind, which resolves each child
 * by ID in a fixed order and throws on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.unity3d.ads.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterCropSize2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout ratioLayout;

  @NonNull
  public final TextView ratioNameText;

  private AdapterCropSize2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout ratioLayout,
      @NonNull TextView ratioNameText) {
    this.rootView = rootView;
    this.icon = icon;
    this.ratioLayout = ratioLayout;
    this.ratioNameText = ratioNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCropSize2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCropSize2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params from it. False keeps the returned view
    // the inflated root, and attaching happens below.
    View root = inflater.inflate(
        com.photo.video.editor.slideshow.videomaker.R.layout.adapter_crop_size_2, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCropSize2Binding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The icon's ID is read from the R class imported at the top, while the other two come from
      // the fully qualified R class. Whichever value is used must equal the ID on the view in the
      // inflated layout, or the lookup returns null and bind throws.
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.photo.video.editor.slideshow.videomaker.R.id.preview_ratio;
      ConstraintLayout ratioLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioLayout == null) {
        break missingId;
      }

      id = com.photo.video.editor.slideshow.videomaker.R.id.ratio_name;
      TextView ratioNameText = ViewBindings.findChildViewById(rootView, id);
      if (ratioNameText == null) {
        break missingId;
      }

      return new AdapterCropSize2Binding((ConstraintLayout) rootView, icon, ratioLayout,
          ratioNameText);
    }
    // Here id holds the ID of the first view not found, and getResourceName turns it into a
    // package:type/name string for the message. For example, if icon and preview_ratio were both
    // found, the message names ratio_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
