/*
 * Binds the player control layout to typed fields: a full-screen button, a play/pause frame, play
 * and pause images, position and duration texts and a DefaultTimeBar. inflate builds the layout
 * and passes its root to bind. bind looks up seven children by id, the first two from the app's R
 * class and the last five from another package's R class, and returns the filled object or throws
 * with the first missing id's name. The root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.photo.video.editor.slideshow.videomaker.R;

public final class ExoPlaybackControlBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView btnFullScreen;

    @NonNull
    public final FrameLayout btnPlayPause;

    @NonNull
    public final TextView exoDuration;

    @NonNull
    public final ImageView exoPause;

    @NonNull
    public final ImageView exoPlay;

    @NonNull
    public final TextView exoPosition;

    @NonNull
    public final DefaultTimeBar exoProgress;

    private ExoPlaybackControlBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView btnFullScreen,
            @NonNull FrameLayout btnPlayPause,
            @NonNull TextView exoDuration,
            @NonNull ImageView exoPause,
            @NonNull ImageView exoPlay,
            @NonNull TextView exoPosition,
            @NonNull DefaultTimeBar exoProgress
    ) {
        // Every field is assigned here once; the constructor is private and bind calls it only
        // after all seven lookups succeed.
        this.root = rootView;
        this.btnFullScreen = btnFullScreen;
        this.btnPlayPause = btnPlayPause;
        this.exoDuration = exoDuration;
        this.exoPause = exoPause;
        this.exoPlay = exoPlay;
        this.exoPosition = exoPosition;
        this.exoProgress = exoProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ExoPlaybackControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the result is detached and the root's layout_ attributes are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExoPlaybackControlBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent,
            boolean attachToParent) {
        // parent, when given, only provides layout params here; attaching is left to the addView
        // call, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.exo_playback_control_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExoPlaybackControlBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.btn_full_screen;
            ImageView btnFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (btnFullScreen == null) {
                break missingId;
            }

            id = R.id.btn_play_pause;
            FrameLayout btnPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayPause == null) {
                break missingId;
            }

            // From here on the ids come from another package's R class rather than the app's own,
            // so the layout must use those same ids for these lookups to match.
            id = com.ironsource.sdk.mediation.R.id.exo_duration;
            TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
            if (exoDuration == null) {
                break missingId;
            }

            id = com.ironsource.sdk.mediation.R.id.exo_pause;
            ImageView exoPause = ViewBindings.findChildViewById(rootView, id);
            if (exoPause == null) {
                break missingId;
            }

            id = com.ironsource.sdk.mediation.R.id.exo_play;
            ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
            if (exoPlay == null) {
                break missingId;
            }

            id = com.ironsource.sdk.mediation.R.id.exo_position;
            TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
            if (exoPosition == null) {
                break missingId;
            }

            id = com.ironsource.sdk.mediation.R.id.exo_progress;
            // The result is assigned as DefaultTimeBar, so a view with this id of any other type
            // throws ClassCastException here.
            DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
            if (exoProgress == null) {
                break missingId;
            }

            return new ExoPlaybackControlBinding((LinearLayout) rootView, btnFullScreen, btnPlayPause,
                    exoDuration, exoPause, exoPlay, exoPosition, exoProgress);
        }
        // id still holds the value of the failed lookup, and getResourceName turns it into a
        // readable package:type/entry string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
