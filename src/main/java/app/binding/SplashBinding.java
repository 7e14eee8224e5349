/*
 * Binds activity_splash_2: a ConstraintLayout root with a CardView app icon, an app name TextView,
 * an AVLoadingIndicatorView and a bottom notice text. Both inflate overloads route to bind. bind
 * finds the four views in that order and throws a NullPointerException naming the first id that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.custom.indicators.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The CardView container itself, not an image inside it.
   */
  @NonNull
  public final CardView appIcon;

  @NonNull
  public final TextView appName;

  /**
   * bind only finds the indicator; it does not start or stop it.
   */
  @NonNull
  public final AVLoadingIndicatorView avLoading;

  @NonNull
  public final AppCompatTextView textNoticeBottom;

  private SplashBinding(@NonNull final ConstraintLayout rootView, @NonNull final CardView appIcon,
      @NonNull final TextView appName, @NonNull final AVLoadingIndicatorView avLoading,
      @NonNull final AppCompatTextView textNoticeBottom) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.avLoading = avLoading;
    this.textNoticeBottom = textNoticeBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attach step, so the root gets no parent layout params.
    return SplashBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_splash_2, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return SplashBinding.bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if app_icon and app_name exist but av_loading is absent, id is R.id.av_loading when
    // the block is left, and text_notice_bottom is never checked.
    missingId: {
      id = R.id.app_icon;
      final CardView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      final TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.av_loading;
      final AVLoadingIndicatorView avLoading = ViewBindings.findChildViewById(rootView, id);
      if (avLoading == null) {
        break missingId;
      }

      id = R.id.text_notice_bottom;
      final AppCompatTextView textNoticeBottom = ViewBindings.findChildViewById(rootView, id);
      if (textNoticeBottom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of activity_splash_2 is not a
      // ConstraintLayout.
      return new SplashBinding((ConstraintLayout) rootView, appIcon, appName, avLoading,
          textNoticeBottom);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
