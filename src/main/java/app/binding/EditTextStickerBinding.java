/*
 * Binds the fragment_edit_text_sticker layout. inflate builds the view tree, and bind finds
 * sixteen required children under a ConstraintLayout root and stores each in a public final field.
 * The lookups run in a fixed order, from btn_art to view_pager, and the first null result stops
 * the search. So only one missing id is reported, even when several are absent. Callers get a
 * binding only when every child was found, so the fields can be used without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each field is set once, in the private constructor, and only bind calls it, so an instance
 * always holds views taken from a single inflated tree.
 */
public final class EditTextStickerBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four btn fields are ConstraintLayout containers, not Button widgets; their type comes from
   * the layout, and bind assigns them without further checks.
   */
  @NonNull
  public final ConstraintLayout btnArt;

  @NonNull
  public final ConstraintLayout btnBackgroundColor;

  @NonNull
  public final ConstraintLayout btnKeyboard;

  @NonNull
  public final ConstraintLayout btnTime;

  /**
   * Found by R.id.et_text_content; bind only locates it and sets no text, hint or listener.
   */
  @NonNull
  public final AppCompatEditText etTextContent;

  @NonNull
  public final AppCompatImageView ivApply;

  @NonNull
  public final AppCompatImageView ivArt;

  @NonNull
  public final AppCompatImageView ivBackgroundColor;

  @NonNull
  public final AppCompatImageView ivDuration;

  @NonNull
  public final AppCompatImageView ivKeyboard;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final AppCompatTextView tvKeyboard;

  @NonNull
  public final AppCompatTextView tvTextDuration;

  @NonNull
  public final AppCompatTextView tvTextEdit;

  @NonNull
  public final AppCompatTextView tvTextStyle;

  /**
   * Found by R.id.view_pager; bind attaches no adapter, so the pager shows nothing until a caller
   * sets one.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The argument order matches the field order, and bind passes its lookups in that same order.
   * Swapping two arguments of the same type, such as ivArt and ivApply, would still compile but
   * would wire the wrong views.
   */
  private EditTextStickerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout btnArt, @NonNull final ConstraintLayout btnBackgroundColor,
      @NonNull final ConstraintLayout btnKeyboard, @NonNull final ConstraintLayout btnTime,
      @NonNull final AppCompatEditText etTextContent, @NonNull final AppCompatImageView ivApply,
      @NonNull final AppCompatImageView ivArt,
      @NonNull final AppCompatImageView ivBackgroundColor,
      @NonNull final AppCompatImageView ivDuration, @NonNull final AppCompatImageView ivKeyboard,
      @NonNull final LinearLayout layoutTop, @NonNull final AppCompatTextView tvKeyboard,
      @NonNull final AppCompatTextView tvTextDuration,
      @NonNull final AppCompatTextView tvTextEdit,
      @NonNull final AppCompatTextView tvTextStyle, @NonNull final ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnArt = btnArt;
    this.btnBackgroundColor = btnBackgroundColor;
    this.btnKeyboard = btnKeyboard;
    this.btnTime = btnTime;
    this.etTextContent = etTextContent;
    this.ivApply = ivApply;
    this.ivArt = ivArt;
    this.ivBackgroundColor = ivBackgroundColor;
    this.ivDuration = ivDuration;
    this.ivKeyboard = ivKeyboard;
    this.layoutTop = layoutTop;
    this.tvKeyboard = tvKeyboard;
    this.tvTextDuration = tvTextDuration;
    this.tvTextEdit = tvTextEdit;
    this.tvTextStyle = tvTextStyle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextStickerBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attach step, so the root is created without parent layout
    // params.
    return EditTextStickerBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextStickerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching the view; attaching happens just below.
    final View root = inflater.inflate(R.layout.fragment_edit_text_sticker, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return EditTextStickerBinding.bind(root);
  }

  @NonNull
  public static EditTextStickerBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_art;
      // The result type is inferred from the variable, so a view with this id but another type
      // fails with ClassCastException here rather than giving null.
      final ConstraintLayout btnArt = ViewBindings.findChildViewById(rootView, id);
      if (btnArt == null) {
        break missingId;
      }

      id = R.id.btn_background_color;
      final ConstraintLayout btnBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (btnBackgroundColor == null) {
        break missingId;
      }

      id = R.id.btn_keyboard;
      final ConstraintLayout btnKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_time;
      final ConstraintLayout btnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.et_text_content;
      final AppCompatEditText etTextContent = ViewBindings.findChildViewById(rootView, id);
      if (etTextContent == null) {
        break missingId;
      }

      id = R.id.iv_apply;
      final AppCompatImageView ivApply = ViewBindings.findChildViewById(rootView, id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.iv_art;
      final AppCompatImageView ivArt = ViewBindings.findChildViewById(rootView, id);
      if (ivArt == null) {
        break missingId;
      }

      id = R.id.iv_background_color;
      final AppCompatImageView ivBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundColor == null) {
        break missingId;
      }

      id = R.id.iv_duration;
      final AppCompatImageView ivDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivDuration == null) {
        break missingId;
      }

      id = R.id.iv_keyboard;
      final AppCompatImageView ivKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = R.id.layout_top;
      final LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_keyboard;
      final AppCompatTextView tvKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_text_duration;
      final AppCompatTextView tvTextDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDuration == null) {
        break missingId;
      }

      id = R.id.tv_text_edit;
      final AppCompatTextView tvTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvTextEdit == null) {
        break missingId;
      }

      id = R.id.tv_text_style;
      final AppCompatTextView tvTextStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextStyle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      final ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This is reached only after all sixteen lookups passed; the cast throws ClassCastException
      // if the inflated root is not a ConstraintLayout.
      return new EditTextStickerBinding((ConstraintLayout) rootView, btnArt, btnBackgroundColor,
          btnKeyboard, btnTime, etTextContent, ivApply, ivArt, ivBackgroundColor, ivDuration,
          ivKeyboard, layoutTop, tvKeyboard, tvTextDuration, tvTextEdit, tvTextStyle, viewPager);
    }
    // getResourceName turns the int id into package:type/entry form. For example, if tv_text_style
    // is absent, the message ends in id/tv_text_style.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
