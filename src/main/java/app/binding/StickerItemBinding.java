/*
 * Wraps the inflated sticker_item layout, using its RelativeLayout root as container and holding
 * typed references to the sticker image and selection icon. Both inflate methods end in bind,
 * which looks up img_sticker and iv_selected. StickerItem2Binding uses the same IDs, so either
 * binding can bind a RelativeLayout root that has both views.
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

public final class StickerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself, so container and getRoot return the same view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView stickerImage;

  @NonNull
  public final ImageView selectedIcon;

  private StickerItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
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
  public static StickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only. The root is attached below when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sticker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens first, so a root of another type throws ClassCastException before any ID
      // is searched.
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

      return new StickerItemBinding((RelativeLayout) rootView, container, stickerImage,
          selectedIcon);
    }
    // id holds whichever of the two IDs failed, with img_sticker checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
