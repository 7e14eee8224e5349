/*
 * Binds activity_select_language: a LinearLayout root with a back button, an apply button, a
 * search field, a RecyclerView, two text views and an included native ad layout. bind finds each
 * child by id in field order and throws on the first one missing. The ad layout is found as a
 * plain View and passed to LayoutAdNativeBinding.bind, so it is exposed as a nested binding rather
 * than as a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnApply;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText edtSearch;

  /**
   * A nested binding object, not a View; it is built from the view found under
   * R.id.layout_ad_native.
   */
  @NonNull
  public final LayoutAdNativeBinding layoutAdNative;

  /**
   * bind sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView rvLanguage;

  /**
   * Required like every other child; if its id is absent from the layout, bind throws.
   */
  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSelectLanguage;

  private SelectLanguageBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout btnApply, @NonNull final ImageView btnBack,
      @NonNull final EditText edtSearch, @NonNull final LayoutAdNativeBinding layoutAdNative,
      @NonNull final RecyclerView rvLanguage, @NonNull final TextView tvEmpty,
      @NonNull final TextView tvSelectLanguage) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnBack = btnBack;
    this.edtSearch = edtSearch;
    this.layoutAdNative = layoutAdNative;
    this.rvLanguage = rvLanguage;
    this.tvEmpty = tvEmpty;
    this.tvSelectLanguage = tvSelectLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLanguageBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attach step, so the root gets no parent layout params.
    return SelectLanguageBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLanguageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_select_language, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return SelectLanguageBinding.bind(root);
  }

  @NonNull
  public static SelectLanguageBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_apply;
      final LinearLayout btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_back;
      final ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.edt_search;
      final EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.layout_ad_native;
      // Looked up as a plain View because it is wrapped in its own binding on the next step.
      final View layoutAdNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative == null) {
        break missingId;
      }
      // This runs before rv_language is checked, so any exception thrown by the nested bind leaves
      // this method before the remaining ids are looked up.
      final LayoutAdNativeBinding binding_layoutAdNative = LayoutAdNativeBinding.bind(layoutAdNative);

      id = R.id.rv_language;
      final RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = com.ironsource.sdk.mediation.R.id.tv_empty;
      final TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_select_language;
      final TextView tvSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLanguage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of activity_select_language is not a
      // LinearLayout.
      return new SelectLanguageBinding((LinearLayout) rootView, btnApply, btnBack, edtSearch,
          binding_layoutAdNative, rvLanguage, tvEmpty, tvSelectLanguage);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
