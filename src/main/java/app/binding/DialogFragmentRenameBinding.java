/*
 * Wraps the rename dialog layout, exposing a text input field and the TextInputLayout bound beside
 * it, an ad frame, and three text views for cancel, content and rename. The inflate overloads
 * create R.layout.dialog_fragment_rename detached, attach it to the parent only on request, and
 * delegate to bind. bind resolves the six children in declaration order and constructs the holder
 * only when all are present; the first absent id ends the lookup and is reported in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.photo.video.editor.slideshow.videomaker.R;

public final class DialogFragmentRenameBinding implements ViewBinding {
  /**
   * Kept private so the root is reached through getRoot, already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * The editable field itself; nameLayout is a separate view bound from its own id, til_edt_name,
   * not derived from this one.
   */
  @NonNull
  public final TextInputEditText nameEdit;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView rename;

  private DialogFragmentRenameBinding(@NonNull ConstraintLayout root,
      @NonNull TextInputEditText nameEdit, @NonNull FrameLayout nativeAds,
      @NonNull TextInputLayout nameLayout, @NonNull AppCompatTextView cancel,
      @NonNull AppCompatTextView content, @NonNull AppCompatTextView rename) {
    this.root = root;
    this.nameEdit = nameEdit;
    this.nativeAds = nativeAds;
    this.nameLayout = nameLayout;
    this.cancel = cancel;
    this.content = content;
    this.rename = rename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never inflated attached, since inflate would then return the parent and bind would search
    // and cast the wrong view; the parent, when given, only supplies layout params, and addView
    // does the attaching.
    View root = inflater.inflate(R.layout.dialog_fragment_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRenameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edt_name;
      // Lookups run in a fixed order, so when several views are absent the error names the
      // earliest in this sequence, here edt_name before any of the others.
      TextInputEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.native_ads;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.til_edt_name;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      AppCompatTextView rename = ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a ConstraintLayout; calling bind on a view
      // of another type throws ClassCastException.
      return new DialogFragmentRenameBinding((ConstraintLayout) rootView, nameEdit, nativeAds,
          nameLayout, cancel, content, rename);
    }
    // The package-qualified resource name makes the message point at the id in the layout XML
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
