/*
 * Binds an album image item made of a checkbox, a selection icon, an image, a text view and a
 * plain View with id clickableView, all under a ConstraintLayout root. inflate creates
 * R.layout.item_album_image detached, attaches it only on request, and hands it to bind. bind
 * resolves the five children in order before building the holder; the first absent id is reported
 * in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class ItemAlbumImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The checkbox and selectIcon are separate views found by different ids; the binding does
   * nothing to keep them in step.
   */
  @NonNull
  public final CheckBox select;

  /**
   * Typed only as View, so any widget under the clickableView id satisfies the lookup.
   */
  @NonNull
  public final View clickable;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView text;

  private ItemAlbumImageBinding(@NonNull ConstraintLayout root, @NonNull CheckBox select,
      @NonNull View clickable, @NonNull ImageView image, @NonNull ImageView selectIcon,
      @NonNull TextView text) {
    this.root = root;
    this.select = select;
    this.clickable = clickable;
    this.image = image;
    this.selectIcon = selectIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAlbumImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never inflated attached, since inflate would then return the parent and bind would cast and
    // search the wrong view.
    View root = inflater.inflate(R.layout.item_album_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cbSelect;
      CheckBox select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.clickableView;
      // For the typed lookups, a view of the wrong class under a matching id throws
      // ClassCastException at assignment; this lookup accepts any view.
      View clickable = ViewBindings.findChildViewById(rootView, id);
      if (clickable == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all five children exist; the cast needs a ConstraintLayout root.
      return new ItemAlbumImageBinding((ConstraintLayout) rootView, select, clickable, image,
          selectIcon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
