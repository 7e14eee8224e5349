/*
 * Binds the splash_item layout, a RelativeLayout root with a LinearLayout and four ImageViews.
 * inflate produces the root, and bind looks up the five children by id in a fixed order before
 * passing them to the private constructor. A missing child throws a NullPointerException that
 * names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplashItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerStype;

  @NonNull
  public final ImageView imgChange;

  @NonNull
  public final ImageView imgSplash;

  @NonNull
  public final ImageView imgSplashPress;

  @NonNull
  public final ImageView imgStype;

  private SplashItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerStype, @NonNull ImageView imgChange,
      @NonNull ImageView imgSplash, @NonNull ImageView imgSplashPress, @NonNull ImageView imgStype) {
    this.rootView = rootView;
    this.containerStype = containerStype;
    this.imgChange = imgChange;
    this.imgSplash = imgSplash;
    this.imgSplashPress = imgSplashPress;
    this.imgStype = imgStype;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can build the root's layout params; attaching is done by
    // hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.splash_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.container_stype;
      // Only this child is typed as LinearLayout; the other four lookups need ImageViews, and any
      // other class under those ids fails its cast.
      LinearLayout containerStype = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerStype == null) {
        break missingId;
      }

      id = R.id.img_change;
      ImageView imgChange = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgChange == null) {
        break missingId;
      }

      id = R.id.img_splash;
      ImageView imgSplash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSplash == null) {
        break missingId;
      }

      id = R.id.img_splash_press;
      ImageView imgSplashPress = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSplashPress == null) {
        break missingId;
      }

      id = R.id.img_stype;
      ImageView imgStype = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStype == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching the return type of getRoot.
      return new SplashItemBinding((RelativeLayout) rootView, containerStype, imgChange, imgSplash,
          imgSplashPress, imgStype);
    }
    // Lookups stop at the first gap, so the message names one id only, e.g. ending in
    // id/img_change when that view and later ones are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
