/*
 * Wraps the layout_native_home_activity layout, whose root is a NativeAdView, exposing its
 * headline, body, advertiser, icon, media, rating and call-to-action children plus two inner
 * LinearLayouts. inflate creates the view and delegates to bind. bind finds each child by id in a
 * fixed order and throws a NullPointerException naming the first one that is missing. The root is
 * held twice, in the private rootView returned by getRoot and in the public nativeAdView field,
 * both the same object. The binding only gathers references; it does not register these views with
 * the NativeAdView.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NativeAdBinding implements ViewBinding {
    /**
     * Private root, the same instance as nativeAdView, returned by getRoot.
     */
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final TextView advertiserView;

    @NonNull
    public final TextView bodyView;

    @NonNull
    public final AppCompatButton callToActionButton;

    @NonNull
    public final TextView headlineView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final RatingBar starsRatingBar;

    /**
     * Same object as the root, assigned from a cast in bind rather than found by id.
     */
    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout bgAdsLayout;

    /**
     * Private; bind is the only caller and passes the cast root for both rootView and
     * nativeAdView.
     */
    private NativeAdBinding(@NonNull NativeAdView rootView, @NonNull TextView advertiserView,
            @NonNull TextView bodyView, @NonNull AppCompatButton callToActionButton,
            @NonNull TextView headlineView, @NonNull ImageView iconView,
            @NonNull MediaView mediaView, @NonNull RatingBar starsRatingBar,
            @NonNull NativeAdView nativeAdView, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout bgAdsLayout) {
        this.rootView = rootView;
        this.advertiserView = advertiserView;
        this.bodyView = bodyView;
        this.callToActionButton = callToActionButton;
        this.headlineView = headlineView;
        this.iconView = iconView;
        this.mediaView = mediaView;
        this.starsRatingBar = starsRatingBar;
        this.nativeAdView = nativeAdView;
        this.contentLayout = contentLayout;
        this.bgAdsLayout = bgAdsLayout;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since otherwise addView is called on
     * it.
     */
    @NonNull
    public static NativeAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the NativeAdView itself, which bind must cast;
        // with true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.layout_native_home_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeAdBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.ad_advertiser;
            TextView advertiserView = ViewBindings.findChildViewById(rootView, id);
            if (advertiserView == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView bodyView = ViewBindings.findChildViewById(rootView, id);
            if (bodyView == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            // The call-to-action view must be an AppCompatButton; any other type under
            // ad_call_to_action fails with ClassCastException on assignment.
            AppCompatButton callToActionButton = ViewBindings.findChildViewById(rootView, id);
            if (callToActionButton == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView headlineView = ViewBindings.findChildViewById(rootView, id);
            if (headlineView == null) {
                break missingId;
            }

            id = R.id.ad_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.ad_media;
            MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }

            id = R.id.ad_stars;
            RatingBar starsRatingBar = ViewBindings.findChildViewById(rootView, id);
            if (starsRatingBar == null) {
                break missingId;
            }

            // The root cannot be found by findChildViewById, which searches only descendants, so
            // it is cast directly; a root that is not a NativeAdView throws ClassCastException
            // here, before view_1 and view_bg_Ads are checked.
            NativeAdView nativeAdView = (NativeAdView) rootView;

            id = R.id.view_1;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.view_bg_Ads;
            LinearLayout bgAdsLayout = ViewBindings.findChildViewById(rootView, id);
            if (bgAdsLayout == null) {
                break missingId;
            }

            return new NativeAdBinding((NativeAdView) rootView, advertiserView, bodyView,
                    callToActionButton, headlineView, iconView, mediaView, starsRatingBar,
                    nativeAdView, contentLayout, bgAdsLayout);
        }
        // Only reached by a break, when id holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
