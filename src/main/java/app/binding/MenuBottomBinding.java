/*
 * Binds the menu_bottom layout: a LinearLayout root holding six LinearLayout buttons, each found
 * by id. bind checks them in order from button_adjust to button_sticker and throws on the first
 * one that is missing. The container field is not looked up; it is the root itself, so container
 * and getRoot return the same view. Both inflate overloads finish in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonAdjust;

  @NonNull
  public final LinearLayout buttonEdit;

  @NonNull
  public final LinearLayout buttonFilter;

  @NonNull
  public final LinearLayout buttonFlare;

  @NonNull
  public final LinearLayout buttonOverlay;

  @NonNull
  public final LinearLayout buttonSticker;

  /**
   * The same object as rootView, cast in bind; no id is looked up for it, so it can never be the
   * one reported missing.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * rootView and container receive the same view from bind; both are stored so callers can reach
   * it under either name.
   */
  private MenuBottomBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout buttonAdjust, @NonNull final LinearLayout buttonEdit,
      @NonNull final LinearLayout buttonFilter, @NonNull final LinearLayout buttonFlare,
      @NonNull final LinearLayout buttonOverlay, @NonNull final LinearLayout buttonSticker,
      @NonNull final LinearLayout container) {
    this.rootView = rootView;
    this.buttonAdjust = buttonAdjust;
    this.buttonEdit = buttonEdit;
    this.buttonFilter = buttonFilter;
    this.buttonFlare = buttonFlare;
    this.buttonOverlay = buttonOverlay;
    this.buttonSticker = buttonSticker;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBottomBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attach step, so the root gets no parent layout params.
    return MenuBottomBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBottomBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent; the attach
    // step is separate below.
    final View root = inflater.inflate(R.layout.menu_bottom, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return MenuBottomBinding.bind(root);
  }

  @NonNull
  public static MenuBottomBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if button_adjust through button_overlay are found but button_sticker is not, id
    // holds R.id.button_sticker when the block is left, and the exception names it.
    missingId: {
      id = R.id.button_adjust;
      final LinearLayout buttonAdjust = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdjust == null) {
        break missingId;
      }

      id = R.id.button_edit;
      final LinearLayout buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.button_filter;
      final LinearLayout buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.button_flare;
      final LinearLayout buttonFlare = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlare == null) {
        break missingId;
      }

      id = R.id.button_overlay;
      final LinearLayout buttonOverlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonOverlay == null) {
        break missingId;
      }

      id = R.id.button_sticker;
      final LinearLayout buttonSticker = ViewBindings.findChildViewById(rootView, id);
      if (buttonSticker == null) {
        break missingId;
      }

      // The root is reused with no lookup; this cast and the one below both throw
      // ClassCastException if the root is not a LinearLayout.
      final LinearLayout container = (LinearLayout) rootView;

      return new MenuBottomBinding((LinearLayout) rootView, buttonAdjust, buttonEdit, buttonFilter,
          buttonFlare, buttonOverlay, buttonSticker, container);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
