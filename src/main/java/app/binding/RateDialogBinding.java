/*
 * Binds the dialog_rate_v2 layout. inflate builds it, and bind finds five required children under
 * a ConstraintLayout root: two AppCompatTextView buttons, an AppCompatImageView icon, and title
 * and content texts. The lookup order is btn_cancel, btn_ok, icon_emotion, tv_content, tv_title.
 * The first one missing stops bind with a NullPointerException that names it, so a returned
 * binding has every field set.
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

public final class RateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  /**
   * Found by R.id.icon_emotion; bind sets no image on it.
   */
  @NonNull
  public final AppCompatImageView iconEmotion;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The arguments follow field order, and bind passes them the same way. btnCancel, btnOk,
   * tvContent and tvTitle share a type, so a swap would compile but bind the wrong views.
   */
  private RateDialogBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView btnCancel, @NonNull final AppCompatTextView btnOk,
      @NonNull final AppCompatImageView iconEmotion, @NonNull final AppCompatTextView tvContent,
      @NonNull final AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.iconEmotion = iconEmotion;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attach step, so the root gets no parent layout params.
    return RateDialogBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.dialog_rate_v2, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return RateDialogBinding.bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with btn_cancel and btn_ok present but icon_emotion absent, the block is left while
    // id is R.id.icon_emotion; tv_content and tv_title are never checked.
    missingId: {
      id = R.id.btn_cancel;
      final AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      final AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.icon_emotion;
      final AppCompatImageView iconEmotion = ViewBindings.findChildViewById(rootView, id);
      if (iconEmotion == null) {
        break missingId;
      }

      id = R.id.tv_content;
      final AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      final AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of dialog_rate_v2 is not a
      // ConstraintLayout.
      return new RateDialogBinding((ConstraintLayout) rootView, btnCancel, btnOk, iconEmotion,
          tvContent, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
