/*
 * Binds fragment_create_video_v2, a ConstraintLayout screen with back and home buttons, a preview
 * image with a play icon, a progress area, an ad card, a horizontal share strip, several texts and
 * two included sections. bind finds fourteen plain views plus two include roots, and wraps each
 * include root straight away with its own binding class's bind. The fields iLayoutFailExporting
 * and iShare therefore hold nested bindings rather than views. Any missing id stops the lookups
 * and throws with that id's resource name; otherwise all sixteen fields are set and getRoot
 * exposes the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmerio.custom.KExpandableTextView;
import com.elmerio.custom.RoundedFrameLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.photo.video.editor.slideshow.videomaker.R;

public final class FragmentCreateVideoV2Binding implements ViewBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnHome;

  /**
   * Holds a nested binding, not a view; the included section's own root is reached through its
   * getRoot and its views through its fields.
   */
  @NonNull
  public final LayoutFailExportingVideoBinding iLayoutFailExporting;

  /**
   * Also a nested binding, built by LayoutShareAppOptionBinding.bind on the view found at i_share.
   */
  @NonNull
  public final LayoutShareAppOptionBinding iShare;

  @NonNull
  public final ImageFilterView imgPreviewVideo;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final CardView layoutAds;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final HorizontalScrollView layoutShareApp;

  @NonNull
  public final ConstraintLayout layoutShareAppContainer;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RoundedFrameLayout progressIndicatorBg;

  @NonNull
  public final TextView text1;

  @NonNull
  public final KExpandableTextView text2;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final AppCompatTextView tvShareTitle;

  private FragmentCreateVideoV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnHome,
      @NonNull LayoutFailExportingVideoBinding iLayoutFailExporting,
      @NonNull LayoutShareAppOptionBinding iShare, @NonNull ImageFilterView imgPreviewVideo,
      @NonNull AppCompatImageView ivPlay, @NonNull CardView layoutAds,
      @NonNull ConstraintLayout layoutProgress, @NonNull HorizontalScrollView layoutShareApp,
      @NonNull ConstraintLayout layoutShareAppContainer,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull RoundedFrameLayout progressIndicatorBg, @NonNull TextView text1,
      @NonNull KExpandableTextView text2, @NonNull TextView textProgress,
      @NonNull AppCompatTextView tvShareTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.iLayoutFailExporting = iLayoutFailExporting;
    this.iShare = iShare;
    this.imgPreviewVideo = imgPreviewVideo;
    this.ivPlay = ivPlay;
    this.layoutAds = layoutAds;
    this.layoutProgress = layoutProgress;
    this.layoutShareApp = layoutShareApp;
    this.layoutShareAppContainer = layoutShareAppContainer;
    this.progressIndicator = progressIndicator;
    this.progressIndicatorBg = progressIndicatorBg;
    this.text1 = text1;
    this.text2 = text2;
    this.textProgress = textProgress;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateVideoV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached root without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateVideoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so this is always the layout's own root even when a parent is
    // passed for layout parameters.
    View root = inflater.inflate(R.layout.fragment_create_video_v2, parent, false);
    // Attaching by hand means a true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateVideoV2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup leaves id holding the failing id and jumps past the return to the
    // exception below.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_home;
      AppCompatImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.iLayoutFailExporting;
      // The include is fetched as a plain View because only its presence is checked here; the view
      // itself goes only to the nested bind below.
      View iLayoutFailExporting = ViewBindings.findChildViewById(rootView, id);
      if (iLayoutFailExporting == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining lookups, so
      // it is created even if a later id turns out to be missing; id is not changed by this call.
      LayoutFailExportingVideoBinding iLayoutFailExportingBinding =
          LayoutFailExportingVideoBinding.bind(iLayoutFailExporting);

      id = R.id.i_share;
      View iShare = ViewBindings.findChildViewById(rootView, id);
      if (iShare == null) {
        break missingId;
      }
      // Same pattern as the other include: the i_share view is wrapped at once, and the nested
      // binding, not the raw view, goes into the constructor.
      LayoutShareAppOptionBinding iShareBinding = LayoutShareAppOptionBinding.bind(iShare);

      id = R.id.img_preview_video;
      ImageFilterView imgPreviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviewVideo == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      CardView layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      ConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_share_app;
      HorizontalScrollView layoutShareApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareApp == null) {
        break missingId;
      }

      id = R.id.layout_share_app_container;
      ConstraintLayout layoutShareAppContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareAppContainer == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progress_indicator_bg;
      RoundedFrameLayout progressIndicatorBg = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorBg == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      // The declared type is checked on assignment, so a view of another class at text_2 fails
      // with a ClassCastException rather than the missing-view message.
      KExpandableTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      AppCompatTextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; both nested bindings are passed in place of
      // their raw include views.
      return new FragmentCreateVideoV2Binding((ConstraintLayout) rootView, btnBack, btnHome,
          iLayoutFailExportingBinding, iShareBinding, imgPreviewVideo, ivPlay, layoutAds,
          layoutProgress, layoutShareApp, layoutShareAppContainer, progressIndicator,
          progressIndicatorBg, text1, text2, textProgress, tvShareTitle);
    }
    // Only the first missing id in lookup order is reported: with both btn_home and tv_share_title
    // absent, the message names btn_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
