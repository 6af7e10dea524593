/*
 * Holds typed references into the layout_user_custom_keyboard_top layout: a RelativeLayout root,
 * an ImageView and three TextViews. The root doubles as the content view, so bind takes it
 * directly instead of searching for it. The inflate overloads build the tree and pass its root to
 * bind. bind fills the fields in field-name order, reaching the private constructor only when
 * every lookup succeeds.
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

public final class LayoutUserCustomKeyboardTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView userCustomKeyboardTopClear;

  /**
   * Refers to the same RelativeLayout as rootView, since bind stores the root here rather than a
   * separate child.
   */
  @NonNull
  public final RelativeLayout userCustomKeyboardTopContent;

  @NonNull
  public final TextView userCustomKeyboardTopIndex;

  @NonNull
  public final TextView userCustomKeyboardTopSetting;

  @NonNull
  public final TextView userCustomKeyboardTopTitle;

  /**
   * Private, so instances exist only through bind, and bind checks every looked-up reference
   * before calling it.
   */
  private LayoutUserCustomKeyboardTopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView userCustomKeyboardTopClear,
      @NonNull RelativeLayout userCustomKeyboardTopContent,
      @NonNull TextView userCustomKeyboardTopIndex, @NonNull TextView userCustomKeyboardTopSetting,
      @NonNull TextView userCustomKeyboardTopTitle) {
    this.rootView = rootView;
    this.userCustomKeyboardTopClear = userCustomKeyboardTopClear;
    this.userCustomKeyboardTopContent = userCustomKeyboardTopContent;
    this.userCustomKeyboardTopIndex = userCustomKeyboardTopIndex;
    this.userCustomKeyboardTopSetting = userCustomKeyboardTopSetting;
    this.userCustomKeyboardTopTitle = userCustomKeyboardTopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserCustomKeyboardTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserCustomKeyboardTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards with addView, because an attaching inflate would return
    // parent and bind would then look in the wrong tree.
    View root = inflater.inflate(R.layout.layout_user_custom_keyboard_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserCustomKeyboardTopBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves it naming the first absent view.
    int id;
    missingId: {
      id = R.id.user_custom_keyboard_top_clear;
      ImageView userCustomKeyboardTopClear = ViewBindings.findChildViewById(rootView, id);
      if (userCustomKeyboardTopClear == null) {
        break missingId;
      }

      // The root has this id, so no search and no null check happen here. A root of another class
      // fails the cast with ClassCastException.
      RelativeLayout userCustomKeyboardTopContent = (RelativeLayout) rootView;

      id = R.id.user_custom_keyboard_top_index;
      TextView userCustomKeyboardTopIndex = ViewBindings.findChildViewById(rootView, id);
      if (userCustomKeyboardTopIndex == null) {
        break missingId;
      }

      // findChildViewById searches below rootView and returns null when nothing has this id. A
      // view of the wrong class instead throws ClassCastException at this assignment.
      id = R.id.user_custom_keyboard_top_setting;
      TextView userCustomKeyboardTopSetting = ViewBindings.findChildViewById(rootView, id);
      if (userCustomKeyboardTopSetting == null) {
        break missingId;
      }

      id = R.id.user_custom_keyboard_top_title;
      TextView userCustomKeyboardTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (userCustomKeyboardTopTitle == null) {
        break missingId;
      }

      return new LayoutUserCustomKeyboardTopBinding((RelativeLayout) rootView,
          userCustomKeyboardTopClear, userCustomKeyboardTopContent, userCustomKeyboardTopIndex,
          userCustomKeyboardTopSetting, userCustomKeyboardTopTitle);
    }
    // Example: with clear, index and setting present but user_custom_keyboard_top_title absent,
    // the exception message names R.id.user_custom_keyboard_top_title in the form
    // package:id/user_custom_keyboard_top_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
