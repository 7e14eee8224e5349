/*
 * Binds layout_fail_exporting_video, a ConstraintLayout holding an image, a content text and a
 * text view used as a back-to-edit action. Both inflate methods delegate to bind. bind looks up
 * the three views in order and throws a NullPointerException naming the first missing ID.
 * Otherwise it casts the root and builds the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;

public final class LayoutFailExportingVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView backToEditButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Parameter order follows the lookup order in bind: back button, image, content text. The fields
   * declare contentText before image, so this order is the one that counts.
   */
  private LayoutFailExportingVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView backToEditButton, @NonNull AppCompatImageView image,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.backToEditButton = backToEditButton;
    this.image = image;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFailExportingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFailExportingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a parent only shapes the root's layout parameters, and the
    // attach is left to addView.
    View root = inflater.inflate(R.layout.layout_fail_exporting_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFailExportingVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back_to_edit;
      AppCompatTextView backToEditButton = ViewBindings.findChildViewById(rootView, id);
      if (backToEditButton == null) {
        break missingId;
      }

      // This ID is taken from a dependency's R class rather than the app's own, unlike the two
      // other lookups.
      id = com.applovin.sdk.R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new LayoutFailExportingVideoBinding((ConstraintLayout) rootView, backToEditButton,
          image, contentText);
    }
    // For example, if tv_content is the only view absent, the first two lookups pass, the loop
    // breaks with id set to tv_content, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
