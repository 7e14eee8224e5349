/*
 * Binds the views of the activity_text_input layout. The inflate overloads produce the root, and
 * bind finds each required child by id, casts it and stores it in a final field. Lookups run in
 * declaration order, and the first missing id ends binding with a NullPointerException naming it.
 * The parentLayout field is not looked up at all; it is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTextInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnClearText;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final AppCompatEditText edInput;

  @NonNull
  public final View lineSeparate;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RelativeLayout topMenu;

  private ActivityTextInputBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnClearText, @NonNull TextView btnOk, @NonNull AppCompatEditText edInput,
      @NonNull View lineSeparate, @NonNull RelativeLayout parentLayout,
      @NonNull RelativeLayout topMenu) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClearText = btnClearText;
    this.btnOk = btnOk;
    this.edInput = edInput;
    this.lineSeparate = lineSeparate;
    this.parentLayout = parentLayout;
    this.topMenu = topMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the view is added to parent afterwards, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextInputBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_clear_text;
      TextView btnClearText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnClearText == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ed_input;
      // The view under ed_input must be an AppCompatEditText or a subclass. A plain EditText there
      // fails the cast with ClassCastException rather than raising the missing-view error.
      AppCompatEditText edInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edInput == null) {
        break missingId;
      }

      id = R.id.line_separate;
      View lineSeparate = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparate == null) {
        break missingId;
      }

      // Taken from the root instead of an id lookup, so it needs no missing-view check and is the
      // same object getRoot returns.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.top_menu;
      RelativeLayout topMenu = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topMenu == null) {
        break missingId;
      }

      return new ActivityTextInputBinding((RelativeLayout) rootView, btnCancel, btnClearText, btnOk,
          edInput, lineSeparate, parentLayout, topMenu);
    }
    // Resolves the numeric id to its full resource name in the form package:id/entry. For example,
    // a layout lacking top_menu yields a message ending in id/top_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
