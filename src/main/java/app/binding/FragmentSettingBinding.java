/*
 * Binds layout fragment_setting, whose ScrollView root holds a back ImageView, five LinearLayout
 * children and an included block bound through LayoutAdNativeBinding. inflate builds the tree and
 * hands it to bind. bind finds the seven children by id in a fixed order. For the included block
 * it first finds the container view, then delegates to LayoutAdNativeBinding.bind and stores that
 * nested binding instead of the raw view. The first missing id ends the lookups with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout feedback;

  @NonNull
  public final LinearLayout language;

  @NonNull
  public final LayoutAdNativeBinding layoutAdNative;

  @NonNull
  public final LinearLayout policy;

  @NonNull
  public final LinearLayout rateUs;

  @NonNull
  public final LinearLayout shareUs;

  private FragmentSettingBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout feedback, @NonNull LinearLayout language,
      @NonNull LayoutAdNativeBinding layoutAdNative, @NonNull LinearLayout policy,
      @NonNull LinearLayout rateUs, @NonNull LinearLayout shareUs) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.feedback = feedback;
    this.language = language;
    this.layoutAdNative = layoutAdNative;
    this.policy = policy;
    this.rateUs = rateUs;
    this.shareUs = shareUs;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root equal to the layout's ScrollView; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.feedback;
      LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.language;
      LinearLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.layout_ad_native;
      // Looked up as a plain View because only its presence is checked here; its inner children
      // are checked by the nested bind.
      View layoutAdNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates at once, so policy, rate_us and share_us are
      // not checked in that case.
      LayoutAdNativeBinding binding_layoutAdNative = LayoutAdNativeBinding.bind(layoutAdNative);

      id = R.id.policy;
      LinearLayout policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.rate_us;
      LinearLayout rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.share_us;
      LinearLayout shareUs = ViewBindings.findChildViewById(rootView, id);
      if (shareUs == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; otherwise it throws
      // ClassCastException.
      return new FragmentSettingBinding((ScrollView) rootView, btnBack, feedback, language,
          binding_layoutAdNative, policy, rateUs, shareUs);
    }
    // id holds the last assigned constant. For example, with only share_us absent, all six earlier
    // steps pass and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
