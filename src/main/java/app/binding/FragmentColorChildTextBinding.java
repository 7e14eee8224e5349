/*
 * Binds the fragment_color_child_text layout: four AppCompatImageView buttons for align, bold,
 * italic and underline, an opacity image, SeekBar and label, two layouts and a RecyclerView, all
 * under a ConstraintLayout root. inflate creates the tree, and bind resolves the ten children by
 * id in alphabetical order and keeps them in final fields. A binding instance therefore always has
 * every field non-null; if the layout lacks one id, bind throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class FragmentColorChildTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnAlign;

  @NonNull
  public final AppCompatImageView btnBold;

  @NonNull
  public final AppCompatImageView btnItalic;

  @NonNull
  public final AppCompatImageView btnUnderline;

  @NonNull
  public final ImageView imgOpacity;

  @NonNull
  public final LinearLayout layoutBiu;

  /**
   * The id constant layout_opacity is also used by the shadow binding; each binding searches only
   * within its own root, so the two do not mix up views.
   */
  @NonNull
  public final RelativeLayout layoutOpacity;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a plain android.widget.SeekBar, so code reading it gets the framework type rather than
   * an AppCompat one.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvOpacity;

  private FragmentColorChildTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnAlign, @NonNull AppCompatImageView btnBold,
      @NonNull AppCompatImageView btnItalic, @NonNull AppCompatImageView btnUnderline,
      @NonNull ImageView imgOpacity, @NonNull LinearLayout layoutBiu,
      @NonNull RelativeLayout layoutOpacity, @NonNull RecyclerView recyclerView,
      @NonNull SeekBar seekBar, @NonNull TextView tvOpacity) {
    this.rootView = rootView;
    this.btnAlign = btnAlign;
    this.btnBold = btnBold;
    this.btnItalic = btnItalic;
    this.btnUnderline = btnUnderline;
    this.imgOpacity = imgOpacity;
    this.layoutBiu = layoutBiu;
    this.layoutOpacity = layoutOpacity;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.tvOpacity = tvOpacity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColorChildTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorChildTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; passing false here and calling addView
    // separately means both cases go through bind the same way.
    View root = inflater.inflate(R.layout.fragment_color_child_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColorChildTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The first lookup that returns null ends the block, so if both btn_bold and btn_italic are
      // absent, the message names only btn_bold.
      id = R.id.btn_align;
      AppCompatImageView btnAlign = ViewBindings.findChildViewById(rootView, id);
      if (btnAlign == null) {
        break missingId;
      }

      id = R.id.btn_bold;
      AppCompatImageView btnBold = ViewBindings.findChildViewById(rootView, id);
      if (btnBold == null) {
        break missingId;
      }

      id = R.id.btn_italic;
      AppCompatImageView btnItalic = ViewBindings.findChildViewById(rootView, id);
      if (btnItalic == null) {
        break missingId;
      }

      id = R.id.btn_underline;
      AppCompatImageView btnUnderline = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderline == null) {
        break missingId;
      }

      id = R.id.img_opacity;
      ImageView imgOpacity = ViewBindings.findChildViewById(rootView, id);
      if (imgOpacity == null) {
        break missingId;
      }

      id = R.id.layout_biu;
      LinearLayout layoutBiu = ViewBindings.findChildViewById(rootView, id);
      if (layoutBiu == null) {
        break missingId;
      }

      id = R.id.layout_opacity;
      RelativeLayout layoutOpacity = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpacity == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_opacity;
      TextView tvOpacity = ViewBindings.findChildViewById(rootView, id);
      if (tvOpacity == null) {
        break missingId;
      }

      // Reached only when every lookup is non-null; the cast assumes the root element of
      // fragment_color_child_text is a ConstraintLayout.
      return new FragmentColorChildTextBinding((ConstraintLayout) rootView, btnAlign, btnBold,
          btnItalic, btnUnderline, imgOpacity, layoutBiu, layoutOpacity, recyclerView, seekBar,
          tvOpacity);
    }
    // The id left from the lookup that broke out is converted to its resource name, so the
    // exception states which view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
