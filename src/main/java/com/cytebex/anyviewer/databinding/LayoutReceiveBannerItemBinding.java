/*
 * Binds the receive banner item layout, layout_receive_banner_item, to its single ImageView under
 * a LinearLayout root. inflate creates the tree and hands it to bind, which returns a binding only
 * if that image is found and throws otherwise.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutReceiveBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView receiveBannerItemImg;

  /**
   * Private, so instances come only from bind, once the image lookup has succeeded.
   */
  private LayoutReceiveBannerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView receiveBannerItemImg) {
    this.rootView = rootView;
    this.receiveBannerItemImg = receiveBannerItemImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReceiveBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceiveBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, and the add is done by hand below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_receive_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceiveBannerItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that failed.
    int id;
    // With one lookup, a break can only leave id as R.id.receive_banner_item_img.
    missingId: {
      id = R.id.receive_banner_item_img;
      ImageView receiveBannerItemImg = ViewBindings.findChildViewById(rootView, id);
      if (receiveBannerItemImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws a ClassCastException.
      return new LayoutReceiveBannerItemBinding((LinearLayout) rootView, receiveBannerItemImg);
    }
    // The resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
