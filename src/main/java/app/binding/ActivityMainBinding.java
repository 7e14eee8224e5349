/*
 * Inflates or wraps the main screen layout and resolves its required child views into typed, final
 * fields in one pass. inflate inflates activity_main and hands the new root to bind, while bind
 * can also be called directly on a view that already holds that layout. bind looks the ids up in a
 * fixed order, and the first lookup that comes back empty ends the search and throws an exception
 * naming that id. A binding object therefore exists only once every field is filled, and getRoot
 * exposes the root as a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmerio.custom.RoundedFrameLayout;
import com.photo.video.editor.slideshow.videomaker.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; bind fills it by casting the view it was
   * given, so it is that same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnCreateVideo;

  @NonNull
  public final RoundedFrameLayout btnCreateVideo1;

  @NonNull
  public final ImageView btnEditVideo;

  @NonNull
  public final ImageView btnFeedback;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final ImageView btnViewVideo1;

  @NonNull
  public final FrameLayout containerMain;

  @NonNull
  public final ImageView ivBgPro;

  @NonNull
  public final ImageView ivRate;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSlide;

  @NonNull
  public final FrameLayout nativeAdHolder;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvEditVideo;

  @NonNull
  public final TextView tvViewSlide;

  @NonNull
  public final TextView videoEditor;

  @NonNull
  public final ConstraintLayout viewBottom1;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each argument
   * is non-null; the parameter order must match the argument order in bind's final new call.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnCreateVideo, @NonNull RoundedFrameLayout btnCreateVideo1,
      @NonNull ImageView btnEditVideo, @NonNull ImageView btnFeedback, @NonNull ImageView btnInfo,
      @NonNull ImageView btnViewVideo1, @NonNull FrameLayout containerMain,
      @NonNull ImageView ivBgPro, @NonNull ImageView ivRate, @NonNull ImageView ivSetting,
      @NonNull ImageView ivShare, @NonNull ImageView ivSlide, @NonNull FrameLayout nativeAdHolder,
      @NonNull TextView tv, @NonNull TextView tvEditVideo, @NonNull TextView tvViewSlide,
      @NonNull TextView videoEditor, @NonNull ConstraintLayout viewBottom1) {
    this.rootView = rootView;
    this.btnCreateVideo = btnCreateVideo;
    this.btnCreateVideo1 = btnCreateVideo1;
    this.btnEditVideo = btnEditVideo;
    this.btnFeedback = btnFeedback;
    this.btnInfo = btnInfo;
    this.btnViewVideo1 = btnViewVideo1;
    this.containerMain = containerMain;
    this.ivBgPro = ivBgPro;
    this.ivRate = ivRate;
    this.ivSetting = ivSetting;
    this.ivShare = ivShare;
    this.ivSlide = ivSlide;
    this.nativeAdHolder = nativeAdHolder;
    this.tv = tv;
    this.tvEditVideo = tvEditVideo;
    this.tvViewSlide = tvViewSlide;
    this.videoEditor = videoEditor;
    this.viewBottom1 = viewBottom1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; a non-null parent still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for failures: each null lookup breaks out with id still
    // holding the failing id, and only the path where everything is found reaches the return
    // inside the block.
    missingId: {
      id = R.id.btnCreateVideo;
      // findChildViewById searches the children of rootView and below, so each id must sit on a
      // descendant, not on the root itself.
      ConstraintLayout btnCreateVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateVideo == null) {
        break missingId;
      }

      id = R.id.btnCreateVideo1;
      RoundedFrameLayout btnCreateVideo1 = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateVideo1 == null) {
        break missingId;
      }

      id = R.id.btn_edit_video;
      ImageView btnEditVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnEditVideo == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      ImageView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_info;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnViewVideo1;
      ImageView btnViewVideo1 = ViewBindings.findChildViewById(rootView, id);
      if (btnViewVideo1 == null) {
        break missingId;
      }

      id = R.id.container_main;
      FrameLayout containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.iv_bg_pro;
      ImageView ivBgPro = ViewBindings.findChildViewById(rootView, id);
      if (ivBgPro == null) {
        break missingId;
      }

      id = R.id.iv_rate;
      ImageView ivRate = ViewBindings.findChildViewById(rootView, id);
      if (ivRate == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_slide;
      ImageView ivSlide = ViewBindings.findChildViewById(rootView, id);
      if (ivSlide == null) {
        break missingId;
      }

      id = R.id.native_ad_holder;
      FrameLayout nativeAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdHolder == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_edit_video;
      TextView tvEditVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvEditVideo == null) {
        break missingId;
      }

      id = R.id.tv_view_slide;
      TextView tvViewSlide = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSlide == null) {
        break missingId;
      }

      id = R.id.video_editor;
      TextView videoEditor = ViewBindings.findChildViewById(rootView, id);
      if (videoEditor == null) {
        break missingId;
      }

      id = R.id.view_bottom1;
      ConstraintLayout viewBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom1 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all eighteen lookups succeed; a root of
      // another type fails here with a ClassCastException rather than the missing-view message.
      return new ActivityMainBinding((ConstraintLayout) rootView, btnCreateVideo, btnCreateVideo1,
          btnEditVideo, btnFeedback, btnInfo, btnViewVideo1, containerMain, ivBgPro, ivRate,
          ivSetting, ivShare, ivSlide, nativeAdHolder, tv, tvEditVideo, tvViewSlide, videoEditor,
          viewBottom1);
    }
    // Reached only through a break; getResourceName turns the failing id into its full package,
    // type and entry name. If both btn_edit_video and tv are missing, only btn_edit_video is
    // named, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing required view ends here, so bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
