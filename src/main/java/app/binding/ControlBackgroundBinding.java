/*
 * Binds the fragment_control_background layout, whose LinearLayout root holds one required list
 * view. inflate passes its result to bind, which either wraps the root and the list or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ControlBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView backgroundList;

  private ControlBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView backgroundList) {
    this.rootView = rootView;
    this.backgroundList = backgroundList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that addView can attach it while the return value stays the layout
    // root; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_control_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the break path runs only when rv_background is absent from the
    // root's descendants, and the exception then names that id.
    missingId: {
      id = R.id.rv_background;
      RecyclerView backgroundList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundList == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here.
      return new ControlBackgroundBinding((LinearLayout) rootView, backgroundList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
