/*
 * Binds a list-item layout, inflated from item_background_2, that holds a plain selection view and
 * an ImageFilterView. inflate passes the root to bind, which requires both children and throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class ItemBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so a view of any class under item_choose binds.
   */
  @NonNull
  public final View itemChoose;

  @NonNull
  public final ImageFilterView ivBackground;

  private ItemBackgroundBinding(@NonNull LinearLayout rootView, @NonNull View itemChoose,
      @NonNull ImageFilterView ivBackground) {
    this.rootView = rootView;
    this.itemChoose = itemChoose;
    this.ivBackground = ivBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the item to parent when asked. Passing true with a null
   * parent throws at addView.
   */
  @NonNull
  public static ItemBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_background_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_choose;
      View itemChoose = ViewBindings.findChildViewById(rootView, id);
      if (itemChoose == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageFilterView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after both lookups succeed, so a
      // wrong root type throws ClassCastException rather than the missing-view exception.
      return new ItemBackgroundBinding((LinearLayout) rootView, itemChoose, ivBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
