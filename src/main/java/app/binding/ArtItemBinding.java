/*
 * Binds the art_item layout: a ConstraintLayout root with an ImageFilterView thumbnail and a plain
 * View named viewSelected. inflate always hands its fresh root to bind. bind either returns a
 * binding with both views set or throws a NullPointerException naming the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class ArtItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivThumb;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast; bind checks just
   * that the id exists.
   */
  @NonNull
  public final View viewSelected;

  private ArtItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView ivThumb,
      @NonNull View viewSelected) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned root is the item itself, which bind requires; adding
    // to parent happens separately and only on request.
    View root = inflater.inflate(R.layout.art_item, parent, false);
    // When this is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtItemBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // iv_thumb is checked before view_selected, so if both are missing the error names iv_thumb.
    missingId: {
      id = R.id.iv_thumb;
      ImageFilterView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the layout root is not a ConstraintLayout.
      return new ArtItemBinding((ConstraintLayout) rootView, ivThumb, viewSelected);
    }
    // The resource name has the form package:id/entry, e.g. ending in :id/view_selected when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
