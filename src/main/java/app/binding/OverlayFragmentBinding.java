/*
 * Binds the fragment_overlay layout: a LinearLayout root with eight required descendants, namely
 * exit and save buttons, a container, a GPUImageView, top and bottom bars, a RecyclerView and a
 * seek bar. Both inflate overloads end in bind. bind looks up each id in the order the fields are
 * declared and either builds the binding or throws, naming the first missing view. The object only
 * holds these references; setup of the recycler, seek bar and image view happens in the code that
 * uses it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bstech.filter.gpu.GPUImageView;
import com.photo.video.editor.slideshow.videomaker.R;

public final class OverlayFragmentBinding implements ViewBinding {
  /**
   * Root returned by getRoot. Unlike the adjust layout's binding, there is no container field
   * aliasing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnOverlayExit;

  @NonNull
  public final RelativeLayout btnOverlaySave;

  @NonNull
  public final RelativeLayout containerOverlay;

  /**
   * bind only finds this view; any image or filter applied to it is the caller's job.
   */
  @NonNull
  public final GPUImageView imgOverlayGpu;

  @NonNull
  public final LinearLayout overlayBottomBar;

  /**
   * Found without an adapter or layout manager; the caller must attach those before items appear.
   */
  @NonNull
  public final RecyclerView overlayRecycler;

  @NonNull
  public final AppCompatSeekBar overlaySeekbar;

  @NonNull
  public final RelativeLayout overlayTopBar;

  /**
   * Private, so only bind creates instances, and always with views it actually found. Four
   * parameters are RelativeLayout, so argument order matters even though a swap would compile.
   */
  private OverlayFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnOverlayExit, @NonNull RelativeLayout btnOverlaySave,
      @NonNull RelativeLayout containerOverlay, @NonNull GPUImageView imgOverlayGpu,
      @NonNull LinearLayout overlayBottomBar, @NonNull RecyclerView overlayRecycler,
      @NonNull AppCompatSeekBar overlaySeekbar, @NonNull RelativeLayout overlayTopBar) {
    this.rootView = rootView;
    this.btnOverlayExit = btnOverlayExit;
    this.btnOverlaySave = btnOverlaySave;
    this.containerOverlay = containerOverlay;
    this.imgOverlayGpu = imgOverlayGpu;
    this.overlayBottomBar = overlayBottomBar;
    this.overlayRecycler = overlayRecycler;
    this.overlaySeekbar = overlaySeekbar;
    this.overlayTopBar = overlayTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until some later parent
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root that bind casts, rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_overlay, parent, false);
    // Attaching requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Each break leaves id naming the lookup that failed; lookups after it are skipped.
    missingId: {
      id = R.id.btn_overlay_exit;
      RelativeLayout btnOverlayExit = ViewBindings.findChildViewById(rootView, id);
      if (btnOverlayExit == null) {
        break missingId;
      }

      id = R.id.btn_overlay_save;
      RelativeLayout btnOverlaySave = ViewBindings.findChildViewById(rootView, id);
      if (btnOverlaySave == null) {
        break missingId;
      }

      id = R.id.container_overlay;
      RelativeLayout containerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (containerOverlay == null) {
        break missingId;
      }

      // If btn_overlay_exit, btn_overlay_save and container_overlay exist but img_overlay_gpu does
      // not, the chain stops here and the error names img_overlay_gpu.
      id = R.id.img_overlay_gpu;
      GPUImageView imgOverlayGpu = ViewBindings.findChildViewById(rootView, id);
      if (imgOverlayGpu == null) {
        break missingId;
      }

      id = R.id.overlay_bottom_bar;
      LinearLayout overlayBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (overlayBottomBar == null) {
        break missingId;
      }

      id = R.id.overlay_recycler;
      RecyclerView overlayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (overlayRecycler == null) {
        break missingId;
      }

      id = R.id.overlay_seekbar;
      AppCompatSeekBar overlaySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (overlaySeekbar == null) {
        break missingId;
      }

      id = R.id.overlay_top_bar;
      RelativeLayout overlayTopBar = ViewBindings.findChildViewById(rootView, id);
      if (overlayTopBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here after all
      // lookups have succeeded.
      return new OverlayFragmentBinding((LinearLayout) rootView, btnOverlayExit, btnOverlaySave,
          containerOverlay, imgOverlayGpu, overlayBottomBar, overlayRecycler, overlaySeekbar,
          overlayTopBar);
    }
    // getResourceName gives the package:id/entry form, so the message ends with the missing id's
    // entry name, e.g. :id/overlay_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
