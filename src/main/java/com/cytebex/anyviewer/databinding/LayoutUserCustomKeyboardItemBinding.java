/*
 * Binds the layout_user_custom_keyboard_item layout, a FrameLayout root with a background view, an
 * ImageView and a TextView beneath it. The root itself also serves as the content container, so
 * two references point to the same object. Each inflate overload defers to bind. bind looks up the
 * three children by id, reuses the root for the content field, and throws if any looked-up child
 * is missing.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutUserCustomKeyboardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View userCustomKeyboardItemBackground;

  /**
   * Always the same object as rootView, because bind assigns the root here rather than searching
   * for a child. Changes made through this field and through getRoot affect one view.
   */
  @NonNull
  public final FrameLayout userCustomKeyboardItemContent;

  @NonNull
  public final ImageView userCustomKeyboardItemImg;

  @NonNull
  public final TextView userCustomKeyboardItemText;

  private LayoutUserCustomKeyboardItemBinding(@NonNull FrameLayout rootView,
      @NonNull View userCustomKeyboardItemBackground,
      @NonNull FrameLayout userCustomKeyboardItemContent,
      @NonNull ImageView userCustomKeyboardItemImg, @NonNull TextView userCustomKeyboardItemText) {
    this.rootView = rootView;
    this.userCustomKeyboardItemBackground = userCustomKeyboardItemBackground;
    this.userCustomKeyboardItemContent = userCustomKeyboardItemContent;
    this.userCustomKeyboardItemImg = userCustomKeyboardItemImg;
    this.userCustomKeyboardItemText = userCustomKeyboardItemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserCustomKeyboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The root then gets no layout params from a parent
    // at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserCustomKeyboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's root, which bind requires. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_user_custom_keyboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserCustomKeyboardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field-name order: background, then image, then text. The first one missing
      // stops the block.
      id = R.id.user_custom_keyboard_item_background;
      View userCustomKeyboardItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (userCustomKeyboardItemBackground == null) {
        break missingId;
      }

      // No lookup is needed because the root carries this id, so this step cannot take the missing
      // path. It only fails with ClassCastException if the root is not a FrameLayout.
      FrameLayout userCustomKeyboardItemContent = (FrameLayout) rootView;

      id = R.id.user_custom_keyboard_item_img;
      ImageView userCustomKeyboardItemImg = ViewBindings.findChildViewById(rootView, id);
      if (userCustomKeyboardItemImg == null) {
        break missingId;
      }

      id = R.id.user_custom_keyboard_item_text;
      TextView userCustomKeyboardItemText = ViewBindings.findChildViewById(rootView, id);
      if (userCustomKeyboardItemText == null) {
        break missingId;
      }

      return new LayoutUserCustomKeyboardItemBinding((FrameLayout) rootView,
          userCustomKeyboardItemBackground, userCustomKeyboardItemContent, userCustomKeyboardItemImg,
          userCustomKeyboardItemText);
    }
    // Example: if the background view and image exist but user_custom_keyboard_item_text does not,
    // id holds that text id and the message gives its full resource name, of the form
    // package:id/user_custom_keyboard_item_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
