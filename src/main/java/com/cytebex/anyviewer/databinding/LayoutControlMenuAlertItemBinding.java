/*
 * Binds one item row of the control menu alert: an icon and a text label under a LinearLayout
 * root. Either inflate overload calls bind, which looks up the image first and then the text, and
 * builds the binding only when both exist.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutControlMenuAlertItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView controlMenuAlertItemImageView;

  @NonNull
  public final TextView controlMenuAlertItemText;

  private LayoutControlMenuAlertItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView controlMenuAlertItemImageView,
      @NonNull TextView controlMenuAlertItemText) {
    this.rootView = rootView;
    this.controlMenuAlertItemImageView = controlMenuAlertItemImageView;
    this.controlMenuAlertItemText = controlMenuAlertItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControlMenuAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControlMenuAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the item root. parent only shapes its layout
    // params, and attachToParent alone decides whether addView runs.
    View root = inflater.inflate(R.layout.layout_control_menu_alert_item, parent, false);
    // If attachToParent is true and parent is null, addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControlMenuAlertItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing required view; id then names it.
    int id;
    missingId: {
      id = R.id.control_menu_alert_item_image_view;
      ImageView controlMenuAlertItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (controlMenuAlertItemImageView == null) {
        break missingId;
      }

      id = R.id.control_menu_alert_item_text;
      TextView controlMenuAlertItemText = ViewBindings.findChildViewById(rootView, id);
      if (controlMenuAlertItemText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; binding any other view type
      // throws ClassCastException.
      return new LayoutControlMenuAlertItemBinding((LinearLayout) rootView,
          controlMenuAlertItemImageView, controlMenuAlertItemText);
    }
    // For example, if the image is found but the text is not, id holds
    // R.id.control_menu_alert_item_text and that full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
