/*
 * Inflates or wraps the fragment_control_sticker layout and binds fourteen views under its
 * ConstraintLayout root. These are three LinearLayout buttons, four AppCompatImageViews, two
 * TextViews, a nested ConstraintLayout, a RecyclerView, a TemplateVideoTimelineView and two plain
 * Views. bind looks them up in field order and either hands all of them to the private constructor
 * or throws for the first missing one, so a partly bound object never exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.custom.timelineview.TemplateVideoTimelineView;
import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentControlStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final AppCompatImageView icAdd;

  @NonNull
  public final AppCompatImageView icDelete;

  @NonNull
  public final AppCompatImageView icEdit;

  @NonNull
  public final ConstraintLayout layoutBottom;

  /**
   * Typed as plain View, so any widget with this id is accepted and no cast in bind can fail for
   * it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A TemplateVideoTimelineView from com.elmerio.custom.timelineview; bind requires the
   * timeline_view element to be of that class.
   */
  @NonNull
  public final TemplateVideoTimelineView timelineView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final View viewAlignEnd;

  /**
   * Private, so instances come only from bind; the arguments are stored unchanged in final fields,
   * which ties the binding to the single view tree it was built from.
   */
  private FragmentControlStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAdd, @NonNull AppCompatImageView btnBack,
      @NonNull LinearLayout btnDelete, @NonNull LinearLayout btnEdit,
      @NonNull AppCompatImageView icAdd, @NonNull AppCompatImageView icDelete,
      @NonNull AppCompatImageView icEdit, @NonNull ConstraintLayout layoutBottom, @NonNull View line,
      @NonNull RecyclerView recyclerView, @NonNull TemplateVideoTimelineView timelineView,
      @NonNull TextView tvAdd, @NonNull TextView tvEdit, @NonNull View viewAlignEnd) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.icAdd = icAdd;
    this.icDelete = icDelete;
    this.icEdit = icEdit;
    this.layoutBottom = layoutBottom;
    this.line = line;
    this.recyclerView = recyclerView;
    this.timelineView = timelineView;
    this.tvAdd = tvAdd;
    this.tvEdit = tvEdit;
    this.viewAlignEnd = viewAlignEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControlStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControlStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, and the parent is used only for layout
    // params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_control_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControlStickerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Fourteen lookups run in field order; the id variable is updated before each, so the error
    // below names exactly the first absent view.
    missingId: {
      id = R.id.btn_add;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.ic_add;
      AppCompatImageView icAdd = ViewBindings.findChildViewById(rootView, id);
      if (icAdd == null) {
        break missingId;
      }

      id = R.id.ic_delete;
      AppCompatImageView icDelete = ViewBindings.findChildViewById(rootView, id);
      if (icDelete == null) {
        break missingId;
      }

      id = R.id.ic_edit;
      AppCompatImageView icEdit = ViewBindings.findChildViewById(rootView, id);
      if (icEdit == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // The line and recycler_view ids come from com.ironsource.sdk.mediation.R while the rest use
      // the app package, so the layout's views must carry those exact id values.
      id = com.ironsource.sdk.mediation.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = com.ironsource.sdk.mediation.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.timeline_view;
      TemplateVideoTimelineView timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.view_align_end;
      View viewAlignEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewAlignEnd == null) {
        break missingId;
      }

      // Arguments of the same type, such as the four AppCompatImageViews, must stay in constructor
      // order; swapping two would compile and wire the wrong views.
      return new FragmentControlStickerBinding((ConstraintLayout) rootView, btnAdd, btnBack,
          btnDelete, btnEdit, icAdd, icDelete, icEdit, layoutBottom, line, recyclerView,
          timelineView, tvAdd, tvEdit, viewAlignEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If btn_delete were absent, the message would hold that resource's full name, and ic_add
    // onward would not have been searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
