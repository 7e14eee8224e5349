/*
 * Inflates the item_background layout, or wraps one that is already inflated, and holds its two
 * required child views next to the LinearLayout root. Both inflate overloads end in bind, so every
 * instance passes bind's checks. A missing child makes bind throw a NullPointerException that
 * names the id, so no binding is ever returned with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BackgroundItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so any view type carrying R.id.item_choose is accepted without a cast
   * failure.
   */
  @NonNull
  public final View itemChoose;

  @NonNull
  public final ImageFilterView ivBackground;

  private BackgroundItemBinding(@NonNull final LinearLayout rootView, @NonNull final View itemChoose,
      @NonNull final ImageFilterView ivBackground) {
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
  public static BackgroundItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is never attached.
    return BackgroundItemBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_background, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return BackgroundItemBinding.bind(root);
  }

  @NonNull
  public static BackgroundItemBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_choose;
      final View itemChoose = ViewBindings.findChildViewById(rootView, id);
      if (itemChoose == null) {
        break missingId;
      }

      id = R.id.iv_background;
      final ImageFilterView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // Both ids were found; the cast throws ClassCastException if the layout's root is not a
      // LinearLayout.
      return new BackgroundItemBinding((LinearLayout) rootView, itemChoose, ivBackground);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
