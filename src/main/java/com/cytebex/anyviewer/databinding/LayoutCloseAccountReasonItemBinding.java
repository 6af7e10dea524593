/*
 * Wraps the close-account reason item layout, a LinearLayout root holding an icon and a text view,
 * in one object that exposes both children and the root. Both inflate methods end in bind, and
 * callers may also pass an existing view to bind directly. bind looks up each child once, and the
 * final fields never change afterward.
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

/**
 * 注销原因条目布局
 */
public final class LayoutCloseAccountReasonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 选中/未选中图标
   */
  @NonNull
  public final ImageView closeReasonItemIcon;

  /**
   * 选项文本
   */
  @NonNull
  public final TextView closeReasonItemText;

  private LayoutCloseAccountReasonItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeReasonItemIcon, @NonNull TextView closeReasonItemText) {
    this.rootView = rootView;
    this.closeReasonItemIcon = closeReasonItemIcon;
    this.closeReasonItemText = closeReasonItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloseAccountReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloseAccountReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and false holds off
    // attaching so it happens once, below, only when asked. A true attachToParent therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_close_account_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloseAccountReasonItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup. A break out of this block leaves id naming the
    // first child not found, which the exception reports by resource name.
    missingId: {
      id = R.id.close_reason_item_icon;
      ImageView closeReasonItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeReasonItemIcon == null) {
        break missingId;
      }

      id = R.id.close_reason_item_text;
      TextView closeReasonItemText = ViewBindings.findChildViewById(rootView, id);
      if (closeReasonItemText == null) {
        break missingId;
      }

      return new LayoutCloseAccountReasonItemBinding((LinearLayout) rootView, closeReasonItemIcon,
          closeReasonItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
