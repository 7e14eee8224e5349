/*
 * Inflates or wraps the item_video_options layout and binds seven views under a LinearLayout root:
 * an ImageView, five LinearLayout rows and one ConstraintLayout row. bind checks them in field
 * order and creates the holder only when all are present; otherwise it throws with the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemVideoOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bg2;

  @NonNull
  public final LinearLayout itemDelete;

  @NonNull
  public final LinearLayout itemDetail;

  /**
   * Unlike the other item rows this one is a ConstraintLayout, so the layout element with
   * item_edit must be one, or bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout itemEdit;

  @NonNull
  public final LinearLayout itemOpen;

  @NonNull
  public final LinearLayout itemRename;

  @NonNull
  public final LinearLayout itemShare;

  private ItemVideoOptionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView bg2,
      @NonNull LinearLayout itemDelete, @NonNull LinearLayout itemDetail,
      @NonNull ConstraintLayout itemEdit, @NonNull LinearLayout itemOpen,
      @NonNull LinearLayout itemRename, @NonNull LinearLayout itemShare) {
    this.rootView = rootView;
    this.bg2 = bg2;
    this.itemDelete = itemDelete;
    this.itemDetail = itemDetail;
    this.itemEdit = itemEdit;
    this.itemOpen = itemOpen;
    this.itemRename = itemRename;
    this.itemShare = itemShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and false, so the result is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here without attaching lets its layout params apply; addView then attaches
    // only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_video_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoOptionsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // A missing bg2 ends the block at once, so the error names bg2 and no item row is looked up.
    missingId: {
      id = R.id.bg2;
      ImageView bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.item_delete;
      LinearLayout itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_detail;
      LinearLayout itemDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemDetail == null) {
        break missingId;
      }

      id = R.id.item_edit;
      ConstraintLayout itemEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemEdit == null) {
        break missingId;
      }

      id = R.id.item_open;
      LinearLayout itemOpen = ViewBindings.findChildViewById(rootView, id);
      if (itemOpen == null) {
        break missingId;
      }

      id = R.id.item_rename;
      LinearLayout itemRename = ViewBindings.findChildViewById(rootView, id);
      if (itemRename == null) {
        break missingId;
      }

      id = R.id.item_share;
      LinearLayout itemShare = ViewBindings.findChildViewById(rootView, id);
      if (itemShare == null) {
        break missingId;
      }

      // The five LinearLayout rows share a type, so their argument order must match the
      // constructor, or rows would be swapped silently.
      return new ItemVideoOptionsBinding((LinearLayout) rootView, bg2, itemDelete, itemDetail,
          itemEdit, itemOpen, itemRename, itemShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carries the resource name from getResourceName, for example one ending
    // in id/item_share when only that last row is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
