/*
 * Binds item_music_list_ads, a LinearLayout row holding native ad views: a NativeAdView,
 * advertiser and headline TextViews, a call-to-action Button, an icon ImageView and a RatingBar.
 * bind looks up all six views by id in a fixed nested order and constructs the holder only when
 * every one is present. The holder only stores references; it sets no text, image or rating
 * itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMusicListAdsBinding implements ViewBinding {
    @NonNull
    public final TextView advertiserText;
    /**
     * Resolved last in bind, so a layout missing several ids reports one of the earlier ids before
     * ad_view.
     */
    @NonNull
    public final NativeAdView adView;
    @NonNull
    public final Button callToActionButton;
    @NonNull
    public final TextView headlineText;
    @NonNull
    public final ImageView adIcon;
    @NonNull
    public final RatingBar starsBar;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ItemMusicListAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent only provides layout params. addView does
        // the attach when attachToParent is true, which fails with NullPointerException on a null
        // parent.
        View root = inflater.inflate(R.layout.item_music_list_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Argument order is advertiser, button, headline, icon, stars, then adView. advertiserText and
     * headlineText share a type, so swapping them would compile unnoticed.
     */
    private ItemMusicListAdsBinding(@NonNull LinearLayout rootView, @NonNull TextView advertiserText, @NonNull Button callToActionButton, @NonNull TextView headlineText, @NonNull ImageView adIcon, @NonNull RatingBar starsBar, @NonNull NativeAdView adView) {
        this.rootView = rootView;
        this.advertiserText = advertiserText;
        this.callToActionButton = callToActionButton;
        this.headlineText = headlineText;
        this.adIcon = adIcon;
        this.starsBar = starsBar;
        this.adView = adView;
    }

    @NonNull
    public static ItemMusicListAdsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemMusicListAdsBinding bind(@NonNull View view) {
        // Order is ad_advertiser, ad_call_to_action, ad_headline, ad_icon, ad_stars, then ad_view.
        // Each cast fixes a widget type: a plain TextView under ad_call_to_action throws
        // ClassCastException rather than NullPointerException.
        TextView advertiserText = (TextView) ViewBindings.findChildViewById(view, R.id.ad_advertiser);
        if (advertiserText != null) {
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.ad_call_to_action);
            if (button != null) {
                TextView headlineText = (TextView) ViewBindings.findChildViewById(view, R.id.ad_headline);
                if (headlineText != null) {
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ad_icon);
                    if (imageView != null) {
                        RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(view, R.id.ad_stars);
                        if (ratingBar != null) {
                            NativeAdView nativeAdView = (NativeAdView) ViewBindings.findChildViewById(view, R.id.ad_view);
                            if (nativeAdView != null) {
                                return new ItemMusicListAdsBinding((LinearLayout) view, advertiserText, button, headlineText, imageView, ratingBar, nativeAdView);
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ad_view)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ad_stars)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ad_icon)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ad_headline)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ad_call_to_action)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ad_advertiser)));
    }
}
