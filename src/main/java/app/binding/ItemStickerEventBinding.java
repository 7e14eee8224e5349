/*
 * Binds the item_sticker_event layout: a RelativeLayout root with two required ImageViews. inflate
 * routes through bind. bind looks up button_thug_life, then imageview, and either returns the
 * binding or throws, naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class ItemStickerEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, cast in bind; getRoot() returns the same object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imageview;

  /**
   * Field name differs from its id, button_thug_life, which is the id named in the error if it is
   * missing.
   */
  @NonNull
  public final ImageView thugLifeButton;

  private ItemStickerEventBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ImageView imageview, @NonNull ImageView thugLifeButton) {
    this.rootView = rootView;
    this.container = container;
    this.imageview = imageview;
    this.thugLifeButton = thugLifeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root, so bind sees the right view.
    View root = inflater.inflate(R.layout.item_sticker_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerEventBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Cast before any lookup, while id is still unassigned; that compiles because no break can
      // occur before id is set.
      RelativeLayout container = (RelativeLayout) rootView;

      // Looked up before imageview even though the constructor takes imageview first, so with both
      // missing the error names button_thug_life.
      id = R.id.button_thug_life;
      ImageView thugLifeButton = ViewBindings.findChildViewById(rootView, id);
      if (thugLifeButton == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout would already have thrown ClassCastException at the
      // first cast, before any lookup.
      return new ItemStickerEventBinding((RelativeLayout) rootView, container, imageview,
          thugLifeButton);
    }
    // Reached only via a break, so id always holds one of the two looked-up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
