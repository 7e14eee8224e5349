/*
 * Wraps the inflated dialog_stop_export layout, giving typed access to a native ad's advertiser,
 * body, call-to-action, headline, icon, star rating and ad container views, plus the dialog's
 * cancel, OK and message views. Both inflate methods end in bind, which resolves all ten children
 * in a fixed order. It returns a binding only when every one is present and otherwise throws for
 * the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogStopExportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advertiserText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final Button ctaButton;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RatingBar starsRating;

  /**
   * Located from the root like every other field, so bind does not check that the ad asset views
   * lie inside this container.
   */
  @NonNull
  public final NativeAdView adView;

  /**
   * Typed as TextView, so the views with IDs btn_cancel and btn_ok may be any TextView subclass,
   * such as a Button.
   */
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView messageText;

  private DialogStopExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView advertiserText,
      @NonNull TextView bodyText, @NonNull Button ctaButton, @NonNull TextView headlineText,
      @NonNull ImageView iconImage, @NonNull RatingBar starsRating, @NonNull NativeAdView adView,
      @NonNull TextView cancelText,
      @NonNull TextView okText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.advertiserText = advertiserText;
    this.bodyText = bodyText;
    this.ctaButton = ctaButton;
    this.headlineText = headlineText;
    this.iconImage = iconImage;
    this.starsRating = starsRating;
    this.adView = adView;
    this.cancelText = cancelText;
    this.okText = okText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching is done by hand below, so the inflated root,
    // not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.dialog_stop_export, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopExportBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so a break leaves id on the view that failed.
      // If ad_advertiser through ad_view are found but btn_cancel is not, the exception names
      // btn_cancel and none of the later views are searched.
      id = R.id.ad_advertiser;
      TextView advertiserText = ViewBindings.findChildViewById(rootView, id);
      if (advertiserText == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      // The result is assigned as RatingBar with no check here, so a view of another type under
      // this ID fails with ClassCastException at this assignment rather than with a missing-view
      // error.
      RatingBar starsRating = ViewBindings.findChildViewById(rootView, id);
      if (starsRating == null) {
        break missingId;
      }

      id = R.id.ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new DialogStopExportBinding((ConstraintLayout) rootView, advertiserText,
          bodyText, ctaButton, headlineText, iconImage, starsRating, adView, cancelText, okText,
          messageText);
    }
    // Reached only through a break, after a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
