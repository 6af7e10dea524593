/*
 * Binds the layout_user_info_device_item layout to a LinearLayout root and five required children:
 * three TextViews and two views held only as View. Creating the binding always goes through bind,
 * either from an inflate overload or directly on an existing root. bind resolves the ids one after
 * another and throws on the first one it cannot find. A returned binding therefore has every field
 * non-null.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutUserInfoDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userinfoDeviceItemCount;

  /**
   * Held as View, so the layout may use any view class for this id and bind still accepts it.
   */
  @NonNull
  public final View userinfoDeviceItemLine;

  /**
   * Also plain View: bind never checks its class, so only View members are reachable without a
   * cast by the caller.
   */
  @NonNull
  public final View userinfoDeviceItemProgress;

  @NonNull
  public final TextView userinfoDeviceItemTitle;

  @NonNull
  public final TextView userinfoDeviceItemTotal;

  /**
   * Private, so the only path to an instance is bind, after all five children have been found.
   */
  private LayoutUserInfoDeviceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView userinfoDeviceItemCount, @NonNull View userinfoDeviceItemLine,
      @NonNull View userinfoDeviceItemProgress, @NonNull TextView userinfoDeviceItemTitle,
      @NonNull TextView userinfoDeviceItemTotal) {
    this.rootView = rootView;
    this.userinfoDeviceItemCount = userinfoDeviceItemCount;
    this.userinfoDeviceItemLine = userinfoDeviceItemLine;
    this.userinfoDeviceItemProgress = userinfoDeviceItemProgress;
    this.userinfoDeviceItemTitle = userinfoDeviceItemTitle;
    this.userinfoDeviceItemTotal = userinfoDeviceItemTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as this layout's root, which bind casts to
    // LinearLayout. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_user_info_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoDeviceItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the throw after the block reports
    // exactly the first missing view.
    int id;
    missingId: {
      // Order is by field name: count, line, progress, title, total. When several views are
      // missing, only the first in this order appears in the message.
      id = R.id.userinfo_device_item_count;
      TextView userinfoDeviceItemCount = ViewBindings.findChildViewById(rootView, id);
      if (userinfoDeviceItemCount == null) {
        break missingId;
      }

      id = R.id.userinfo_device_item_line;
      View userinfoDeviceItemLine = ViewBindings.findChildViewById(rootView, id);
      if (userinfoDeviceItemLine == null) {
        break missingId;
      }

      id = R.id.userinfo_device_item_progress;
      View userinfoDeviceItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (userinfoDeviceItemProgress == null) {
        break missingId;
      }

      id = R.id.userinfo_device_item_title;
      TextView userinfoDeviceItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (userinfoDeviceItemTitle == null) {
        break missingId;
      }

      id = R.id.userinfo_device_item_total;
      TextView userinfoDeviceItemTotal = ViewBindings.findChildViewById(rootView, id);
      if (userinfoDeviceItemTotal == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's declared type; any other root class
      // throws ClassCastException here.
      return new LayoutUserInfoDeviceItemBinding((LinearLayout) rootView, userinfoDeviceItemCount,
          userinfoDeviceItemLine, userinfoDeviceItemProgress, userinfoDeviceItemTitle,
          userinfoDeviceItemTotal);
    }
    // Example: if count and line exist but userinfo_device_item_progress does not, id is that
    // progress id and the message ends with a name of the form
    // package:id/userinfo_device_item_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
