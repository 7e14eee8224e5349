/*
 * Wraps one inflated adapter_view_control layout and exposes its ConstraintLayout root and three
 * required child views as final fields. Both inflate overloads end in bind. bind looks each child
 * up by id and either builds the binding or throws, naming the first view it could not find.
 * Callers then read the fields or getRoot directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class AdapterViewControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView tvControlName;

  @NonNull
  public final AppCompatImageView ivControlThumb;

  private AdapterViewControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull TextView tvControlName,
      @NonNull AppCompatImageView ivControlThumb) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvControlName = tvControlName;
    this.ivControlThumb = ivControlThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the method
    // returns the layout root itself, not the parent.
    View root = inflater.inflate(R.layout.adapter_view_control, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewControlBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run thumbnail, item layout, then name, and the first null stops the chain. A layout
    // missing both layout_item and tv_control_name reports only layout_item.
    missingId: {
      id = R.id.iv_control_thumb;
      AppCompatImageView ivControlThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivControlThumb == null) {
        break missingId;
      }

      id = R.id.layout_item;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tv_control_name;
      TextView tvControlName = ViewBindings.findChildViewById(rootView, id);
      if (tvControlName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new AdapterViewControlBinding((ConstraintLayout) rootView, itemLayout, tvControlName,
          ivControlThumb);
    }
    // getResourceName returns the package:id/entry form, so a missing layout_item gives a message
    // ending in :id/layout_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
