/*
 * Gives typed access to the views of the activity_preview layout: a preview container, the
 * flAdBanner frame, a loader layout, several image views, a seek bar with two time labels, a
 * TabLayout, a toolbar, a click target and a ViewPager. Both inflate overloads create the layout
 * and hand its root to bind. bind resolves fourteen ids in a fixed order and either builds the
 * binding or throws, naming the first id not found. The root LinearLayout is cast only after every
 * child has been found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreviewBinding implements ViewBinding {
    /**
     * Root of the layout, private and exposed through getRoot; unlike the other fields it is never
     * looked up by id.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout containerPreview;

    @NonNull
    public final FrameLayout flAdBanner;

    @NonNull
    public final LinearLayout loaderLayout;

    @NonNull
    public final ImageView frameImage;

    @NonNull
    public final ImageView playPauseImage;

    @NonNull
    public final LinearLayout durationLayout;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final SeekBar playTimeSeekBar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView endTimeText;

    @NonNull
    public final TextView timeText;

    /**
     * Typed as plain View, so a widget of any type with id video_clicker satisfies bind.
     */
    @NonNull
    public final View videoClicker;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private constructor called only from bind, after every lookup has returned non-null.
     */
    private PreviewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout containerPreview,
            @NonNull FrameLayout flAdBanner, @NonNull LinearLayout loaderLayout,
            @NonNull ImageView frameImage, @NonNull ImageView playPauseImage,
            @NonNull LinearLayout durationLayout, @NonNull ImageView previewImage,
            @NonNull SeekBar playTimeSeekBar, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
            @NonNull TextView endTimeText, @NonNull TextView timeText, @NonNull View videoClicker,
            @NonNull ViewPager viewPager) {
        this.rootLayout = rootView;
        this.containerPreview = containerPreview;
        this.flAdBanner = flAdBanner;
        this.loaderLayout = loaderLayout;
        this.frameImage = frameImage;
        this.playPauseImage = playPauseImage;
        this.durationLayout = durationLayout;
        this.previewImage = previewImage;
        this.playTimeSeekBar = playTimeSeekBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.endTimeText = endTimeText;
        this.timeText = timeText;
        this.videoClicker = videoClicker;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * No parent is given, so layout attributes on the XML root are not applied against a container
     * and nothing is attached.
     */
    @NonNull
    public static PreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the LinearLayout root rather than the parent;
        // attaching is done by hand so bind still receives that root.
        View root = inflater.inflate(R.layout.activity_preview, parent, false);
        // parent must be non-null on this path, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.container_preview;
            FrameLayout containerPreview = ViewBindings.findChildViewById(rootView, id);
            if (containerPreview == null) {
                break missingId;
            }

            id = R.id.fl_ad_banner;
            FrameLayout flAdBanner = ViewBindings.findChildViewById(rootView, id);
            if (flAdBanner == null) {
                break missingId;
            }

            // The id flLoader is assigned to a LinearLayout; a view of another type under that id
            // throws ClassCastException on assignment.
            id = R.id.flLoader;
            LinearLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (loaderLayout == null) {
                break missingId;
            }

            id = R.id.ivFrame;
            ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
            if (frameImage == null) {
                break missingId;
            }

            id = R.id.ivPlayPause;
            ImageView playPauseImage = ViewBindings.findChildViewById(rootView, id);
            if (playPauseImage == null) {
                break missingId;
            }

            id = R.id.layout_duration;
            LinearLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
            if (durationLayout == null) {
                break missingId;
            }

            id = R.id.previewImageView1;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.sbPlayTime;
            SeekBar playTimeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (playTimeSeekBar == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // This constant comes from the R class of the com.ironsource.sdk.mediation package,
            // not the app's R; the lookup compares only the int value it holds.
            id = com.ironsource.sdk.mediation.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvEndTime;
            TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
            if (endTimeText == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.video_clicker;
            View videoClicker = ViewBindings.findChildViewById(rootView, id);
            if (videoClicker == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast comes last, so a root of the wrong type throws ClassCastException only
            // after all fourteen children have been found.
            return new PreviewBinding((LinearLayout) rootView, containerPreview, flAdBanner,
                    loaderLayout, frameImage, playPauseImage, durationLayout, previewImage,
                    playTimeSeekBar, tabLayout, toolbar, endTimeText, timeText, videoClicker,
                    viewPager);
        }
        // Converts the failing id to its package:id/entry name for the message; reached only
        // through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
