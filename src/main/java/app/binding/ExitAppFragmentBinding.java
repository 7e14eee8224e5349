/*
 * Binds the fragment_exit_app layout to typed fields. The layout has a native ad block
 * (advertiser, headline, icon, media, star rating, call-to-action button and the NativeAdView that
 * holds them), cancel and quit text buttons, two music images, a rating row, a bottom container,
 * and thank-you and exit message texts. bind resolves all fifteen child views in field order and
 * returns a binding only when every one is present with a compatible class; otherwise it throws.
 * The two inflate overloads differ only in whether a parent is supplied.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.video.editor.slideshow.videomaker.R;

public final class ExitAppFragmentBinding implements ViewBinding {
  /**
   * Root of the exit layout; unlike the other child views, it is never looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RatingBar adStars;

  /**
   * Here the NativeAdView is an ordinary child found by id, not the root, so it is checked like
   * any other required view.
   */
  @NonNull
  public final NativeAdView adView;

  /**
   * Bound as a TextView in this layout; the same btn_cancel id is an ImageView in the time-sticker
   * layout, so the type depends on which layout is bound.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnQuit;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivMusicBig;

  /**
   * The container whose id is layout_ad_rate, typed as a LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutAdRate;

  @NonNull
  public final RelativeLayout layoutBot;

  @NonNull
  public final TextView textMsgExit;

  @NonNull
  public final TextView textThank;

  /**
   * Private, so every instance is built by bind with fifteen verified non-null children.
   */
  private ExitAppFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull AppCompatButton adCallToAction,
      @NonNull TextView adHeadline, @NonNull ImageView adIcon, @NonNull MediaView adMedia,
      @NonNull RatingBar adStars, @NonNull NativeAdView adView, @NonNull TextView btnCancel,
      @NonNull TextView btnQuit, @NonNull ImageView ivMusic, @NonNull ImageView ivMusicBig,
      @NonNull LinearLayout layoutAdRate, @NonNull RelativeLayout layoutBot,
      @NonNull TextView textMsgExit, @NonNull TextView textThank) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adStars = adStars;
    this.adView = adView;
    this.btnCancel = btnCancel;
    this.btnQuit = btnQuit;
    this.ivMusic = ivMusic;
    this.ivMusicBig = ivMusicBig;
    this.layoutAdRate = layoutAdRate;
    this.layoutBot = layoutBot;
    this.textMsgExit = textMsgExit;
    this.textThank = textThank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitAppFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the false flag keeps the inflater from attaching the
    // view.
    View root = inflater.inflate(R.layout.fragment_exit_app, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since it is dereferenced
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitAppFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      // A missing ad_view stops the lookup here, so the later ids such as btn_quit are never
      // checked and are not reported.
      id = R.id.ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_quit;
      TextView btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_music_big;
      ImageView ivMusicBig = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicBig == null) {
        break missingId;
      }

      id = R.id.layout_ad_rate;
      LinearLayout layoutAdRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdRate == null) {
        break missingId;
      }

      id = R.id.layout_bot;
      RelativeLayout layoutBot = ViewBindings.findChildViewById(rootView, id);
      if (layoutBot == null) {
        break missingId;
      }

      id = R.id.text_msg_exit;
      TextView textMsgExit = ViewBindings.findChildViewById(rootView, id);
      if (textMsgExit == null) {
        break missingId;
      }

      id = R.id.text_thank;
      TextView textThank = ViewBindings.findChildViewById(rootView, id);
      if (textThank == null) {
        break missingId;
      }

      // The root cast happens last and succeeds only if the top element of fragment_exit_app is a
      // ConstraintLayout; otherwise a ClassCastException is thrown even though every child was
      // found.
      return new ExitAppFragmentBinding((ConstraintLayout) rootView, adAdvertiser, adCallToAction,
          adHeadline, adIcon, adMedia, adStars, adView, btnCancel, btnQuit, ivMusic, ivMusicBig,
          layoutAdRate, layoutBot, textMsgExit, textThank);
    }
    // Converts the failing id into its package:type/entry resource name, for example one ending in
    // id/ad_stars, so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
