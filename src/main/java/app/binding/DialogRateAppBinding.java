/*
 * Holds typed references to the rate-app dialog's views: a title and message, an icon, five star
 * images and three tappable views. inflate uses the lib_core_dialog_rate_app layout and passes its
 * root to bind. bind looks up each child in a fixed order and stops at the first absent one with a
 * NullPointerException naming its resource. The ratingContainer field is not a child but the root
 * itself, so it and getRoot refer to the same LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class DialogRateAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnRate;

  @NonNull
  public final ImageView btnRemindLater;

  @NonNull
  public final TextView dialogRatingMessage;

  @NonNull
  public final TextView dialogRatingTitle;

  @NonNull
  public final ImageView icRateApp;

  /**
   * Same object as rootView: bind fills it by casting the root, not by looking it up.
   */
  @NonNull
  public final LinearLayout ratingContainer;

  /**
   * bind requires all five star fields, so a layout with fewer star views cannot be bound at all.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  private DialogRateAppBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNo,
      @NonNull TextView btnRate, @NonNull ImageView btnRemindLater,
      @NonNull TextView dialogRatingMessage, @NonNull TextView dialogRatingTitle,
      @NonNull ImageView icRateApp, @NonNull LinearLayout ratingContainer,
      @NonNull ImageView star1, @NonNull ImageView star2, @NonNull ImageView star3,
      @NonNull ImageView star4, @NonNull ImageView star5) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnRate = btnRate;
    this.btnRemindLater = btnRemindLater;
    this.dialogRatingMessage = dialogRatingMessage;
    this.dialogRatingTitle = dialogRatingTitle;
    this.icRateApp = icRateApp;
    this.ratingContainer = ratingContainer;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true. In
   * that case parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lib_core_dialog_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from btn_no to star_5, and the first null decides the reported id. Example: if a
   * layout lacks both btn_rate and star_3, the message names btn_rate, because id was last set to
   * it before the break and star_3 is never reached.
   */
  @NonNull
  public static DialogRateAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_no;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      TextView btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.btn_remind_later;
      ImageView btnRemindLater = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindLater == null) {
        break missingId;
      }

      id = R.id.dialog_rating_message;
      TextView dialogRatingMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingMessage == null) {
        break missingId;
      }

      id = R.id.dialog_rating_title;
      TextView dialogRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRatingTitle == null) {
        break missingId;
      }

      id = R.id.ic_rate_app;
      ImageView icRateApp = ViewBindings.findChildViewById(rootView, id);
      if (icRateApp == null) {
        break missingId;
      }

      // Taken by a cast rather than a lookup because findChildViewById searches only the root's
      // descendants. This cast also means a root that is not a LinearLayout throws
      // ClassCastException here, before any star lookup runs.
      LinearLayout ratingContainer = (LinearLayout) rootView;

      id = R.id.star_1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star_5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      // The root is cast again, and the same object is passed as both rootView and
      // ratingContainer.
      return new DialogRateAppBinding((LinearLayout) rootView, btnNo, btnRate, btnRemindLater,
          dialogRatingMessage, dialogRatingTitle, icRateApp, ratingContainer, star1, star2, star3,
          star4, star5);
    }
    // id still holds the value set just before the failing lookup; getResourceName formats it as
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
