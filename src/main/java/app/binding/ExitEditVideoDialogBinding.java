/*
 * Binds the dialog_exit_edit_video layout: an icon, a content text and two AppCompatTextView
 * choices under a ConstraintLayout root. inflate produces the root and always ends in bind. bind
 * checks the four ids in order and either constructs the binding or throws, naming the first
 * absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExitEditVideoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView titleIcon;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView noButton;

  @NonNull
  public final AppCompatTextView yesButton;

  private ExitEditVideoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView titleIcon, @NonNull AppCompatTextView contentText,
      @NonNull AppCompatTextView noButton, @NonNull AppCompatTextView yesButton) {
    this.rootView = rootView;
    this.titleIcon = titleIcon;
    this.contentText = contentText;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitEditVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitEditVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's root. The explicit addView attaches it
    // only when asked, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_exit_edit_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitEditVideoDialogBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id already set to its resource id. For example, a layout
    // lacking tv_no fails after iv_title and tv_content are found, and the message names tv_no;
    // tv_yes is never looked up.
    missingId: {
      id = R.id.iv_title;
      AppCompatImageView titleIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView contentText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_no;
      AppCompatTextView noButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      AppCompatTextView yesButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      return new ExitEditVideoDialogBinding((ConstraintLayout) rootView, titleIcon, contentText,
          noButton, yesButton);
    }
    // Converts the int id to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
