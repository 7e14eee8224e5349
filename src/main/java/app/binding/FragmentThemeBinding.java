/*
 * Inflates or wraps the fragment_theme layout and binds its single RecyclerView under a
 * ConstraintLayout root, throwing from bind if that list is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the view with id rv_themes, not to an id matching this field name.
   */
  @NonNull
  public final RecyclerView themesList;

  private FragmentThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView themesList) {
    this.rootView = rootView;
    this.themesList = themesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens through addView only when requested.
    View root = inflater.inflate(R.layout.fragment_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.rv_themes;
      RecyclerView themesList = ViewBindings.findChildViewById(rootView, id);
      if (themesList == null) {
        break missingId;
      }

      // The root is cast, not looked up, so only rv_themes can be reported missing; a root of
      // another type throws ClassCastException instead.
      return new FragmentThemeBinding((ConstraintLayout) rootView, themesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With no rv_themes present, the message holds its full resource name, ending in id/rv_themes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
