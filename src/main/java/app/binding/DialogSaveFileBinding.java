/*
 * Binds the dialog_save_file layout, exposing an editable text field, several text views, an image
 * view and a nested ConstraintLayout. The inflate overloads create the root and defer to bind.
 * bind resolves eight children by id, stopping at the first absent one with a NullPointerException
 * naming it, then builds the binding around the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSaveFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edtRename;

  @NonNull
  public final ImageView ivCaretDown;

  /**
   * Looked up under the id textView4, so the field name and the layout id differ. Renaming that id
   * in the layout requires changing the lookup in bind.
   */
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final AppCompatTextView tvShowResolution;

  @NonNull
  public final ConstraintLayout viewResolution;

  private DialogSaveFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edtRename, @NonNull ImageView ivCaretDown,
      @NonNull TextView label, @NonNull TextView tvCancel, @NonNull TextView tvNext,
      @NonNull TextView tvQuality, @NonNull AppCompatTextView tvShowResolution,
      @NonNull ConstraintLayout viewResolution) {
    this.rootView = rootView;
    this.edtRename = edtRename;
    this.ivCaretDown = ivCaretDown;
    this.label = label;
    this.tvCancel = tvCancel;
    this.tvNext = tvNext;
    this.tvQuality = tvQuality;
    this.tvShowResolution = tvShowResolution;
    this.viewResolution = viewResolution;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build the root's layout params; attaching is done
    // by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_save_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveFileBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.edtRename;
      // Cast to AppCompatEditText, so the layout must use that class or a subclass under
      // edtRename.
      AppCompatEditText edtRename = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtRename == null) {
        break missingId;
      }

      id = R.id.iv_caret_down;
      ImageView ivCaretDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCaretDown == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      TextView tvQuality = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tv_show_resolution;
      // This is the only text field typed as AppCompatTextView; a plain TextView under
      // tv_show_resolution fails this cast.
      AppCompatTextView tvShowResolution = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowResolution == null) {
        break missingId;
      }

      id = R.id.view_resolution;
      ConstraintLayout viewResolution = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewResolution == null) {
        break missingId;
      }

      return new DialogSaveFileBinding((ConstraintLayout) rootView, edtRename, ivCaretDown, label,
          tvCancel, tvNext, tvQuality, tvShowResolution, viewResolution);
    }
    // The message carries the full resource name, e.g. a layout missing iv_caret_down gives one
    // ending in id/iv_caret_down; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
