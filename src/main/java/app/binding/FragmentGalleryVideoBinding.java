/*
 * Wraps the inflated fragment_gallery_video layout, giving typed access to a panel, a progress
 * bar, two RecyclerViews, a toolbar and a no-video message. Both inflate methods end in bind,
 * which looks the children up in a fixed order and throws for the first one missing. The
 * contentLayout field is not looked up; it is the root view itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGalleryVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout defaultPanel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView galleryList;

  @NonNull
  public final RecyclerView folderList;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView noVideoText;

  private FragmentGalleryVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout defaultPanel, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView galleryList, @NonNull RecyclerView folderList,
      @NonNull ConstraintLayout contentLayout, @NonNull Toolbar toolbar,
      @NonNull TextView noVideoText) {
    this.rootView = rootView;
    this.defaultPanel = defaultPanel;
    this.progressBar = progressBar;
    this.galleryList = galleryList;
    this.folderList = folderList;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.noVideoText = noVideoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only. Attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gallery_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryVideoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.default_home_screen_panel;
      ConstraintLayout defaultPanel = ViewBindings.findChildViewById(rootView, id);
      if (defaultPanel == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // galleryList is bound to rcv_files_in_folder and folderList to rvFolder. Renaming either ID
      // in the layout makes bind throw and name it.
      id = R.id.rcv_files_in_folder;
      RecyclerView galleryList = ViewBindings.findChildViewById(rootView, id);
      if (galleryList == null) {
        break missingId;
      }

      id = R.id.rvFolder;
      RecyclerView folderList = ViewBindings.findChildViewById(rootView, id);
      if (folderList == null) {
        break missingId;
      }

      // No lookup is needed because this field is the root. The cast throws ClassCastException if
      // the root is another layout type, before the toolbar is searched.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The toolbar's ID is taken from another package's R class. The lookup succeeds only if that
      // value equals the ID on the toolbar in this layout.
      id = com.ironsource.sdk.mediation.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_no_video;
      TextView noVideoText = ViewBindings.findChildViewById(rootView, id);
      if (noVideoText == null) {
        break missingId;
      }

      return new FragmentGalleryVideoBinding((ConstraintLayout) rootView, defaultPanel, progressBar,
          galleryList, folderList, contentLayout, toolbar, noVideoText);
    }
    // For example, if every view through the toolbar is found but tv_no_video is not, id still
    // holds tv_no_video and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
