/*
 * Binds layout item_title_menu, a RelativeLayout with one TextView under id item_title. Because
 * there is a single view, bind needs no labeled block: it checks the one lookup and throws a
 * NullPointerException with the resource name right away.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.photo.video.editor.slideshow.videomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTitleMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemTitle;

  private ItemTitleMenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the item. Attaching happens below, and true with a null
    // parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.item_title_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleMenuBinding bind(@NonNull View rootView) {
    TextView itemTitle = ViewBindings.findChildViewById(rootView, R.id.item_title);
    if (itemTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.item_title)));
    }

    // The cast fails with ClassCastException if the root element is not a RelativeLayout.
    return new ItemTitleMenuBinding((RelativeLayout) rootView, itemTitle);
  }
}
