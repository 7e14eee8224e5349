/*
 * Binds the fragment_sticker layout, whose root is a LinearLayout, to a holder with an exit image,
 * a FrameLayout and two RecyclerViews. inflate creates the tree and bind looks up four children by
 * id; rootLayout is not looked up but taken from the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class FragmentStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnIconExit;

  @NonNull
  public final FrameLayout layoutSticker;

  /**
   * Refers to the same object as rootView and getRoot, because bind fills it by casting the root
   * rather than by searching for it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView stickerGridview;

  @NonNull
  public final RecyclerView stickerRview;

  private FragmentStickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnIconExit,
      @NonNull FrameLayout layoutSticker, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView stickerGridview, @NonNull RecyclerView stickerRview) {
    this.rootView = rootView;
    this.btnIconExit = btnIconExit;
    this.layoutSticker = layoutSticker;
    this.rootLayout = rootLayout;
    this.stickerGridview = stickerGridview;
    this.stickerRview = stickerRview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_icon_exit;
      ImageView btnIconExit = ViewBindings.findChildViewById(rootView, id);
      if (btnIconExit == null) {
        break missingId;
      }

      id = R.id.layout_sticker;
      FrameLayout layoutSticker = ViewBindings.findChildViewById(rootView, id);
      if (layoutSticker == null) {
        break missingId;
      }

      // No lookup happens here: the root view itself becomes rootLayout, so this step cannot break
      // out of the block, but the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Checks resume after the root step; a missing sticker_gridview leaves id at
      // R.id.sticker_gridview for the message below.
      id = R.id.sticker_gridview;
      RecyclerView stickerGridview = ViewBindings.findChildViewById(rootView, id);
      if (stickerGridview == null) {
        break missingId;
      }

      id = R.id.sticker_rview;
      RecyclerView stickerRview = ViewBindings.findChildViewById(rootView, id);
      if (stickerRview == null) {
        break missingId;
      }

      return new FragmentStickerBinding((LinearLayout) rootView, btnIconExit, layoutSticker,
          rootLayout, stickerGridview, stickerRview);
    }
    // Runs only after a break, so id is always the first of btn_icon_exit, layout_sticker,
    // sticker_gridview and sticker_rview that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
