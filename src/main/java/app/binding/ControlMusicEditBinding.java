/*
 * Gives typed access to the fragment_control_music_edit_video layout: two image icons, two
 * RangeSeekBar2 sliders, three ImageFilterView controls, two text views and a divider view. The
 * inflate overloads inflate the layout detached and pass the root to bind, and bind can also be
 * called on an already-inflated view. bind looks up ten children in a fixed order and builds the
 * binding only when all of them are found; otherwise it throws, naming the first absent id. The
 * root is kept as a ConstraintLayout and returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elmerio.custom.rangeseekbar.RangeSeekBar2;
import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ControlMusicEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView audioIcon;

  @NonNull
  public final ImageFilterView changeMusicButton;

  @NonNull
  public final ImageFilterView deleteMusicButton;

  @NonNull
  public final ImageFilterView musicCutButton;

  @NonNull
  public final AppCompatImageView videoAudioIcon;

  /**
   * One of two RangeSeekBar2 fields; the two are distinct views, found under seek_bar_aud and
   * seek_bar_video_aud.
   */
  @NonNull
  public final RangeSeekBar2 audioSeekBar;

  @NonNull
  public final RangeSeekBar2 videoAudioSeekBar;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View dividerLine;

  private ControlMusicEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView audioIcon, @NonNull ImageFilterView changeMusicButton,
      @NonNull ImageFilterView deleteMusicButton, @NonNull ImageFilterView musicCutButton,
      @NonNull AppCompatImageView videoAudioIcon, @NonNull RangeSeekBar2 audioSeekBar,
      @NonNull RangeSeekBar2 videoAudioSeekBar, @NonNull AppCompatTextView durationText,
      @NonNull AppCompatTextView titleText, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.audioIcon = audioIcon;
    this.changeMusicButton = changeMusicButton;
    this.deleteMusicButton = deleteMusicButton;
    this.musicCutButton = musicCutButton;
    this.videoAudioIcon = videoAudioIcon;
    this.audioSeekBar = audioSeekBar;
    this.videoAudioSeekBar = videoAudioSeekBar;
    this.durationText = durationText;
    this.titleText = titleText;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlMusicEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlMusicEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent only lets the inflater derive layout
    // params, and attaching happens through addView, so the returned view is the layout's own
    // root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_control_music_edit_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlMusicEditBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first; a null result breaks out of this labeled block and the code
    // after it reports id. If both iv_aud and view_line were missing, only iv_aud would be named,
    // because the scan stops at the first gap.
    missingId: {
      id = R.id.iv_aud;
      AppCompatImageView audioIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.iv_change_music;
      ImageFilterView changeMusicButton = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (changeMusicButton == null) {
        break missingId;
      }

      id = R.id.iv_delete_music;
      ImageFilterView deleteMusicButton = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (deleteMusicButton == null) {
        break missingId;
      }

      id = R.id.iv_music_cut;
      ImageFilterView musicCutButton = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (musicCutButton == null) {
        break missingId;
      }

      id = R.id.iv_video_aud;
      AppCompatImageView videoAudioIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoAudioIcon == null) {
        break missingId;
      }

      id = R.id.seek_bar_aud;
      RangeSeekBar2 audioSeekBar = (RangeSeekBar2) ViewBindings.findChildViewById(rootView, id);
      if (audioSeekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_video_aud;
      RangeSeekBar2 videoAudioSeekBar = (RangeSeekBar2) ViewBindings.findChildViewById(rootView, id);
      if (videoAudioSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView durationText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_line;
      // No cast is applied here, unlike the lookups above, because the field's type is plain View;
      // any view class under view_line is accepted.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a ConstraintLayout; a view of another type
      // throws ClassCastException here, after all the lookups have succeeded.
      return new ControlMusicEditBinding((ConstraintLayout) rootView, audioIcon, changeMusicButton,
          deleteMusicButton, musicCutButton, videoAudioIcon, audioSeekBar, videoAudioSeekBar,
          durationText, titleText, dividerLine);
    }
    // getResourceName gives the id's full package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
