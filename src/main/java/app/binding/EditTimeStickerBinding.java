/*
 * Binds the fragment_edit_time_sticker layout to typed fields: a LinearLayout root holding apply
 * and cancel image buttons, a TemplateVideoTimelineView and a duration title. inflate builds the
 * view tree and attaches it only on request, then hands it to bind. bind checks the four children
 * in declaration order and either returns a fully populated binding or throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmerio.custom.timelineview.TemplateVideoTimelineView;
import com.photo.video.editor.slideshow.videomaker.R;

public final class EditTimeStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnApply;

  @NonNull
  public final ImageView btnCancel;

  /**
   * This is a custom timeline widget. If a view of another class has this id, the assignment in
   * bind throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final TemplateVideoTimelineView csTimelineView;

  @NonNull
  public final TextView tvDurationTitle;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate.
   */
  private EditTimeStickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnApply,
      @NonNull ImageView btnCancel, @NonNull TemplateVideoTimelineView csTimelineView,
      @NonNull TextView tvDurationTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.csTimelineView = csTimelineView;
    this.tvDurationTitle = tvDurationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTimeStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTimeStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment happens separately below.
    View root = inflater.inflate(R.layout.fragment_edit_time_sticker, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTimeStickerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_apply;
      ImageView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cs_timeline_view;
      TemplateVideoTimelineView csTimelineView = ViewBindings.findChildViewById(rootView, id);
      if (csTimelineView == null) {
        break missingId;
      }

      id = R.id.tv_duration_title;
      TextView tvDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout, and it runs only
      // after all four lookups succeed.
      return new EditTimeStickerBinding((LinearLayout) rootView, btnApply, btnCancel,
          csTimelineView, tvDurationTitle);
    }
    // The id holds whichever lookup failed last, so the message names exactly one view even if
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
