/*
 * Binds the native_ads_frag_export layout, whose root is itself a NativeAdView, to typed fields
 * for the ad's advertiser, headline, icon, media, stars, rating row and call-to-action button.
 * inflate builds the tree, attaches it only on request, and passes the root to bind. bind checks
 * each required child in order and throws a NullPointerException naming the first one absent. Both
 * getRoot and the adView field return the same root object, so either can be used wherever a
 * NativeAdView is expected.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.video.editor.slideshow.videomaker.R;

public final class NativeAdsFragExportBinding implements ViewBinding {
  /**
   * Typed as NativeAdView rather than a plain layout, so getRoot can be handed straight to code
   * that needs the ad view.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * An AppCompatImageView here, while the exit layout binds ad_icon as a plain ImageView; the
   * declared type must match the view class in this layout.
   */
  @NonNull
  public final AppCompatImageView adIcon;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final LinearLayout layoutRating;

  /**
   * This is an alias of rootView, set from the root itself in bind.
   */
  @NonNull
  public final NativeAdView adView;

  /**
   * Bound as a plain View, so only base View operations are available without a further cast.
   */
  @NonNull
  public final View viewAdIcon;

  private NativeAdsFragExportBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adAdvertiser, @NonNull AppCompatButton adCallToAction,
      @NonNull TextView adHeadline, @NonNull AppCompatImageView adIcon,
      @NonNull MediaView adMedia, @NonNull RatingBar adStars,
      @NonNull LinearLayout layoutRating, @NonNull NativeAdView adView,
      @NonNull View viewAdIcon) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adStars = adStars;
    this.layoutRating = layoutRating;
    this.adView = adView;
    this.viewAdIcon = viewAdIcon;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdsFragExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdsFragExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params because attachment is passed as false.
    View root = inflater.inflate(R.layout.native_ads_frag_export, parent, false);
    // When this flag is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdsFragExportBinding bind(@NonNull View rootView) {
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
      AppCompatImageView adIcon = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.layout_rating;
      LinearLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      // The root is cast instead of looked up because findChildViewById searches only descendants,
      // never the root. A root of another class throws ClassCastException here, before
      // view_ad_icon is checked.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.view_ad_icon;
      View viewAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewAdIcon == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as adView, so both fields hold the
      // same NativeAdView.
      return new NativeAdsFragExportBinding((NativeAdView) rootView, adAdvertiser, adCallToAction,
          adHeadline, adIcon, adMedia, adStars, layoutRating, adView, viewAdIcon);
    }
    // The id is that of the last failed lookup, rendered as a package:type/entry name, for example
    // one ending in id/layout_rating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
