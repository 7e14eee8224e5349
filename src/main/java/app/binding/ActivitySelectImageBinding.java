/*
 * Gives typed access to the views of the select-image screen, each found once by resource ID. Both
 * inflate overloads build the layout and hand its root to bind. bind resolves every required child
 * in a fixed order and stops at the first one that is absent. Only when all are present does it
 * build the object through the private constructor. Each public field therefore points into the
 * same inflated tree that getRoot returns, so keep one instance per inflated layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.custom.SlidingUpPanelLayout;
import com.ralviria.foldergallery.view.EmptyRecyclerView;

public final class ActivitySelectImageBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind fills it by casting the given root to LinearLayout, so a
   * root of another type throws ClassCastException, but only after all fifteen child lookups have
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout defaultHomeScreenPanel;

  @NonNull
  public final FrameLayout flAdBanner;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final LinearLayout listEmpty;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final EmptyRecyclerView rvSelectedImagesList;

  @NonNull
  public final ConstraintLayout settingsPaneHeader;

  @NonNull
  public final SlidingUpPanelLayout slidingLayouts;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNoImage;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final RelativeLayout viewSelect;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null; the constructor itself checks nothing and only stores the views.
   */
  private ActivitySelectImageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout defaultHomeScreenPanel, @NonNull FrameLayout flAdBanner,
      @NonNull ImageView ivDrag, @NonNull LinearLayout listEmpty, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvAlbum, @NonNull EmptyRecyclerView rvSelectedImagesList,
      @NonNull ConstraintLayout settingsPaneHeader, @NonNull SlidingUpPanelLayout slidingLayouts,
      @NonNull Toolbar toolbar, @NonNull TextView tvImageCount, @NonNull TextView tvNext,
      @NonNull TextView tvNoImage, @NonNull TextView tvNoResult,
      @NonNull RelativeLayout viewSelect) {
    this.rootView = rootView;
    this.defaultHomeScreenPanel = defaultHomeScreenPanel;
    this.flAdBanner = flAdBanner;
    this.ivDrag = ivDrag;
    this.listEmpty = listEmpty;
    this.progress = progress;
    this.rvAlbum = rvAlbum;
    this.rvSelectedImagesList = rvSelectedImagesList;
    this.settingsPaneHeader = settingsPaneHeader;
    this.slidingLayouts = slidingLayouts;
    this.toolbar = toolbar;
    this.tvImageCount = tvImageCount;
    this.tvNext = tvNext;
    this.tvNoImage = tvNoImage;
    this.tvNoResult = tvNoResult;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and its XML layout params are not
   * resolved against any container.
   */
  @NonNull
  public static ActivitySelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and attaching is done by hand below, so parent
   * serves the inflater only for layout params. When attachToParent is true, parent must be
   * non-null or addView throws NullPointerException. Binding runs after attaching, so a missing
   * child is reported even though the root is already in the parent.
   */
  @NonNull
  public static ActivitySelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Writes the shared id local before each lookup, so that on the first null the labeled block is
   * left with that id still held. For example, if tv_next is missing, every lookup through
   * tvImageCount succeeds, id then holds R.id.tv_next, and the exception message names that
   * resource. Lookups search only below the given root, not the root view itself.
   */
  @NonNull
  public static ActivitySelectImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.default_home_screen_panel;
      ConstraintLayout defaultHomeScreenPanel = ViewBindings.findChildViewById(rootView, id);
      if (defaultHomeScreenPanel == null) {
        break missingId;
      }

      id = R.id.fl_ad_banner;
      FrameLayout flAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (flAdBanner == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.list_empty;
      LinearLayout listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvAlbum;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.rvSelectedImagesList;
      // The result is assigned to the custom EmptyRecyclerView type, so the view under this id
      // must be that class or a subclass. A plain RecyclerView here throws ClassCastException
      // rather than binding.
      EmptyRecyclerView rvSelectedImagesList = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedImagesList == null) {
        break missingId;
      }

      id = R.id.settings_pane_header;
      ConstraintLayout settingsPaneHeader = ViewBindings.findChildViewById(rootView, id);
      if (settingsPaneHeader == null) {
        break missingId;
      }

      id = R.id.sliding_layouts;
      SlidingUpPanelLayout slidingLayouts = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayouts == null) {
        break missingId;
      }

      // This id constant is read from another library's R class, not the app's own. The lookup
      // succeeds only if that constant equals the id set on the toolbar in the inflated layout.
      id = com.ironsource.sdk.mediation.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvImageCount;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_no_image;
      TextView tvNoImage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoImage == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.view_select;
      RelativeLayout viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // The root cast happens only here, after all fifteen children were found.
      return new ActivitySelectImageBinding((LinearLayout) rootView, defaultHomeScreenPanel,
          flAdBanner, ivDrag, listEmpty, progress, rvAlbum, rvSelectedImagesList,
          settingsPaneHeader, slidingLayouts, toolbar, tvImageCount, tvNext, tvNoImage, tvNoResult,
          viewSelect);
    }
    // Reached only through a break, so id is the one whose lookup returned null. getResourceName
    // turns it into a package:type/name string, or throws Resources.NotFoundException if the
    // root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
