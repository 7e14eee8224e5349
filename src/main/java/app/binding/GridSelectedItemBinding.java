/*
 * Binds the grid_selected_item layout: a thumbnail, edit, error and remove icons, a number text
 * and a plain View named clickableView. bind resolves six child ids in order and throws with the
 * name of the first one it cannot find. viewItem is filled from the root itself, so viewItem and
 * getRoot return the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class GridSelectedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickableView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Not a child view: bind assigns the root here, so this field and rootView always refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout viewItem;

  @NonNull
  public final TextView textNumber;

  private GridSelectedItemBinding(@NonNull ConstraintLayout rootView, @NonNull View clickableView,
      @NonNull ImageView ivEdit, @NonNull ImageView ivError, @NonNull ImageView ivRemove,
      @NonNull ImageView ivThumb, @NonNull ConstraintLayout viewItem,
      @NonNull TextView textNumber) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.ivEdit = ivEdit;
    this.ivError = ivError;
    this.ivRemove = ivRemove;
    this.ivThumb = ivThumb;
    this.viewItem = viewItem;
    this.textNumber = textNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached item root without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so this is the item's own root; a given parent still supplies
    // its layout parameters.
    View root = inflater.inflate(R.layout.grid_selected_item, parent, false);
    // A true flag needs a non-null parent, since the view is added by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridSelectedItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clickableView;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // No lookup is used because findChildViewById searches only under rootView and would not
      // match the root's own id; a root that is not a ConstraintLayout fails here with a
      // ClassCastException, before textNumber is looked up.
      ConstraintLayout viewItem = (ConstraintLayout) rootView;

      id = R.id.textNumber;
      TextView textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      // Both the root argument and viewItem are the same cast rootView.
      return new GridSelectedItemBinding((ConstraintLayout) rootView, clickableView, ivEdit, ivError,
          ivRemove, ivThumb, viewItem, textNumber);
    }
    // Reached only through a break; for example, if ivThumb is missing, the message names it and
    // textNumber is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
