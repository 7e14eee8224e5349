/*
 * Binds the views of the item_edit_image layout to typed fields so callers avoid repeated id
 * lookups. Both inflate overloads build the layout without attaching it, add it to the parent
 * themselves when asked, and pass the root to bind. bind resolves eight child views by id and
 * returns a binding only when all of them exist; otherwise it throws a NullPointerException naming
 * the first absent id. The root ConstraintLayout is exposed twice, through getRoot and as
 * contentLayout, and both refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class EditImageItemBinding implements ViewBinding {
  /**
   * The inflated root view; bind stores the same object in contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ImageView ivSwipe;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final AppCompatImageView ivViewImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView textNumber;

  @NonNull
  public final View viewDrag;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private EditImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEdit,
      @NonNull ImageView ivError, @NonNull ImageView ivRemove, @NonNull ImageView ivSwipe,
      @NonNull ImageView ivThumb, @NonNull AppCompatImageView ivViewImage,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView textNumber,
      @NonNull View viewDrag) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivError = ivError;
    this.ivRemove = ivRemove;
    this.ivSwipe = ivSwipe;
    this.ivThumb = ivThumb;
    this.ivViewImage = ivViewImage;
    this.contentLayout = contentLayout;
    this.textNumber = textNumber;
    this.viewDrag = viewDrag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static EditImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it while leaving
    // attachment to the next step.
    View root = inflater.inflate(R.layout.item_edit_image, parent, false);
    // A true flag needs a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditImageItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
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

      id = R.id.iv_swipe;
      ImageView ivSwipe = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipe == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_view_image;
      AppCompatImageView ivViewImage = ViewBindings.findChildViewById(rootView, id);
      if (ivViewImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only the root's
      // descendants, never the root itself. A root that is not a ConstraintLayout throws
      // ClassCastException here, before textNumber and viewDrag are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.textNumber;
      TextView textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      id = R.id.view_drag;
      View viewDrag = ViewBindings.findChildViewById(rootView, id);
      if (viewDrag == null) {
        break missingId;
      }

      return new EditImageItemBinding((ConstraintLayout) rootView, ivEdit, ivError, ivRemove,
          ivSwipe, ivThumb, ivViewImage, contentLayout, textNumber, viewDrag);
    }
    // Turns the numeric id into its resource name in package:type/entry form, for example one
    // ending in id/textNumber, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
