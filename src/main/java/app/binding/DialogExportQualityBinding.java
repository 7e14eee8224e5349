/*
 * Binds an export settings dialog layout to typed, final view references. The layout holds an
 * editable file name field, three quality rows for 480, 720 and 1080 with a text for each, section
 * titles, a duration description, a cancel icon and a save action. Both inflate methods delegate
 * to bind. bind looks up thirteen views in order and throws a NullPointerException naming the
 * first missing ID. Otherwise it casts the root to LinearLayoutCompat and builds the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class DialogExportQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView cancelIcon;

  @NonNull
  public final AppCompatEditText fileNameInput;

  @NonNull
  public final AppCompatTextView fileNameTitle;

  /**
   * The three quality TextViews and the three quality ConstraintLayouts are separate lookups.
   * Nothing here links a row to its text, so any selection logic must pair them itself.
   */
  @NonNull
  public final TextView quality1080Text;

  @NonNull
  public final TextView quality480Text;

  @NonNull
  public final TextView quality720Text;

  @NonNull
  public final AppCompatTextView resolutionTitle;

  /**
   * saveButton is a text view rather than a Button; it can still take a click listener, as any
   * View can.
   */
  @NonNull
  public final AppCompatTextView saveButton;

  @NonNull
  public final AppCompatTextView durationDescText;

  @NonNull
  public final AppCompatTextView durationTitle;

  @NonNull
  public final ConstraintLayout quality1080Layout;

  @NonNull
  public final ConstraintLayout quality480Layout;

  @NonNull
  public final ConstraintLayout quality720Layout;

  /**
   * fileNameInput comes before cancelIcon here, although the fields declare cancelIcon first. bind
   * passes arguments in this parameter order, so that order is the one to keep.
   */
  private DialogExportQualityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText fileNameInput, @NonNull AppCompatImageView cancelIcon,
      @NonNull AppCompatTextView fileNameTitle, @NonNull TextView quality1080Text,
      @NonNull TextView quality480Text, @NonNull TextView quality720Text,
      @NonNull AppCompatTextView resolutionTitle, @NonNull AppCompatTextView saveButton,
      @NonNull AppCompatTextView durationDescText, @NonNull AppCompatTextView durationTitle,
      @NonNull ConstraintLayout quality1080Layout, @NonNull ConstraintLayout quality480Layout,
      @NonNull ConstraintLayout quality720Layout) {
    this.rootView = rootView;
    this.fileNameInput = fileNameInput;
    this.cancelIcon = cancelIcon;
    this.fileNameTitle = fileNameTitle;
    this.quality1080Text = quality1080Text;
    this.quality480Text = quality480Text;
    this.quality720Text = quality720Text;
    this.resolutionTitle = resolutionTitle;
    this.saveButton = saveButton;
    this.durationDescText = durationDescText;
    this.durationTitle = durationTitle;
    this.quality1080Layout = quality1080Layout;
    this.quality480Layout = quality480Layout;
    this.quality720Layout = quality720Layout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so passing a parent only shapes the root's layout parameters,
    // and addView alone performs the attach.
    View root = inflater.inflate(R.layout.dialog_export_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayoutCompat. The cast runs only after all thirteen lookups succeed.
   */
  @NonNull
  public static DialogExportQualityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_file_name;
      AppCompatEditText fileNameInput = ViewBindings.findChildViewById(rootView, id);
      if (fileNameInput == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      AppCompatImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.tv_file_name_title;
      AppCompatTextView fileNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTitle == null) {
        break missingId;
      }

      // The quality texts are checked in the order 1080, 480, 720. If several are absent, the
      // message names the 1080 ID.
      id = R.id.tv_qual_1080;
      TextView quality1080Text = ViewBindings.findChildViewById(rootView, id);
      if (quality1080Text == null) {
        break missingId;
      }

      id = R.id.tv_qual_480;
      TextView quality480Text = ViewBindings.findChildViewById(rootView, id);
      if (quality480Text == null) {
        break missingId;
      }

      id = R.id.tv_qual_720;
      TextView quality720Text = ViewBindings.findChildViewById(rootView, id);
      if (quality720Text == null) {
        break missingId;
      }

      id = R.id.tv_res_title;
      AppCompatTextView resolutionTitle = ViewBindings.findChildViewById(rootView, id);
      if (resolutionTitle == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tv_video_duration_des;
      AppCompatTextView durationDescText = ViewBindings.findChildViewById(rootView, id);
      if (durationDescText == null) {
        break missingId;
      }

      id = R.id.tv_video_duration_title;
      AppCompatTextView durationTitle = ViewBindings.findChildViewById(rootView, id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.view_quality_1080p;
      ConstraintLayout quality1080Layout = ViewBindings.findChildViewById(rootView, id);
      if (quality1080Layout == null) {
        break missingId;
      }

      id = R.id.view_quality_480p;
      ConstraintLayout quality480Layout = ViewBindings.findChildViewById(rootView, id);
      if (quality480Layout == null) {
        break missingId;
      }

      id = R.id.view_quality_720p;
      ConstraintLayout quality720Layout = ViewBindings.findChildViewById(rootView, id);
      if (quality720Layout == null) {
        break missingId;
      }

      return new DialogExportQualityBinding((LinearLayoutCompat) rootView, fileNameInput,
          cancelIcon, fileNameTitle, quality1080Text, quality480Text, quality720Text,
          resolutionTitle, saveButton, durationDescText, durationTitle, quality1080Layout,
          quality480Layout, quality720Layout);
    }
    // For example, if tv_save is missing, id still equals its ID and the message gives that full
    // resource name. The duration and quality row lookups that follow are never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
