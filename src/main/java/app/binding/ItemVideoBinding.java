/*
 * Wraps the item_video layout, giving typed access to its check box, thumbnail image, name,
 * duration, size and resolution text, and the more icon with its frame. inflate creates the views
 * from the layout and passes them to bind, which finds each child by id and builds the binding
 * through the private constructor. bind can also be called on a view that is already inflated.
 * Either all eight children resolve and a binding is returned, or bind throws and no binding
 * exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView nameSong;

  @NonNull
  public final ImageView thumbnailVideo;

  @NonNull
  public final TextView tvShowResolution;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final FrameLayout viewMore;

  private ItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView duration, @NonNull ImageView ivMore, @NonNull TextView nameSong,
      @NonNull ImageView thumbnailVideo, @NonNull TextView tvShowResolution,
      @NonNull TextView tvSize, @NonNull FrameLayout viewMore) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.duration = duration;
    this.ivMore = ivMore;
    this.nameSong = nameSong;
    this.thumbnailVideo = thumbnailVideo;
    this.tvShowResolution = tvShowResolution;
    this.tvSize = tvSize;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment happens only through the addView below, which
    // needs a non-null parent whenever attachToParent is true, otherwise it throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leaves id set to the first lookup that failed. Lookups
    // run in field order, so if duration and tv_size are both missing, the error names duration.
    missingId: {
      // The check box id comes from the com.applovin.sdk R class, not the app's own R, so the
      // lookup only finds a view whose id equals that class's checkbox value.
      id = com.applovin.sdk.R.id.checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.name_song;
      TextView nameSong = ViewBindings.findChildViewById(rootView, id);
      if (nameSong == null) {
        break missingId;
      }

      // The layout id is spelled thumpnail_video while the field is thumbnailVideo; renaming
      // either side means changing this lookup too.
      id = R.id.thumpnail_video;
      ImageView thumbnailVideo = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailVideo == null) {
        break missingId;
      }

      id = R.id.tv_show_resolution;
      TextView tvShowResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvShowResolution == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.view_more;
      FrameLayout viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other root type throws ClassCastException here after
      // all lookups succeed.
      return new ItemVideoBinding((ConstraintLayout) rootView, checkBox, duration, ivMore,
          nameSong, thumbnailVideo, tvShowResolution, tvSize, viewMore);
    }
    // getResourceName gives the package:type/name form of the id, making the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
