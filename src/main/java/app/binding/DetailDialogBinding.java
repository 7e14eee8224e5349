/*
 * Wraps the dialog_detail layout, exposing six TextViews, all required, under a ConstraintLayout
 * root. Creation goes through inflate, which hands the root to bind whether it is left detached or
 * attached by addView. bind resolves the six ids in order and throws on the first one it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView yesButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView filePathText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView titleText;

  private DetailDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView yesButton,
      @NonNull TextView textView, @NonNull TextView durationText, @NonNull TextView filePathText,
      @NonNull TextView sizeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.yesButton = yesButton;
    this.textView = textView;
    this.durationText = durationText;
    this.filePathText = filePathText;
    this.sizeText = sizeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Attaching through addView keeps the returned value the dialog's root
    // instead of parent, and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the failure path after this block can name exactly which
    // view was missing. Lookups stop at the first null, so a later missing view goes unreported
    // until the earlier one exists.
    missingId: {
      id = R.id.btn_yes_detail;
      TextView yesButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // Looked up by an id from another package's generated R class rather than this app's own.
      id = com.applovin.mediation.R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvDuaration;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tvFilePath;
      TextView filePathText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filePathText == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView sizeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root, which getRoot then returns.
      return new DetailDialogBinding((ConstraintLayout) rootView, yesButton, textView,
          durationText, filePathText, sizeText, titleText);
    }
    // Reached only by a break, with id holding the first missing view's id, for example
    // R.id.tvFilePath if that view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
