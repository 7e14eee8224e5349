/*
 * Binds the fragment_tab_text_color layout, whose RelativeLayout root holds a FrameLayout, an
 * apply icon and a RecyclerView. inflate hands the root to bind, which checks the three ids in
 * order and throws, naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabTextColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A FrameLayout found under fragment_text_color; this binding only holds the reference and
   * places nothing in it.
   */
  @NonNull
  public final FrameLayout textColorContainer;

  @NonNull
  public final AppCompatImageView applyButton;

  @NonNull
  public final RecyclerView colorList;

  private TabTextColorBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout textColorContainer, @NonNull AppCompatImageView applyButton,
      @NonNull RecyclerView colorList) {
    this.rootView = rootView;
    this.textColorContainer = textColorContainer;
    this.applyButton = applyButton;
    this.colorList = colorList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTextColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned. addView performs the attach
    // when asked, so parent cannot be null then.
    View root = inflater.inflate(R.layout.fragment_tab_text_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTextColorBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view currently sought, which is what the failure path after this block
    // reports.
    missingId: {
      id = R.id.fragment_text_color;
      FrameLayout textColorContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (textColorContainer == null) {
        break missingId;
      }

      id = R.id.iv_apply;
      AppCompatImageView applyButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // The list id comes from another package's generated R class instead of this app's.
      id = com.ironsource.sdk.mediation.R.id.recycler_view;
      RecyclerView colorList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root is cast to RelativeLayout, so the layout must use
      // that root type or this throws ClassCastException.
      return new TabTextColorBinding((RelativeLayout) rootView, textColorContainer, applyButton,
          colorList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
