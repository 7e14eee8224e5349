/*
 * Binds the fragment_flares layout, which mixes standard widgets with two custom view classes,
 * TagImageView and FlareView. The standard widgets are RelativeLayouts, a LinearLayout, a
 * RecyclerView and an AppCompatSeekBar. Both inflate overloads inflate the layout and call bind.
 * bind resolves nine children by id in declaration order, casts each and passes them with the root
 * to the private constructor. The first absent id ends binding with a NullPointerException naming
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.custom.flares.FlareView;
import com.ralviria.foldergallery.custom.flares.TagImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFlaresBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout rather than a button class; the cast in bind requires a RelativeLayout
   * or subclass under btn_flares_exit.
   */
  @NonNull
  public final RelativeLayout btnFlaresExit;

  @NonNull
  public final RelativeLayout btnFlaresSave;

  @NonNull
  public final RelativeLayout containerFlares;

  @NonNull
  public final TagImageView flareImage;

  @NonNull
  public final FlareView flareView;

  @NonNull
  public final LinearLayout flaresBottombar;

  @NonNull
  public final RecyclerView flaresRview;

  @NonNull
  public final AppCompatSeekBar flaresSeekbar;

  @NonNull
  public final RelativeLayout flaresTopbar;

  private FragmentFlaresBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnFlaresExit, @NonNull RelativeLayout btnFlaresSave,
      @NonNull RelativeLayout containerFlares, @NonNull TagImageView flareImage,
      @NonNull FlareView flareView, @NonNull LinearLayout flaresBottombar,
      @NonNull RecyclerView flaresRview, @NonNull AppCompatSeekBar flaresSeekbar,
      @NonNull RelativeLayout flaresTopbar) {
    this.rootView = rootView;
    this.btnFlaresExit = btnFlaresExit;
    this.btnFlaresSave = btnFlaresSave;
    this.containerFlares = containerFlares;
    this.flareImage = flareImage;
    this.flareView = flareView;
    this.flaresBottombar = flaresBottombar;
    this.flaresRview = flaresRview;
    this.flaresSeekbar = flaresSeekbar;
    this.flaresTopbar = flaresTopbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlaresBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlaresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can build the root's layout params; attaching happens by
    // hand afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_flares, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlaresBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_flares_exit;
      RelativeLayout btnFlaresExit = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnFlaresExit == null) {
        break missingId;
      }

      id = R.id.btn_flares_save;
      RelativeLayout btnFlaresSave = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnFlaresSave == null) {
        break missingId;
      }

      id = R.id.container_flares;
      RelativeLayout containerFlares = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerFlares == null) {
        break missingId;
      }

      id = R.id.flare_image;
      // The custom views are cast directly, so the layout must declare TagImageView and FlareView,
      // or subclasses, under these ids. Any other image view fails with ClassCastException.
      TagImageView flareImage = (TagImageView) ViewBindings.findChildViewById(rootView, id);
      if (flareImage == null) {
        break missingId;
      }

      id = R.id.flare_view;
      FlareView flareView = (FlareView) ViewBindings.findChildViewById(rootView, id);
      if (flareView == null) {
        break missingId;
      }

      id = R.id.flares_bottombar;
      LinearLayout flaresBottombar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flaresBottombar == null) {
        break missingId;
      }

      id = R.id.flares_rview;
      RecyclerView flaresRview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (flaresRview == null) {
        break missingId;
      }

      id = R.id.flares_seekbar;
      // Requires an AppCompatSeekBar or subclass under flares_seekbar; a view of another class
      // fails the cast even though the id is found.
      AppCompatSeekBar flaresSeekbar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (flaresSeekbar == null) {
        break missingId;
      }

      id = R.id.flares_topbar;
      RelativeLayout flaresTopbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (flaresTopbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast to RelativeLayout.
      return new FragmentFlaresBinding((RelativeLayout) rootView, btnFlaresExit, btnFlaresSave,
          containerFlares, flareImage, flareView, flaresBottombar, flaresRview, flaresSeekbar,
          flaresTopbar);
    }
    // Because lookups stop at the first gap, a layout missing both flare_view and flares_topbar
    // reports only flare_view, as a name ending in id/flare_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
