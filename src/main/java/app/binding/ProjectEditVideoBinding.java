/*
 * Binds layout fragment_project_edit_video to twenty-three typed fields plus its ConstraintLayout
 * root. inflate loads the layout without attaching it, optionally adds it to the given parent, and
 * then calls bind; bind can also be used on a root inflated elsewhere. bind resolves each child by
 * id in a fixed order and stops at the first one not found, throwing a NullPointerException that
 * names that id. Only when all are present does it pass them, in the same order, to the private
 * constructor. Lookups go by id alone, so each view's class in the layout must be assignable to
 * its field type, or the assignment throws ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bs.tech.hsticker.StickerView;
import com.elmerio.custom.UnpressedLinearLayout;
import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only and keeps no state beyond its final fields, so each instance belongs to
 * the one view tree it was bound from.
 */
public final class ProjectEditVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundControl;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final FrameLayout flControlSticker;

  @NonNull
  public final FrameLayout flEditEffect;

  @NonNull
  public final FrameLayout flSticker;

  @NonNull
  public final UnpressedLinearLayout layoutTime;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvControl;

  @NonNull
  public final AppCompatSeekBar seekBarProgress;

  @NonNull
  public final FrameLayout slideGlViewContainer;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final TextView templateDuration;

  @NonNull
  public final TextView templateTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final AppCompatTextView tvRatio;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ViewPager2 viewPagerControl;

  @NonNull
  public final View viewPlus50;

  @NonNull
  public final View viewSeeking;

  /**
   * Private, so instances come only from bind. Its parameter order must match the argument list in
   * bind, because several parameters share a type and a swap would compile but wire the wrong
   * views; templateDuration and templateTime, for example, are both TextView.
   */
  private ProjectEditVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundControl, @NonNull AppCompatImageView btnBack,
      @NonNull ImageView btnPlayPause, @NonNull TextView btnSave,
      @NonNull FrameLayout flControlSticker, @NonNull FrameLayout flEditEffect,
      @NonNull FrameLayout flSticker, @NonNull UnpressedLinearLayout layoutTime,
      @NonNull ConstraintLayout layoutTop, @NonNull View line, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvControl, @NonNull AppCompatSeekBar seekBarProgress,
      @NonNull FrameLayout slideGlViewContainer, @NonNull StickerView stickerView,
      @NonNull TextView templateDuration, @NonNull TextView templateTime,
      @NonNull TextView tvDuration, @NonNull AppCompatTextView tvRatio, @NonNull TextView tvTime,
      @NonNull ViewPager2 viewPagerControl, @NonNull View viewPlus50, @NonNull View viewSeeking) {
    this.rootView = rootView;
    this.backgroundControl = backgroundControl;
    this.btnBack = btnBack;
    this.btnPlayPause = btnPlayPause;
    this.btnSave = btnSave;
    this.flControlSticker = flControlSticker;
    this.flEditEffect = flEditEffect;
    this.flSticker = flSticker;
    this.layoutTime = layoutTime;
    this.layoutTop = layoutTop;
    this.line = line;
    this.progressBar = progressBar;
    this.rvControl = rvControl;
    this.seekBarProgress = seekBarProgress;
    this.slideGlViewContainer = slideGlViewContainer;
    this.stickerView = stickerView;
    this.templateDuration = templateDuration;
    this.templateTime = templateTime;
    this.tvDuration = tvDuration;
    this.tvRatio = tvRatio;
    this.tvTime = tvTime;
    this.viewPagerControl = viewPagerControl;
    this.viewPlus50 = viewPlus50;
    this.viewSeeking = viewSeeking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectEditVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, so the returned root is always the inflated
    // layout. Passing true there would return the parent instead, which bind could not cast.
    View root = inflater.inflate(R.layout.fragment_project_edit_video, parent, false);
    // Adding after inflation gives the same attached result. A null parent with true throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectEditVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches the views below rootView, not rootView itself, so the root's
      // own id never satisfies a lookup.
      id = R.id.background_control;
      View backgroundControl = ViewBindings.findChildViewById(rootView, id);
      if (backgroundControl == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.fl_control_sticker;
      FrameLayout flControlSticker = ViewBindings.findChildViewById(rootView, id);
      if (flControlSticker == null) {
        break missingId;
      }

      id = R.id.fl_edit_effect;
      FrameLayout flEditEffect = ViewBindings.findChildViewById(rootView, id);
      if (flEditEffect == null) {
        break missingId;
      }

      id = R.id.fl_sticker;
      FrameLayout flSticker = ViewBindings.findChildViewById(rootView, id);
      if (flSticker == null) {
        break missingId;
      }

      id = R.id.layout_time;
      UnpressedLinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // This constant and the one for progress_bar below are read from another package's R class;
      // matching is by integer value inside this tree.
      id = com.ironsource.sdk.mediation.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = com.ironsource.sdk.mediation.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_control;
      RecyclerView rvControl = ViewBindings.findChildViewById(rootView, id);
      if (rvControl == null) {
        break missingId;
      }

      id = R.id.seek_bar_progress;
      AppCompatSeekBar seekBarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.slideGlViewContainer;
      FrameLayout slideGlViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (slideGlViewContainer == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.template_duration;
      TextView templateDuration = ViewBindings.findChildViewById(rootView, id);
      if (templateDuration == null) {
        break missingId;
      }

      id = R.id.template_time;
      TextView templateTime = ViewBindings.findChildViewById(rootView, id);
      if (templateTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      AppCompatTextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_pager_control;
      ViewPager2 viewPagerControl = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerControl == null) {
        break missingId;
      }

      id = R.id.view_plus_50;
      View viewPlus50 = ViewBindings.findChildViewById(rootView, id);
      if (viewPlus50 == null) {
        break missingId;
      }

      id = R.id.view_seeking;
      View viewSeeking = ViewBindings.findChildViewById(rootView, id);
      if (viewSeeking == null) {
        break missingId;
      }

      // Reached only when all twenty-three views were found. Arguments follow the constructor's
      // parameter order, and the root cast throws ClassCastException if the layout's top element
      // is not a ConstraintLayout.
      return new ProjectEditVideoBinding((ConstraintLayout) rootView, backgroundControl, btnBack,
          btnPlayPause, btnSave, flControlSticker, flEditEffect, flSticker, layoutTime, layoutTop,
          line, progressBar, rvControl, seekBarProgress, slideGlViewContainer, stickerView,
          templateDuration, templateTime, tvDuration, tvRatio, tvTime, viewPagerControl, viewPlus50,
          viewSeeking);
    }
    // id still holds the constant assigned just before the failing break. For example, if
    // view_seeking alone is absent, every earlier check passes and the message names
    // view_seeking's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
