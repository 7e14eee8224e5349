/*
 * Holds typed references to the views of the activity_studio layout so callers need no repeated id
 * lookups. Either inflate overload inflates the layout and passes its root to bind. bind looks up
 * each required child by id in a fixed order, casts it and hands the results to the private
 * constructor. The two dialog children are wrapped in their own binding objects, so their inner
 * views are reached through dialogRateApp and dialogUseful. A missing child stops binding with a
 * NullPointerException naming its id, and a child of another class fails its cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityStudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built by RateDialogBinding.bind on the child found under dialog_rate_app; the
   * included dialog's views are reached through it.
   */
  @NonNull
  public final RateDialogBinding dialogRateApp;

  @NonNull
  public final DialogAskRateV2Binding dialogUseful;

  @NonNull
  public final FrameLayout flAdBanner;

  @NonNull
  public final LinearLayout listEmpty;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView rvVideoAlbum;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout viewAddFragmentEdit;

  private ActivityStudioBinding(@NonNull RelativeLayout rootView,
      @NonNull RateDialogBinding dialogRateApp, @NonNull DialogAskRateV2Binding dialogUseful,
      @NonNull FrameLayout flAdBanner, @NonNull LinearLayout listEmpty,
      @NonNull ProgressBar progressbar, @NonNull RecyclerView rvVideoAlbum,
      @NonNull Toolbar toolbar, @NonNull FrameLayout viewAddFragmentEdit) {
    this.rootView = rootView;
    this.dialogRateApp = dialogRateApp;
    this.dialogUseful = dialogUseful;
    this.flAdBanner = flAdBanner;
    this.listEmpty = listEmpty;
    this.progressbar = progressbar;
    this.rvVideoAlbum = rvVideoAlbum;
    this.toolbar = toolbar;
    this.viewAddFragmentEdit = viewAddFragmentEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed even when not attaching, so the inflater can build the root's layout params
    // from it. Attaching is always done by hand below, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudioBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.dialog_rate_app;
      View dialogRateApp = ViewBindings.findChildViewById(rootView, id);
      if (dialogRateApp == null) {
        break missingId;
      }
      RateDialogBinding binding_dialogRateApp = RateDialogBinding.bind(dialogRateApp);

      id = R.id.dialog_useful;
      View dialogUseful = ViewBindings.findChildViewById(rootView, id);
      if (dialogUseful == null) {
        break missingId;
      }
      DialogAskRateV2Binding binding_dialogUseful = DialogAskRateV2Binding.bind(dialogUseful);

      id = R.id.fl_ad_banner;
      FrameLayout flAdBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAdBanner == null) {
        break missingId;
      }

      id = R.id.list_empty;
      LinearLayout listEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rvVideoAlbum;
      RecyclerView rvVideoAlbum = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvVideoAlbum == null) {
        break missingId;
      }

      // The toolbar id comes from the R class of another package rather than the app's own R, so
      // this lookup succeeds only if the layout's toolbar carries that same id value.
      id = com.ironsource.sdk.mediation.R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_add_fragment_edit;
      FrameLayout viewAddFragmentEdit = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewAddFragmentEdit == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root itself is cast to RelativeLayout, so
      // binding a view with another root class throws ClassCastException.
      return new ActivityStudioBinding((RelativeLayout) rootView, binding_dialogRateApp,
          binding_dialogUseful, flAdBanner, listEmpty, progressbar, rvVideoAlbum,
          toolbar, viewAddFragmentEdit);
    }
    // Lookups run in the listed order, so when several children are missing the error names only
    // the first. For example, a layout lacking both progressbar and toolbar reports progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
