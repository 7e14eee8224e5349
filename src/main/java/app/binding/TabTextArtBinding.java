/*
 * Binds the fragment_tab_text_art layout, exposing an apply icon and two RecyclerViews under a
 * ConstraintLayout root. Both inflate overloads funnel into bind, which resolves the three ids in
 * order and throws on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabTextArtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView applyButton;

  /**
   * artList and categoryList are separate views found under rv_art and rv_category; they share a
   * type but no state here.
   */
  @NonNull
  public final RecyclerView artList;

  @NonNull
  public final RecyclerView categoryList;

  private TabTextArtBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView applyButton, @NonNull RecyclerView artList,
      @NonNull RecyclerView categoryList) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.artList = artList;
    this.categoryList = categoryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTextArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTextArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the return value is this layout's root. addView attaches
    // it only when requested, and parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_tab_text_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTextArtBinding bind(@NonNull View rootView) {
    int id;
    // Setting id ahead of each lookup lets the failure path name the missing view. For example, an
    // absent rv_category is reported only after iv_apply and rv_art are found.
    missingId: {
      id = R.id.iv_apply;
      AppCompatImageView applyButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.rv_art;
      RecyclerView artList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (artList == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView categoryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      return new TabTextArtBinding((ConstraintLayout) rootView, applyButton, artList, categoryList);
    }
    // Turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
