/*
 * Holds typed references to every view of the activity_add_music layout so callers avoid repeated
 * lookups. Callers get an instance from either inflate overload, which inflates the layout and
 * hands its root to bind, or call bind directly on a view that already holds that layout. bind
 * resolves each child id in turn and either builds the binding or throws, naming the first id it
 * could not find. Once built, the instance only exposes the views and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.view.RangeSeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddMusicBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the root to LinearLayout, so a
   * root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adBannerContainer;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled by bind with the root view itself rather than a child lookup, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView addMusicText;

  @NonNull
  public final TextView songNameText;

  @NonNull
  public final TextView noAudioText;

  @NonNull
  public final AppCompatTextView timeStampText;

  private AddMusicBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adBannerContainer, @NonNull ImageView nextButton,
      @NonNull ImageView playButton, @NonNull ImageView previousButton,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout container,
      @NonNull ProgressBar progressBar, @NonNull RangeSeekBar rangeSeekBar,
      @NonNull RecyclerView musicList, @NonNull Toolbar toolbar, @NonNull TextView addMusicText,
      @NonNull TextView songNameText, @NonNull TextView noAudioText,
      @NonNull AppCompatTextView timeStampText) {
    this.rootView = rootView;
    this.adBannerContainer = adBannerContainer;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.previousButton = previousButton;
    this.contentLayout = contentLayout;
    this.container = container;
    this.progressBar = progressBar;
    this.rangeSeekBar = rangeSeekBar;
    this.musicList = musicList;
    this.toolbar = toolbar;
    this.addMusicText = addMusicText;
    this.songNameText = songNameText;
    this.noAudioText = noAudioText;
    this.timeStampText = timeStampText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root comes back detached and the
    // caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, still passing parent so the inflater can build
    // layout params for the root. Attaching is then done by the explicit addView, which keeps the
    // returned view the layout's root rather than the parent. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_add_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null the break leaves
    // this block with id still naming that view. Lookups run in a fixed order and stop at the
    // first gap: if iv_play is absent, id holds R.id.iv_play and only that name is reported.
    missingId: {
      id = R.id.fl_ad_banner;
      FrameLayout adBannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adBannerContainer == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView nextButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView playButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView previousButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.lnView;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants but never the root itself, so the root
      // is taken by a cast instead of a lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.progressbar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rangeSeekbar;
      RangeSeekBar rangeSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      id = R.id.rvMusicList;
      RecyclerView musicList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (musicList == null) {
        break missingId;
      }

      // The toolbar id is read from another package's generated R class rather than this app's,
      // but it is still resolved against the same root.
      id = com.ironsource.sdk.mediation.R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add_music;
      TextView addMusicText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addMusicText == null) {
        break missingId;
      }

      id = R.id.tv_name_song;
      TextView songNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (songNameText == null) {
        break missingId;
      }

      id = R.id.tv_no_audio;
      TextView noAudioText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noAudioText == null) {
        break missingId;
      }

      id = R.id.tv_time_stamp;
      AppCompatTextView timeStampText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeStampText == null) {
        break missingId;
      }

      return new AddMusicBinding((LinearLayout) rootView, adBannerContainer, nextButton, playButton,
          previousButton, contentLayout, container, progressBar, rangeSeekBar, musicList, toolbar,
          addMusicText, songNameText, noAudioText, timeStampText);
    }
    // Reached only through a break; getResourceName yields the full package:type/name form of the
    // missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
