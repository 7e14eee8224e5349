/*
 * Binds a set of seven share-target buttons, each a LinearLayout, under a LinearLayout root.
 * inflate creates R.layout.layout_share_app_option detached and attaches it only on request before
 * handing it to bind. bind looks the buttons up by their btn_ ids in a fixed order and creates the
 * holder only when all seven exist; otherwise the first missing id is named in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class LayoutShareAppOptionBinding implements ViewBinding {
  /**
   * The root and every button share the LinearLayout type, but root is private and reached only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout facebook;

  @NonNull
  public final LinearLayout instagram;

  @NonNull
  public final LinearLayout messenger;

  @NonNull
  public final LinearLayout moreApp;

  @NonNull
  public final LinearLayout tiktok;

  @NonNull
  public final LinearLayout twitter;

  @NonNull
  public final LinearLayout whatsapp;

  /**
   * Private, so instances come only from bind, which passes the views in this parameter order.
   */
  private LayoutShareAppOptionBinding(@NonNull LinearLayout root, @NonNull LinearLayout facebook,
      @NonNull LinearLayout instagram, @NonNull LinearLayout messenger,
      @NonNull LinearLayout moreApp, @NonNull LinearLayout tiktok, @NonNull LinearLayout twitter,
      @NonNull LinearLayout whatsapp) {
    this.root = root;
    this.facebook = facebook;
    this.instagram = instagram;
    this.messenger = messenger;
    this.moreApp = moreApp;
    this.tiktok = tiktok;
    this.twitter = twitter;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutShareAppOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached and layout_ attributes on its
    // element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareAppOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because true would return the parent, and bind would then look up
    // the buttons under the parent and cast it to LinearLayout.
    View root = inflater.inflate(R.layout.layout_share_app_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareAppOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_facebook;
      // findChildViewById searches every level under rootView, so buttons nested in inner
      // containers are still found.
      LinearLayout facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.btn_instagram;
      LinearLayout instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.btn_messenger;
      LinearLayout messenger = ViewBindings.findChildViewById(rootView, id);
      if (messenger == null) {
        break missingId;
      }

      // The order decides which id the error names: if btn_more_app and btn_twitter are both
      // absent, the lookup stops here and reports btn_more_app.
      id = R.id.btn_more_app;
      LinearLayout moreApp = ViewBindings.findChildViewById(rootView, id);
      if (moreApp == null) {
        break missingId;
      }

      id = R.id.btn_tiktok;
      LinearLayout tiktok = ViewBindings.findChildViewById(rootView, id);
      if (tiktok == null) {
        break missingId;
      }

      id = R.id.btn_twitter;
      LinearLayout twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.btn_whatsapp;
      LinearLayout whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new LayoutShareAppOptionBinding((LinearLayout) rootView, facebook, instagram,
          messenger, moreApp, tiktok, twitter, whatsapp);
    }
    // id holds the id whose lookup returned null, and getResourceName gives its package-qualified
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
