/*
 * Connects the views of layout fragment_color_child_border to typed fields. inflate creates the
 * tree and forwards its root to bind, which callers may also use on a tree inflated elsewhere.
 * bind fetches five children by id in a fixed order and builds the binding only if all of them
 * exist. Otherwise it throws a NullPointerException carrying the resource name of the first absent
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ColorChildBorderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBorder;

  @NonNull
  public final RelativeLayout layoutBorder;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as AppCompatSeekBar, so a view under seek_bar that is not an AppCompatSeekBar fails
   * the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvBorder;

  private ColorChildBorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBorder, @NonNull RelativeLayout layoutBorder,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatSeekBar seekBar,
      @NonNull TextView tvBorder) {
    this.rootView = rootView;
    this.imgBorder = imgBorder;
    this.layoutBorder = layoutBorder;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.tvBorder = tvBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorChildBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorChildBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the call returns the layout's root instead of the parent. The parent
    // only supplies layout params, and attachment happens below.
    View root = inflater.inflate(R.layout.fragment_color_child_border, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorChildBorderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_border;
      AppCompatImageView imgBorder = ViewBindings.findChildViewById(rootView, id);
      if (imgBorder == null) {
        break missingId;
      }

      id = R.id.layout_border;
      RelativeLayout layoutBorder = ViewBindings.findChildViewById(rootView, id);
      if (layoutBorder == null) {
        break missingId;
      }

      // Taken from another package's R class. findChildViewById compares only the integer, so it
      // matches whatever view in this tree carries that id.
      id = com.ironsource.sdk.mediation.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.ironsource.sdk.mediation.R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_border;
      TextView tvBorder = ViewBindings.findChildViewById(rootView, id);
      if (tvBorder == null) {
        break missingId;
      }

      // All five lookups passed; the root cast assumes the layout's top element is a
      // ConstraintLayout.
      return new ColorChildBorderBinding((ConstraintLayout) rootView, imgBorder, layoutBorder,
          recyclerView, seekBar, tvBorder);
    }
    // Converts the id left from the failed step to its name. For example, when tv_border is the
    // only one absent, the first four checks pass and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
