/*
 * Binds the fragment_adjust layout, which has a LinearLayout root with twenty-two required
 * descendants: two bars, exit and save buttons, a seek bar, a horizontal scroll view, seven
 * adjustment buttons, a RelativeLayout container, seven numbered image views and a GPUImageView.
 * Both inflate overloads route through bind. bind checks every id in a fixed order and either
 * returns a binding whose fields all hold non-null views or throws, naming the first missing one.
 * The binding stores view references only and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bstech.filter.gpu.GPUImageView;
import com.photo.video.editor.slideshow.videomaker.R;

public final class AdjustFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value of getRoot; the public container field refers to
   * this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adjustBottombar;

  @NonNull
  public final HorizontalScrollView adjustScroll;

  @NonNull
  public final AppCompatSeekBar adjustSeekbar;

  @NonNull
  public final RelativeLayout adjustTopbar;

  @NonNull
  public final RelativeLayout btnAdjustExit;

  @NonNull
  public final RelativeLayout btnAdjustSave;

  @NonNull
  public final LinearLayout btnBrightness;

  @NonNull
  public final LinearLayout btnContrast;

  @NonNull
  public final LinearLayout btnExposure;

  @NonNull
  public final LinearLayout btnSaturation;

  @NonNull
  public final LinearLayout btnSharpen;

  @NonNull
  public final LinearLayout btnVignette;

  @NonNull
  public final LinearLayout btnWarmth;

  /**
   * Found by the id container_adjust, unlike container, which is the root itself; the two names
   * refer to different views.
   */
  @NonNull
  public final RelativeLayout containerAdjust;

  /**
   * Not looked up by id: bind casts the root into this field, so container == getRoot(). Changes
   * made through it affect the whole fragment view.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * The seven numbered image views are each found by their own id, img_adjust_1 through
   * img_adjust_7; nothing in this class ties a number to any particular button field.
   */
  @NonNull
  public final ImageView imgAdjust1;

  @NonNull
  public final ImageView imgAdjust2;

  @NonNull
  public final ImageView imgAdjust3;

  @NonNull
  public final ImageView imgAdjust4;

  @NonNull
  public final ImageView imgAdjust5;

  @NonNull
  public final ImageView imgAdjust6;

  @NonNull
  public final ImageView imgAdjust7;

  /**
   * bind only finds this view, so any image or filter setup on it is left to the caller.
   */
  @NonNull
  public final GPUImageView imgAdjustGpu;

  private AdjustFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adjustBottombar,
      @NonNull HorizontalScrollView adjustScroll, @NonNull AppCompatSeekBar adjustSeekbar,
      @NonNull RelativeLayout adjustTopbar, @NonNull RelativeLayout btnAdjustExit,
      @NonNull RelativeLayout btnAdjustSave, @NonNull LinearLayout btnBrightness,
      @NonNull LinearLayout btnContrast, @NonNull LinearLayout btnExposure,
      @NonNull LinearLayout btnSaturation, @NonNull LinearLayout btnSharpen,
      @NonNull LinearLayout btnVignette, @NonNull LinearLayout btnWarmth,
      @NonNull RelativeLayout containerAdjust, @NonNull LinearLayout container,
      @NonNull ImageView imgAdjust1,
      @NonNull ImageView imgAdjust2, @NonNull ImageView imgAdjust3, @NonNull ImageView imgAdjust4,
      @NonNull ImageView imgAdjust5, @NonNull ImageView imgAdjust6, @NonNull ImageView imgAdjust7,
      @NonNull GPUImageView imgAdjustGpu) {
    this.rootView = rootView;
    this.adjustBottombar = adjustBottombar;
    this.adjustScroll = adjustScroll;
    this.adjustSeekbar = adjustSeekbar;
    this.adjustTopbar = adjustTopbar;
    this.btnAdjustExit = btnAdjustExit;
    this.btnAdjustSave = btnAdjustSave;
    this.btnBrightness = btnBrightness;
    this.btnContrast = btnContrast;
    this.btnExposure = btnExposure;
    this.btnSaturation = btnSaturation;
    this.btnSharpen = btnSharpen;
    this.btnVignette = btnVignette;
    this.btnWarmth = btnWarmth;
    this.containerAdjust = containerAdjust;
    this.container = container;
    this.imgAdjust1 = imgAdjust1;
    this.imgAdjust2 = imgAdjust2;
    this.imgAdjust3 = imgAdjust3;
    this.imgAdjust4 = imgAdjust4;
    this.imgAdjust5 = imgAdjust5;
    this.imgAdjust6 = imgAdjust6;
    this.imgAdjust7 = imgAdjust7;
    this.imgAdjustGpu = imgAdjustGpu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdjustFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes are not turned into layout params
    // until some later parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdjustFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. That way inflate returns the layout root,
    // which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.fragment_adjust, parent, false);
    // Attaching requires a non-null parent; passing true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdjustFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Labelled block: every break skips the return with id still holding the view just searched
    // for, so one throw site serves all twenty-two lookups.
    missingId: {
      id = R.id.adjust_bottombar;
      LinearLayout adjustBottombar = ViewBindings.findChildViewById(rootView, id);
      if (adjustBottombar == null) {
        break missingId;
      }

      id = R.id.adjust_scroll;
      HorizontalScrollView adjustScroll = ViewBindings.findChildViewById(rootView, id);
      if (adjustScroll == null) {
        break missingId;
      }

      id = R.id.adjust_seekbar;
      AppCompatSeekBar adjustSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (adjustSeekbar == null) {
        break missingId;
      }

      id = R.id.adjust_topbar;
      RelativeLayout adjustTopbar = ViewBindings.findChildViewById(rootView, id);
      if (adjustTopbar == null) {
        break missingId;
      }

      id = R.id.btn_adjust_exit;
      RelativeLayout btnAdjustExit = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjustExit == null) {
        break missingId;
      }

      id = R.id.btn_adjust_save;
      RelativeLayout btnAdjustSave = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjustSave == null) {
        break missingId;
      }

      id = R.id.btn_brightness;
      LinearLayout btnBrightness = ViewBindings.findChildViewById(rootView, id);
      if (btnBrightness == null) {
        break missingId;
      }

      id = R.id.btn_contrast;
      LinearLayout btnContrast = ViewBindings.findChildViewById(rootView, id);
      if (btnContrast == null) {
        break missingId;
      }

      id = R.id.btn_exposure;
      LinearLayout btnExposure = ViewBindings.findChildViewById(rootView, id);
      if (btnExposure == null) {
        break missingId;
      }

      id = R.id.btn_saturation;
      LinearLayout btnSaturation = ViewBindings.findChildViewById(rootView, id);
      if (btnSaturation == null) {
        break missingId;
      }

      id = R.id.btn_sharpen;
      LinearLayout btnSharpen = ViewBindings.findChildViewById(rootView, id);
      if (btnSharpen == null) {
        break missingId;
      }

      id = R.id.btn_vignette;
      LinearLayout btnVignette = ViewBindings.findChildViewById(rootView, id);
      if (btnVignette == null) {
        break missingId;
      }

      id = R.id.btn_warmth;
      LinearLayout btnWarmth = ViewBindings.findChildViewById(rootView, id);
      if (btnWarmth == null) {
        break missingId;
      }

      id = R.id.container_adjust;
      RelativeLayout containerAdjust = ViewBindings.findChildViewById(rootView, id);
      if (containerAdjust == null) {
        break missingId;
      }

      // A cast, not a lookup, so id still holds container_adjust and this step is never the one
      // reported missing. A root that is not a LinearLayout throws ClassCastException here
      // instead.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.img_adjust_1;
      ImageView imgAdjust1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAdjust1 == null) {
        break missingId;
      }

      id = R.id.img_adjust_2;
      ImageView imgAdjust2 = ViewBindings.findChildViewById(rootView, id);
      if (imgAdjust2 == null) {
        break missingId;
      }

      id = R.id.img_adjust_3;
      ImageView imgAdjust3 = ViewBindings.findChildViewById(rootView, id);
      if (imgAdjust3 == null) {
        break missingId;
      }

      id = R.id.img_adjust_4;
      ImageView imgAdjust4 = ViewBindings.findChildViewById(rootView, id);
      if (imgAdjust4 == null) {
        break missingId;
      }

      id = R.id.img_adjust_5;
      ImageView imgAdjust5 = ViewBindings.findChildViewById(rootView, id);
      if (imgAdjust5 == null) {
        break missingId;
      }

      id = R.id.img_adjust_6;
      ImageView imgAdjust6 = ViewBindings.findChildViewById(rootView, id);
      if (imgAdjust6 == null) {
        break missingId;
      }

      id = R.id.img_adjust_7;
      ImageView imgAdjust7 = ViewBindings.findChildViewById(rootView, id);
      if (imgAdjust7 == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every required view was found.
      id = R.id.img_adjust_gpu;
      GPUImageView imgAdjustGpu = ViewBindings.findChildViewById(rootView, id);
      if (imgAdjustGpu == null) {
        break missingId;
      }

      // Arguments follow the lookup order above, and the same root object goes in twice, as
      // rootView and as container.
      return new AdjustFragmentBinding((LinearLayout) rootView, adjustBottombar, adjustScroll,
          adjustSeekbar, adjustTopbar, btnAdjustExit, btnAdjustSave, btnBrightness, btnContrast,
          btnExposure, btnSaturation, btnSharpen, btnVignette, btnWarmth, containerAdjust,
          container, imgAdjust1, imgAdjust2, imgAdjust3, imgAdjust4, imgAdjust5, imgAdjust6,
          imgAdjust7, imgAdjustGpu);
    }
    // Example: if img_adjust_4 is absent but all earlier ids are present, id holds
    // R.id.img_adjust_4, the message ends with :id/img_adjust_4, and the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
