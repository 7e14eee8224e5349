/*
 * Wraps the inflated sticker_item_2 layout, whose RelativeLayout root doubles as container, and
 * holds typed references to the sticker image and selection icon. Both inflate methods end in
 * bind, which finds the two image views by ID and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StickerItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root, not a separate child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView stickerImage;

  @NonNull
  public final ImageView selectedIcon;

  private StickerItem2Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ImageView stickerImage, @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.container = container;
    this.stickerImage = stickerImage;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. A true attachToParent requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.sticker_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerItem2Binding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException instead of a missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.img_sticker;
      ImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      return new StickerItem2Binding((RelativeLayout) rootView, container, stickerImage, selectedIcon);
    }
    // If img_sticker is found but iv_selected is not, id still holds iv_selected's ID and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
