/*
 * Wraps the duration_list_item layout, whose root is a single CheckedTextView, so the binding
 * exposes that root as textItem with no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;

public final class DurationListItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView textItem;

  private DurationListItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView textItem) {
    this.rootView = rootView;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DurationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DurationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. Attaching is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.duration_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DurationListItemBinding bind(@NonNull View rootView) {
    // The root itself is the only view, so this null check takes the place of the missing-ID path
    // used by bindings with child lookups.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CheckedTextView. textItem and getRoot return
    // the same object.
    CheckedTextView textItem = (CheckedTextView) rootView;

    return new DurationListItemBinding((CheckedTextView) rootView, textItem);
  }
}
