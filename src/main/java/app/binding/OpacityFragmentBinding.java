/*
 * Binds the fragment_opacity layout: a LinearLayout root containing one required SeekBar. inflate
 * hands the root to bind. bind returns the binding or throws, naming the missing id. The container
 * field is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class OpacityFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot(), filled by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * A plain SeekBar, found by the id btn_seek_bar despite the field name.
   */
  @NonNull
  public final SeekBar seekBar;

  private OpacityFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.container = container;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpacityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpacityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; parent is still used for layout
    // params when given.
    View root = inflater.inflate(R.layout.fragment_opacity, parent, false);
    // Passing true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpacityFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The only lookup, so any missing-view error from this class names btn_seek_bar.
      id = R.id.btn_seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Done after the lookup, so a root that is not a LinearLayout throws ClassCastException only
      // once the seek bar was found.
      LinearLayout container = (LinearLayout) rootView;

      return new OpacityFragmentBinding((LinearLayout) rootView, container, seekBar);
    }
    // Example message ending: :id/btn_seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
