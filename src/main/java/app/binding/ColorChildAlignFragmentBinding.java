/*
 * Binds the fragment_color_child_align layout: a ConstraintLayout root holding one required
 * RecyclerView. inflate hands the new root to bind. bind either returns the binding or throws,
 * naming the missing id.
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

import com.ironsource.sdk.mediation.R;

/**
 * Any adapter or layout manager for recyclerView is set up elsewhere; this class only finds the
 * view.
 */
public final class ColorChildAlignFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ColorChildAlignFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorChildAlignFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorChildAlignFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is taken from the app's R class, written out in full. The view id in bind
    // comes from the imported R class, so the two come from different generated classes.
    View root = inflater.inflate(
        com.photo.video.editor.slideshow.videomaker.R.layout.fragment_color_child_align, parent,
        false);
    // Attaching needs a non-null parent; inflation itself passes attachToRoot false so that the
    // returned view is the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorChildAlignFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The lookup uses the recycler_view id from the imported R class, so the layout must contain
      // a view carrying that exact id value.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ColorChildAlignFragmentBinding((ConstraintLayout) rootView, recyclerView);
    }
    // Example: with no matching RecyclerView, the message ends in :id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
