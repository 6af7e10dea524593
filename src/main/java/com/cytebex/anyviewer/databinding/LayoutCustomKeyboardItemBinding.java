/*
 * Binds a custom keyboard list item: a clear icon plus index, setting and title texts under a
 * RelativeLayout root. Both inflate overloads reach bind. bind looks the four views up in the
 * order clear, index, setting, title and stops at the first absent one, throwing a
 * NullPointerException with its resource name.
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

public final class LayoutCustomKeyboardItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView customClear;

  @NonNull
  public final TextView customIndex;

  @NonNull
  public final TextView customSetting;

  @NonNull
  public final TextView customTitle;

  /**
   * Private, so instances come only from bind, and each field has already passed its null check.
   */
  private LayoutCustomKeyboardItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView customClear, @NonNull TextView customIndex,
      @NonNull TextView customSetting, @NonNull TextView customTitle) {
    this.rootView = rootView;
    this.customClear = customClear;
    this.customIndex = customIndex;
    this.customSetting = customSetting;
    this.customTitle = customTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomKeyboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomKeyboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item's own root because attachToRoot is false. parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.layout_custom_keyboard_item, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomKeyboardItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing required view; id then names it.
    int id;
    missingId: {
      id = R.id.custom_clear;
      ImageView customClear = ViewBindings.findChildViewById(rootView, id);
      if (customClear == null) {
        break missingId;
      }

      id = R.id.custom_index;
      TextView customIndex = ViewBindings.findChildViewById(rootView, id);
      if (customIndex == null) {
        break missingId;
      }

      id = R.id.custom_setting;
      TextView customSetting = ViewBindings.findChildViewById(rootView, id);
      if (customSetting == null) {
        break missingId;
      }

      id = R.id.custom_title;
      TextView customTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new LayoutCustomKeyboardItemBinding((RelativeLayout) rootView, customClear,
          customIndex, customSetting, customTitle);
    }
    // For example, if clear and index exist but setting does not, id holds R.id.custom_setting,
    // the title is never looked up, and the message ends with the full custom_setting resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
