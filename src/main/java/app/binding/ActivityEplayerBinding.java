/*
 * Binds the player screen's layout to typed, final view references so callers reach its controls
 * without repeated lookups. Both inflate methods inflate the layout and then hand the result to
 * bind, and callers can also pass an already inflated view to bind directly. bind looks up twelve
 * views by ID in a fixed order and throws a NullPointerException naming the first ID it cannot
 * find. Only when every lookup succeeds does it build the instance. The root ConstraintLayout is
 * stored twice, as the private root and as the public contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.photo.video.editor.slideshow.videomaker.R;

public final class ActivityEplayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A ConstraintLayout helper whose visibility setting applies to every view it references, so
   * toggling it shows or hides several views at once.
   */
  @NonNull
  public final Group controlGroup;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatSeekBar durationSeekBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView currentDurationText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView videoErrorText;

  /**
   * Parameters arrive in a different order from the field declarations, and bind passes its
   * arguments by position. Swapping two parameters of the same type, such as the three TextViews,
   * would still compile but would wire the wrong view to a field.
   */
  private ActivityEplayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fullscreenButton, @NonNull ImageView playPauseButton,
      @NonNull Group controlGroup, @NonNull LinearLayout controlLayout,
      @NonNull LinearLayout errorLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull StyledPlayerView playerView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatSeekBar durationSeekBar, @NonNull Toolbar toolbar,
      @NonNull TextView currentDurationText, @NonNull TextView durationText,
      @NonNull TextView videoErrorText) {
    this.rootView = rootView;
    this.fullscreenButton = fullscreenButton;
    this.playPauseButton = playPauseButton;
    this.controlGroup = controlGroup;
    this.controlLayout = controlLayout;
    this.errorLayout = errorLayout;
    this.contentLayout = contentLayout;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.durationSeekBar = durationSeekBar;
    this.toolbar = toolbar;
    this.currentDurationText = currentDurationText;
    this.durationText = durationText;
    this.videoErrorText = videoErrorText;
  }

  /**
   * Returns the same object as contentLayout, because bind passes the root for both constructor
   * arguments.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters declared on the root in XML have no
   * container to be resolved against, and the root is attached nowhere.
   */
  @NonNull
  public static ActivityEplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still lets the inflater build layout
    // parameters for the root, and attachment, when requested, is done only by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_eplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout or the cast further down throws ClassCastException. A view
   * missing among the first five lookups is reported before that cast is reached.
   */
  @NonNull
  public static ActivityEplayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_fullscreen;
      ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.control_group;
      Group controlGroup = ViewBindings.findChildViewById(rootView, id);
      if (controlGroup == null) {
        break missingId;
      }

      id = R.id.layout_control;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      // The root itself doubles as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // This ID and the toolbar ID come from a dependency's R class rather than the app's own, so
      // the lookup matches whichever view in this layout carries that ID.
      id = com.ironsource.sdk.mediation.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sb_duration;
      AppCompatSeekBar durationSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (durationSeekBar == null) {
        break missingId;
      }

      id = com.ironsource.sdk.mediation.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_current_duration;
      TextView currentDurationText = ViewBindings.findChildViewById(rootView, id);
      if (currentDurationText == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_video_error;
      TextView videoErrorText = ViewBindings.findChildViewById(rootView, id);
      if (videoErrorText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed, and the argument positions must line up
      // with the constructor's parameter order.
      return new ActivityEplayerBinding(contentLayout, fullscreenButton, playPauseButton,
          controlGroup, controlLayout, errorLayout, contentLayout, playerView, progressBar,
          durationSeekBar, toolbar, currentDurationText, durationText, videoErrorText);
    }
    // After a break, id still holds the ID that failed. For example, if btn_play_pause is absent
    // the message ends with its full resource name, such as package:id/btn_play_pause, and the
    // lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
