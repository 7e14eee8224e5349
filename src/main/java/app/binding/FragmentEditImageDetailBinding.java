/*
 * Binds the image-detail editing layout, exposing twenty views, among them a StickerView, several
 * RelativeLayout buttons, overlay panels and a HorizontalScrollView. inflate builds the layout and
 * passes its root to bind. bind finds nineteen children by id in a fixed order and stops at the
 * first missing one with a NullPointerException naming its resource. Otherwise it passes all of
 * them to the private constructor. The contentRoot field is the root itself, so it and getRoot
 * return the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;
import com.xiaopo.flying.sticker.StickerView;

public final class FragmentEditImageDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the same object is also stored in contentRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final RelativeLayout btnRepeat;

  @NonNull
  public final RelativeLayout btnSave;

  @NonNull
  public final RelativeLayout btnSyn;

  /**
   * Not looked up by id: bind fills it by casting the root, so contentRoot and rootView are
   * identical in every instance.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final FrameLayout containerMenuBottom;

  @NonNull
  public final FrameLayout containerSticker;

  @NonNull
  public final FrameLayout contentMenuIcThugLife;

  @NonNull
  public final FrameLayout flAdBanner;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final AppCompatImageView imgSyn;

  @NonNull
  public final RelativeLayout menuTop;

  @NonNull
  public final LinearLayout overlayMenu;

  @NonNull
  public final LinearLayoutCompat overlayNoise;

  @NonNull
  public final LinearLayoutCompat overlayTexture;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind assigns the lookup result to StickerView, so a view of another class under sticker_view
   * throws ClassCastException instead of binding.
   */
  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final RelativeLayout viewContentSticker;

  @NonNull
  public final HorizontalScrollView viewMenuBottom;

  /**
   * Private and does no validation; only bind calls it, after every argument has been found
   * non-null.
   */
  private FragmentEditImageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull RelativeLayout btnRepeat,
      @NonNull RelativeLayout btnSave, @NonNull RelativeLayout btnSyn,
      @NonNull ConstraintLayout contentRoot, @NonNull FrameLayout containerMenuBottom,
      @NonNull FrameLayout containerSticker, @NonNull FrameLayout contentMenuIcThugLife,
      @NonNull FrameLayout flAdBanner, @NonNull ImageView imageBg,
      @NonNull AppCompatImageView imgSyn, @NonNull RelativeLayout menuTop,
      @NonNull LinearLayout overlayMenu, @NonNull LinearLayoutCompat overlayNoise,
      @NonNull LinearLayoutCompat overlayTexture, @NonNull ProgressBar progressBar,
      @NonNull StickerView stickerView, @NonNull TextView txtTitle,
      @NonNull RelativeLayout viewContentSticker, @NonNull HorizontalScrollView viewMenuBottom) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRepeat = btnRepeat;
    this.btnSave = btnSave;
    this.btnSyn = btnSyn;
    this.contentRoot = contentRoot;
    this.containerMenuBottom = containerMenuBottom;
    this.containerSticker = containerSticker;
    this.contentMenuIcThugLife = contentMenuIcThugLife;
    this.flAdBanner = flAdBanner;
    this.imageBg = imageBg;
    this.imgSyn = imgSyn;
    this.menuTop = menuTop;
    this.overlayMenu = overlayMenu;
    this.overlayNoise = overlayNoise;
    this.overlayTexture = overlayTexture;
    this.progressBar = progressBar;
    this.stickerView = stickerView;
    this.txtTitle = txtTitle;
    this.viewContentSticker = viewContentSticker;
    this.viewMenuBottom = viewMenuBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false, then attaches by hand when asked. Passing true with a null parent
   * throws NullPointerException from addView before any binding takes place.
   */
  @NonNull
  public static FragmentEditImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id and then looks the view up under the root, leaving the block at the first
   * null. Example: if btn_save is missing, btn_back and btn_repeat are found, id becomes
   * R.id.btn_save, the break skips every later lookup, and the message names btn_save.
   */
  @NonNull
  public static FragmentEditImageDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_repeat;
      RelativeLayout btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.btn_save;
      RelativeLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_syn;
      RelativeLayout btnSyn = ViewBindings.findChildViewById(rootView, id);
      if (btnSyn == null) {
        break missingId;
      }

      // Cast instead of looked up, because this is the root and findChildViewById searches only
      // its descendants. A root that is not a ConstraintLayout throws ClassCastException here,
      // after the four button lookups but before the rest.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.container_menu_bottom;
      FrameLayout containerMenuBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerMenuBottom == null) {
        break missingId;
      }

      id = R.id.container_sticker;
      FrameLayout containerSticker = ViewBindings.findChildViewById(rootView, id);
      if (containerSticker == null) {
        break missingId;
      }

      id = R.id.content_menu_icThugLife;
      FrameLayout contentMenuIcThugLife = ViewBindings.findChildViewById(rootView, id);
      if (contentMenuIcThugLife == null) {
        break missingId;
      }

      id = R.id.fl_ad_banner;
      FrameLayout flAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (flAdBanner == null) {
        break missingId;
      }

      id = R.id.image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.img_syn;
      AppCompatImageView imgSyn = ViewBindings.findChildViewById(rootView, id);
      if (imgSyn == null) {
        break missingId;
      }

      id = R.id.menu_top;
      RelativeLayout menuTop = ViewBindings.findChildViewById(rootView, id);
      if (menuTop == null) {
        break missingId;
      }

      id = R.id.overlay_menu;
      LinearLayout overlayMenu = ViewBindings.findChildViewById(rootView, id);
      if (overlayMenu == null) {
        break missingId;
      }

      id = R.id.overlay_noise;
      LinearLayoutCompat overlayNoise = ViewBindings.findChildViewById(rootView, id);
      if (overlayNoise == null) {
        break missingId;
      }

      id = R.id.overlay_texture;
      LinearLayoutCompat overlayTexture = ViewBindings.findChildViewById(rootView, id);
      if (overlayTexture == null) {
        break missingId;
      }

      // The progress bar id constant comes from another library's R class; binding succeeds only
      // if it equals the id on the progress bar in this layout.
      id = com.ironsource.sdk.mediation.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_content_sticker;
      RelativeLayout viewContentSticker = ViewBindings.findChildViewById(rootView, id);
      if (viewContentSticker == null) {
        break missingId;
      }

      id = R.id.view_menu_bottom;
      HorizontalScrollView viewMenuBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewMenuBottom == null) {
        break missingId;
      }

      // rootView is cast a second time and passed both as the root and as contentRoot.
      return new FragmentEditImageDetailBinding((ConstraintLayout) rootView, btnBack, btnRepeat,
          btnSave, btnSyn, contentRoot, containerMenuBottom, containerSticker, contentMenuIcThugLife,
          flAdBanner, imageBg, imgSyn, menuTop, overlayMenu, overlayNoise, overlayTexture,
          progressBar, stickerView, txtTitle, viewContentSticker, viewMenuBottom);
    }
    // Runs only after a break, with id naming the first missing view. getResourceName throws
    // Resources.NotFoundException if the root's resources lack that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
