/*
 * Binds a custom shortcut list item: a background view and index, setting and title texts under a
 * RelativeLayout root. Both inflate overloads funnel into bind. bind checks the background, index,
 * setting and title in that order and throws a NullPointerException naming the first id that has
 * no view. All four fields are final and non-null once construction succeeds.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutCustomShortcutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so callers can use only View methods on it without a cast.
   */
  @NonNull
  public final View customShortcutBackground;

  @NonNull
  public final TextView customShortcutIndex;

  @NonNull
  public final TextView customShortcutSetting;

  @NonNull
  public final TextView customShortcutTitle;

  private LayoutCustomShortcutItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View customShortcutBackground, @NonNull TextView customShortcutIndex,
      @NonNull TextView customShortcutSetting, @NonNull TextView customShortcutTitle) {
    this.rootView = rootView;
    this.customShortcutBackground = customShortcutBackground;
    this.customShortcutIndex = customShortcutIndex;
    this.customShortcutSetting = customShortcutSetting;
    this.customShortcutTitle = customShortcutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomShortcutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomShortcutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item root itself is returned. parent, if any, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.layout_custom_shortcut_item, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomShortcutItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing required view; id then names it.
    int id;
    missingId: {
      id = R.id.custom_shortcut_background;
      View customShortcutBackground = ViewBindings.findChildViewById(rootView, id);
      if (customShortcutBackground == null) {
        break missingId;
      }

      id = R.id.custom_shortcut_index;
      TextView customShortcutIndex = ViewBindings.findChildViewById(rootView, id);
      if (customShortcutIndex == null) {
        break missingId;
      }

      id = R.id.custom_shortcut_setting;
      TextView customShortcutSetting = ViewBindings.findChildViewById(rootView, id);
      if (customShortcutSetting == null) {
        break missingId;
      }

      // The last of four lookups. Reaching it means the background, index and setting were all
      // found.
      id = R.id.custom_shortcut_title;
      TextView customShortcutTitle = ViewBindings.findChildViewById(rootView, id);
      if (customShortcutTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root or throws ClassCastException.
      return new LayoutCustomShortcutItemBinding((RelativeLayout) rootView,
          customShortcutBackground, customShortcutIndex, customShortcutSetting, customShortcutTitle);
    }
    // For example, if only the title is missing, id still holds R.id.custom_shortcut_title and the
    // message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
