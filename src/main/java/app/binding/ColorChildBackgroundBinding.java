/*
 * Binds the views of layout fragment_color_child_background to typed fields. Either inflate loads
 * the layout and hands its root to bind, or a caller passes a tree it inflated elsewhere straight
 * to bind. bind looks up five child views by id in a fixed order and builds the instance only when
 * every one is found. Otherwise it throws a NullPointerException naming the first id that was
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class ColorChildBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgOpacity;

  @NonNull
  public final RelativeLayout layoutOpacity;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvOpacity;

  private ColorChildBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgOpacity, @NonNull RelativeLayout layoutOpacity,
      @NonNull RecyclerView recyclerView, @NonNull SeekBar seekBar, @NonNull TextView tvOpacity) {
    this.rootView = rootView;
    this.imgOpacity = imgOpacity;
    this.layoutOpacity = layoutOpacity;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.tvOpacity = tvOpacity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorChildBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorChildBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, so the returned view is the layout's own
    // root rather than the parent. The parent only supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_color_child_background, parent, false);
    // Passing true with a null parent reaches addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorChildBackgroundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_opacity;
      ImageView imgOpacity = ViewBindings.findChildViewById(rootView, id);
      if (imgOpacity == null) {
        break missingId;
      }

      id = R.id.layout_opacity;
      RelativeLayout layoutOpacity = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpacity == null) {
        break missingId;
      }

      // This id constant is read from another package's R class. The lookup still matches by
      // integer value within this view tree.
      id = com.ironsource.sdk.mediation.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.ironsource.sdk.mediation.R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_opacity;
      TextView tvOpacity = ViewBindings.findChildViewById(rootView, id);
      if (tvOpacity == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast assumes the layout's top element is
      // a ConstraintLayout.
      return new ColorChildBackgroundBinding((ConstraintLayout) rootView, imgOpacity, layoutOpacity,
          recyclerView, seekBar, tvOpacity);
    }
    // id still holds the constant assigned just before the failing break. For example, if only the
    // seek bar is missing, the first three checks pass and the seek_bar resource name ends up in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
