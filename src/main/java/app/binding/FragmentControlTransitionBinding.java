/*
 * Binds a fragment layout whose ConstraintLayout root holds a single RecyclerView. bind casts the
 * root first, then looks up the list, and throws a NullPointerException naming that ID if it is
 * absent. The root is stored as both rootView and contentLayout, so getRoot and contentLayout
 * return one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class FragmentControlTransitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView transitionList;

  private FragmentControlTransitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView transitionList) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.transitionList = transitionList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControlTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControlTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that a supplied parent only determines layout parameters, and
    // addView alone performs the attach.
    View root = inflater.inflate(R.layout.fragment_control_transition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because this cast comes before the lookup, a root of another type fails with
   * ClassCastException even when the list is present.
   */
  @NonNull
  public static FragmentControlTransitionBinding bind(@NonNull View rootView) {
    // The root itself doubles as the content layout.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.rv_transition;
      RecyclerView transitionList = ViewBindings.findChildViewById(rootView, id);
      if (transitionList == null) {
        break missingId;
      }

      return new FragmentControlTransitionBinding((ConstraintLayout) rootView, contentLayout,
          transitionList);
    }
    // Only rv_transition can be missing at this point, so the message always carries that resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
