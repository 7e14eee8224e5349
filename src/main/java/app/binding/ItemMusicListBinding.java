/*
 * Binds one row of the item_music_list layout: a RelativeLayout root with an image view and three
 * text views named for artist, song name and time. inflate always goes through bind. bind checks
 * the ids in order iv, tv_artist, tv_name_song, tv_time and throws, naming the first one missing.
 * The container field is the root itself, not a separate child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class ItemMusicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as getRoot(): bind fills it by casting the root, so no layout id named container
   * is needed.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * The only image view in the row; found under the id iv.
   */
  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvNameSong;

  @NonNull
  public final TextView tvTime;

  private ItemMusicListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull AppCompatImageView iv, @NonNull TextView tvArtist, @NonNull TextView tvNameSong,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.container = container;
    this.iv = iv;
    this.tvArtist = tvArtist;
    this.tvNameSong = tvNameSong;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the row root; a RecyclerView-style parent normally
    // adds the row itself, so callers there pass false.
    View root = inflater.inflate(R.layout.item_music_list, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicListBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Checked first: a row missing both iv and tv_time reports iv.
      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // A cast between lookups. id still holds R.id.iv, but that lookup already succeeded, so a
      // failure after this point always reports a later id.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_artist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_name_song;
      TextView tvNameSong = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSong == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView and container receive the same RelativeLayout.
      return new ItemMusicListBinding((RelativeLayout) rootView, container, iv, tvArtist,
          tvNameSong, tvTime);
    }
    // The message carries the full resource name, e.g. ending in :id/tv_name_song when that text
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
