/*
 * Binds layout_native_ad_banner, whose root is a NativeAdView holding advertiser, headline and
 * tv_ad texts, an icon, a star rating with its layoutRating container and a call-to-action button.
 * bind resolves seven child ids in order and fills adView from the root itself. It then either
 * returns a complete binding or throws naming the first missing id. getRoot returns the
 * NativeAdView, the same object adView refers to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.video.editor.slideshow.videomaker.R;

public final class LayoutNativeAdBannerBinding implements ViewBinding {
  /**
   * Typed as NativeAdView rather than a layout class, so getRoot hands back the ad view directly.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final LinearLayout layoutRating;

  /**
   * Always the root itself, assigned in bind by a cast, never a separate child.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView tvAd;

  private LayoutNativeAdBannerBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adAdvertiser, @NonNull AppCompatButton adCallToAction,
      @NonNull TextView adHeadline, @NonNull ImageView adIcon, @NonNull RatingBar adStars,
      @NonNull LinearLayout layoutRating, @NonNull NativeAdView adView, @NonNull TextView tvAd) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adStars = adStars;
    this.layoutRating = layoutRating;
    this.adView = adView;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached ad view without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout's NativeAdView root even
    // when a parent is passed.
    View root = inflater.inflate(R.layout.layout_native_ad_banner, parent, false);
    // A true flag requires a non-null parent, since the view is added to it by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdBannerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks out with id holding the failing id, skipping the constructor.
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

      // Found by cast, not lookup, since findChildViewById only searches under the root; a root of
      // another type fails here with a ClassCastException, before tv_ad is checked.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.tv_ad;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      // The cast rootView is passed twice, once as the root and once as adView.
      return new LayoutNativeAdBannerBinding((NativeAdView) rootView, adAdvertiser, adCallToAction,
          adHeadline, adIcon, adStars, layoutRating, adView, tvAd);
    }
    // Only the first missing id in lookup order is reported: with ad_icon and tv_ad both absent,
    // the message names ad_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
