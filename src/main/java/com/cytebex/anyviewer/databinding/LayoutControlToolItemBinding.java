/*
 * Binds a control tool item: a background view and an icon under a RelativeLayout root. inflate
 * always delegates to bind. bind needs both ids present below the root and otherwise throws a
 * NullPointerException naming the first one missing.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutControlToolItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so callers can use only View methods on it without a cast.
   */
  @NonNull
  public final View controlItemBackground;

  @NonNull
  public final ImageView controlItemImageView;

  private LayoutControlToolItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View controlItemBackground, @NonNull ImageView controlItemImageView) {
    this.rootView = rootView;
    this.controlItemBackground = controlItemBackground;
    this.controlItemImageView = controlItemImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControlToolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControlToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params, because attachToRoot is false. Attaching
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_control_tool_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControlToolItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing required view; id then names it.
    int id;
    missingId: {
      id = R.id.control_item_background;
      View controlItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (controlItemBackground == null) {
        break missingId;
      }

      // Checked only after the background was found, so if both views are absent the error names
      // control_item_background.
      id = R.id.control_item_image_view;
      ImageView controlItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (controlItemImageView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the bound view is a RelativeLayout.
      return new LayoutControlToolItemBinding((RelativeLayout) rootView, controlItemBackground,
          controlItemImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
