/*
 * Binds the dialog_rename layout to typed fields: a ConstraintLayout root with no and yes text
 * buttons, an EditText for the new name and a prompt text. inflate builds the layout, adds it to a
 * parent only on request, and delegates to bind. bind resolves the four children in order and
 * returns a binding only if all of them exist. If any is absent, it throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class RenameDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNoRename;

  @NonNull
  public final TextView btnYesRename;

  @NonNull
  public final EditText edtRename;

  /**
   * Bound from the id textView4, so the field name and the layout id differ; renaming either side
   * needs the lookup in bind updated to match.
   */
  @NonNull
  public final TextView textPrompt;

  /**
   * Private, so instances exist only after bind has verified all four children.
   */
  private RenameDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNoRename,
      @NonNull TextView btnYesRename, @NonNull EditText edtRename,
      @NonNull TextView textPrompt) {
    this.rootView = rootView;
    this.btnNoRename = btnNoRename;
    this.btnYesRename = btnYesRename;
    this.edtRename = edtRename;
    this.textPrompt = textPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    // Callers passing true must also pass a non-null parent, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_no_rename;
      TextView btnNoRename = ViewBindings.findChildViewById(rootView, id);
      if (btnNoRename == null) {
        break missingId;
      }

      id = R.id.btn_yes_rename;
      TextView btnYesRename = ViewBindings.findChildViewById(rootView, id);
      if (btnYesRename == null) {
        break missingId;
      }

      id = R.id.edtRename;
      EditText edtRename = ViewBindings.findChildViewById(rootView, id);
      if (edtRename == null) {
        break missingId;
      }

      // The prompt is found under textView4, not an id named after the field.
      id = R.id.textView4;
      TextView textPrompt = ViewBindings.findChildViewById(rootView, id);
      if (textPrompt == null) {
        break missingId;
      }

      // The root cast requires the dialog layout's top element to be a ConstraintLayout.
      return new RenameDialogBinding((ConstraintLayout) rootView, btnNoRename, btnYesRename,
          edtRename, textPrompt);
    }
    // Produces a package:type/entry name, for example one ending in id/edtRename, for the single
    // id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
