/*
 * Inflates layout_device_info_item, or wraps an existing view of it, and holds the RelativeLayout
 * root plus an ImageView and a TextView found by id. inflate always hands its result to bind. bind
 * checks the icon first and the text second, and throws a NullPointerException for the first one
 * that is absent.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutDeviceInfoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView detailItemIcon;

  @NonNull
  public final TextView detailItemText;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private LayoutDeviceInfoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView detailItemIcon, @NonNull TextView detailItemText) {
    this.rootView = rootView;
    this.detailItemIcon = detailItemIcon;
    this.detailItemText = detailItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is added afterwards only when attachToParent is true. In
    // that case parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_device_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceInfoItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error can name the missing one
    int id;
    // If detail_item_icon is missing, the break leaves id at R.id.detail_item_icon, and the text
    // lookup never runs.
    missingId: {
      id = R.id.detail_item_icon;
      ImageView detailItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailItemIcon == null) {
        break missingId;
      }

      id = R.id.detail_item_text;
      TextView detailItemText = ViewBindings.findChildViewById(rootView, id);
      if (detailItemText == null) {
        break missingId;
      }

      // The cast requires the given view to be a RelativeLayout. bind does not catch a
      // ClassCastException from a root of another type.
      return new LayoutDeviceInfoItemBinding((RelativeLayout) rootView, detailItemIcon,
          detailItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
