/*
 * Binds the image editing screen: a top bar with exit and save controls, an image container, a
 * bottom bar of crop, flip and rotate button containers, and a set of image views. The inflate
 * overloads create R.layout.fragment_edit unattached, add it to a parent only when asked, then
 * pass it to bind. bind resolves seventeen children one after another by id and only then
 * constructs the holder with the root cast to RelativeLayout. Any absent child stops the sequence
 * and raises a NullPointerException naming that child's id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class FragmentEditBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as RelativeLayout. bottom, editTopbar and the exit and save
   * buttons are also RelativeLayouts, but they are separate children found by id, never the root.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout bottom;

  /**
   * The four crop, flip and rotate buttons are LinearLayoutCompat containers, while exit and save
   * are RelativeLayouts; listeners set through View methods work on either type.
   */
  @NonNull
  public final LinearLayoutCompat btnCrop;

  @NonNull
  public final RelativeLayout btnEditExit;

  @NonNull
  public final RelativeLayout btnEditSave;

  @NonNull
  public final LinearLayoutCompat btnFlipLeft;

  @NonNull
  public final LinearLayoutCompat btnFlipTop;

  @NonNull
  public final LinearLayoutCompat btnRotateLeft;

  @NonNull
  public final LinearLayoutCompat btnRotateRight;

  @NonNull
  public final LinearLayout editBottombar;

  @NonNull
  public final RelativeLayout editTopbar;

  @NonNull
  public final RelativeLayout imageContainer;

  /**
   * Found by its own id anywhere under the root, not through imageContainer; the binding records
   * no parent-child relation between any of its views.
   */
  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgEditCrop;

  @NonNull
  public final ImageView imgEditFlipR;

  @NonNull
  public final ImageView imgEditFlipT;

  @NonNull
  public final ImageView imgEditRotateL;

  @NonNull
  public final ImageView imgEditRotateR;

  /**
   * Takes the eighteen views in the same order bind finds them; being private, bind is the only
   * way to get an instance, and every field is set once and is final.
   */
  private FragmentEditBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout bottom,
      @NonNull LinearLayoutCompat btnCrop, @NonNull RelativeLayout btnEditExit,
      @NonNull RelativeLayout btnEditSave, @NonNull LinearLayoutCompat btnFlipLeft,
      @NonNull LinearLayoutCompat btnFlipTop, @NonNull LinearLayoutCompat btnRotateLeft,
      @NonNull LinearLayoutCompat btnRotateRight, @NonNull LinearLayout editBottombar,
      @NonNull RelativeLayout editTopbar, @NonNull RelativeLayout imageContainer,
      @NonNull ImageView imgEdit, @NonNull ImageView imgEditCrop, @NonNull ImageView imgEditFlipR,
      @NonNull ImageView imgEditFlipT, @NonNull ImageView imgEditRotateL,
      @NonNull ImageView imgEditRotateR) {
    this.root = root;
    this.bottom = bottom;
    this.btnCrop = btnCrop;
    this.btnEditExit = btnEditExit;
    this.btnEditSave = btnEditSave;
    this.btnFlipLeft = btnFlipLeft;
    this.btnFlipTop = btnFlipTop;
    this.btnRotateLeft = btnRotateLeft;
    this.btnRotateRight = btnRotateRight;
    this.editBottombar = editBottombar;
    this.editTopbar = editTopbar;
    this.imageContainer = imageContainer;
    this.imgEdit = imgEdit;
    this.imgEditCrop = imgEditCrop;
    this.imgEditFlipR = imgEditFlipR;
    this.imgEditFlipT = imgEditFlipT;
    this.imgEditRotateL = imgEditRotateL;
    this.imgEditRotateR = imgEditRotateR;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false: the returned root is detached and gets no parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, because with attachToRoot true it would return the
    // parent, and bind's RelativeLayout cast and lookups would act on that instead of the layout
    // root.
    View root = inflater.inflate(R.layout.fragment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = com.unity3d.ads.R.id.bottom;
      // Each step assigns id before searching, so after a failed lookup id holds exactly that
      // view's id for the message below.
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_crop;
      LinearLayoutCompat btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.btn_edit_exit;
      RelativeLayout btnEditExit = ViewBindings.findChildViewById(rootView, id);
      if (btnEditExit == null) {
        break missingId;
      }

      id = R.id.btn_edit_save;
      RelativeLayout btnEditSave = ViewBindings.findChildViewById(rootView, id);
      if (btnEditSave == null) {
        break missingId;
      }

      id = R.id.btn_flip_left;
      LinearLayoutCompat btnFlipLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnFlipLeft == null) {
        break missingId;
      }

      id = R.id.btn_flip_top;
      LinearLayoutCompat btnFlipTop = ViewBindings.findChildViewById(rootView, id);
      if (btnFlipTop == null) {
        break missingId;
      }

      id = R.id.btn_rotate_left;
      LinearLayoutCompat btnRotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnRotateLeft == null) {
        break missingId;
      }

      id = R.id.btn_rotate_right;
      LinearLayoutCompat btnRotateRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRotateRight == null) {
        break missingId;
      }

      // The bars are looked up after all the buttons; order matters only for which id is reported
      // when several are absent, e.g. with edit_bottombar and img_edit both missing, the error
      // names edit_bottombar.
      id = R.id.edit_bottombar;
      LinearLayout editBottombar = ViewBindings.findChildViewById(rootView, id);
      if (editBottombar == null) {
        break missingId;
      }

      id = R.id.edit_topbar;
      RelativeLayout editTopbar = ViewBindings.findChildViewById(rootView, id);
      if (editTopbar == null) {
        break missingId;
      }

      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_edit_crop;
      ImageView imgEditCrop = ViewBindings.findChildViewById(rootView, id);
      if (imgEditCrop == null) {
        break missingId;
      }

      id = R.id.img_edit_flipR;
      ImageView imgEditFlipR = ViewBindings.findChildViewById(rootView, id);
      if (imgEditFlipR == null) {
        break missingId;
      }

      id = R.id.img_edit_flipT;
      ImageView imgEditFlipT = ViewBindings.findChildViewById(rootView, id);
      if (imgEditFlipT == null) {
        break missingId;
      }

      id = R.id.img_edit_rotateL;
      ImageView imgEditRotateL = ViewBindings.findChildViewById(rootView, id);
      if (imgEditRotateL == null) {
        break missingId;
      }

      id = R.id.img_edit_rotateR;
      ImageView imgEditRotateR = ViewBindings.findChildViewById(rootView, id);
      if (imgEditRotateR == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups return non-null; the cast requires a
      // RelativeLayout root and throws ClassCastException otherwise.
      return new FragmentEditBinding((RelativeLayout) rootView, bottom, btnCrop, btnEditExit,
          btnEditSave, btnFlipLeft, btnFlipTop, btnRotateLeft, btnRotateRight, editBottombar,
          editTopbar, imageContainer, imgEdit, imgEditCrop, imgEditFlipR, imgEditFlipT,
          imgEditRotateL, imgEditRotateR);
    }
    // id still holds the value assigned just before the lookup that returned null, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
