/*
 * Binds the fragment_color_child_shadow layout, which holds a RecyclerView, a radius
 * AppCompatSeekBar and two StartPointSeekBar controls, each with an icon and a label, plus the
 * layouts and Group around them. inflate produces the view tree and passes it to bind, which
 * resolves thirteen child views by id in a fixed order and stores them, with the ConstraintLayout
 * root, in final fields. If any one is absent, bind throws instead of returning a partly filled
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmerio.custom.StartPointSeekBar;
import com.photo.video.editor.slideshow.videomaker.R;

public final class FragmentColorChildShadowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id group_layout_seekbar, not from an id matching the field name; as
   * a ConstraintLayout Group, its visibility changes apply to the views it references.
   */
  @NonNull
  public final Group groupSeekbar;

  @NonNull
  public final ImageView iconX;

  @NonNull
  public final ImageView iconY;

  @NonNull
  public final ImageView imgRadius;

  @NonNull
  public final RelativeLayout layoutOpacity;

  @NonNull
  public final LinearLayout layoutXy;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatSeekBar seekBarRadius;

  /**
   * seekBarX and seekBarY use the custom StartPointSeekBar type, unlike seekBarRadius, which is
   * the AppCompat seek bar.
   */
  @NonNull
  public final StartPointSeekBar seekBarX;

  @NonNull
  public final StartPointSeekBar seekBarY;

  @NonNull
  public final TextView tvRadius;

  @NonNull
  public final TextView tvX;

  @NonNull
  public final TextView tvY;

  private FragmentColorChildShadowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupSeekbar, @NonNull ImageView iconX, @NonNull ImageView iconY,
      @NonNull ImageView imgRadius, @NonNull RelativeLayout layoutOpacity,
      @NonNull LinearLayout layoutXy, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatSeekBar seekBarRadius, @NonNull StartPointSeekBar seekBarX,
      @NonNull StartPointSeekBar seekBarY, @NonNull TextView tvRadius, @NonNull TextView tvX,
      @NonNull TextView tvY) {
    this.rootView = rootView;
    this.groupSeekbar = groupSeekbar;
    this.iconX = iconX;
    this.iconY = iconY;
    this.imgRadius = imgRadius;
    this.layoutOpacity = layoutOpacity;
    this.layoutXy = layoutXy;
    this.recyclerView = recyclerView;
    this.seekBarRadius = seekBarRadius;
    this.seekBarX = seekBarX;
    this.seekBarY = seekBarY;
    this.tvRadius = tvRadius;
    this.tvX = tvX;
    this.tvY = tvY;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColorChildShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorChildShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; here the parent only supplies layout
    // params, and addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_color_child_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColorChildShadowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The labelled block lets each failed lookup jump past the constructor with id still set to
      // the missing view, for example R.id.icon_y when only the Y icon is absent.
      id = R.id.group_layout_seekbar;
      Group groupLayoutSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (groupLayoutSeekbar == null) {
        break missingId;
      }

      id = R.id.icon_x;
      ImageView iconX = ViewBindings.findChildViewById(rootView, id);
      if (iconX == null) {
        break missingId;
      }

      id = R.id.icon_y;
      ImageView iconY = ViewBindings.findChildViewById(rootView, id);
      if (iconY == null) {
        break missingId;
      }

      id = R.id.img_radius;
      ImageView imgRadius = ViewBindings.findChildViewById(rootView, id);
      if (imgRadius == null) {
        break missingId;
      }

      id = R.id.layout_opacity;
      RelativeLayout layoutOpacity = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpacity == null) {
        break missingId;
      }

      id = R.id.layout_xy;
      LinearLayout layoutXy = ViewBindings.findChildViewById(rootView, id);
      if (layoutXy == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seek_bar_radius;
      AppCompatSeekBar seekBarRadius = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRadius == null) {
        break missingId;
      }

      id = R.id.seek_bar_x;
      StartPointSeekBar seekBarX = ViewBindings.findChildViewById(rootView, id);
      if (seekBarX == null) {
        break missingId;
      }

      id = R.id.seek_bar_y;
      StartPointSeekBar seekBarY = ViewBindings.findChildViewById(rootView, id);
      if (seekBarY == null) {
        break missingId;
      }

      id = R.id.tv_radius;
      TextView tvRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvRadius == null) {
        break missingId;
      }

      id = R.id.tv_x;
      TextView tvX = ViewBindings.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      id = R.id.tv_y;
      TextView tvY = ViewBindings.findChildViewById(rootView, id);
      if (tvY == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view; the root cast requires the top
      // element of the inflated layout to be a ConstraintLayout.
      return new FragmentColorChildShadowBinding((ConstraintLayout) rootView, groupLayoutSeekbar,
          iconX, iconY, imgRadius, layoutOpacity, layoutXy, recyclerView, seekBarRadius, seekBarX,
          seekBarY, tvRadius, tvX, tvY);
    }
    // Runs only after a break; the thrown NullPointerException carries the resource name of the
    // first missing id rather than coming from a null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
