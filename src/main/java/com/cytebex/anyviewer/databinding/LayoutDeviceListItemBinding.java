/*
 * Inflates layout_device_list_item, whose root is a SwipeRevealLayout from the swipereveallayout
 * library. It exposes eight child views found by id, plus the root under two names. bind looks up
 * the children in a fixed order and throws for the first one that is absent. Otherwise it builds
 * the binding through the private constructor. rootView and devItemSwipeLayout hold the same
 * object, so callers may reach the root through getRoot or through the public field.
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
import com.chauthai.swipereveallayout.SwipeRevealLayout;

public final class LayoutDeviceListItemBinding implements ViewBinding {
  /**
   * Same reference as devItemSwipeLayout. It is kept private and handed out by getRoot with the
   * SwipeRevealLayout type.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ImageView devItemAction;

  @NonNull
  public final LinearLayout devItemContentView;

  @NonNull
  public final ImageView devItemIcon;

  @NonNull
  public final TextView devItemId;

  @NonNull
  public final TextView devItemLocal;

  @NonNull
  public final LinearLayout devItemNameLayout;

  @NonNull
  public final TextView devItemNickName;

  @NonNull
  public final ImageView devItemStatus;

  /**
   * Not looked up by id: bind assigns the root view itself here.
   */
  @NonNull
  public final SwipeRevealLayout devItemSwipeLayout;

  private LayoutDeviceListItemBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull ImageView devItemAction, @NonNull LinearLayout devItemContentView,
      @NonNull ImageView devItemIcon, @NonNull TextView devItemId, @NonNull TextView devItemLocal,
      @NonNull LinearLayout devItemNameLayout, @NonNull TextView devItemNickName,
      @NonNull ImageView devItemStatus, @NonNull SwipeRevealLayout devItemSwipeLayout) {
    this.rootView = rootView;
    this.devItemAction = devItemAction;
    this.devItemContentView = devItemContentView;
    this.devItemIcon = devItemIcon;
    this.devItemId = devItemId;
    this.devItemLocal = devItemLocal;
    this.devItemNameLayout = devItemNameLayout;
    this.devItemNickName = devItemNickName;
    this.devItemStatus = devItemStatus;
    this.devItemSwipeLayout = devItemSwipeLayout;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is left unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens in addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceListItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error can name the missing one
    int id;
    // Eight lookups run in order, from dev_item_action through dev_item_status, and on the first
    // null id still holds that view's id. Example: with dev_item_local missing, the action,
    // content view, icon and id views are found, and id equals R.id.dev_item_local. The name
    // layout, nick name and status are never searched.
    missingId: {
      id = R.id.dev_item_action;
      ImageView devItemAction = ViewBindings.findChildViewById(rootView, id);
      if (devItemAction == null) {
        break missingId;
      }

      id = R.id.dev_item_content_view;
      LinearLayout devItemContentView = ViewBindings.findChildViewById(rootView, id);
      if (devItemContentView == null) {
        break missingId;
      }

      id = R.id.dev_item_icon;
      ImageView devItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (devItemIcon == null) {
        break missingId;
      }

      id = R.id.dev_item_id;
      TextView devItemId = ViewBindings.findChildViewById(rootView, id);
      if (devItemId == null) {
        break missingId;
      }

      id = R.id.dev_item_local;
      TextView devItemLocal = ViewBindings.findChildViewById(rootView, id);
      if (devItemLocal == null) {
        break missingId;
      }

      id = R.id.dev_item_name_layout;
      LinearLayout devItemNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (devItemNameLayout == null) {
        break missingId;
      }

      id = R.id.dev_item_nick_name;
      TextView devItemNickName = ViewBindings.findChildViewById(rootView, id);
      if (devItemNickName == null) {
        break missingId;
      }

      id = R.id.dev_item_status;
      ImageView devItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (devItemStatus == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, because findChildViewById searches only the
      // root's children and would not match the root's own id. A root that is not a
      // SwipeRevealLayout throws ClassCastException here.
      SwipeRevealLayout devItemSwipeLayout = (SwipeRevealLayout) rootView;

      return new LayoutDeviceListItemBinding((SwipeRevealLayout) rootView, devItemAction,
          devItemContentView, devItemIcon, devItemId, devItemLocal, devItemNameLayout,
          devItemNickName, devItemStatus, devItemSwipeLayout);
    }
    // Runs only after a break. getResourceName turns the saved int into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
