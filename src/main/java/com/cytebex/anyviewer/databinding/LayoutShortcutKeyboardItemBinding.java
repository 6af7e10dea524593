/*
 * Binds a keyboard shortcut entry whose RelativeLayout root holds a title and a subtitle TextView.
 * bind is the single way to build an instance, and the inflate overloads lead into it. It throws
 * with the resource name of the first missing child.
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

public final class LayoutShortcutKeyboardItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView shortcutSubTitle;

  @NonNull
  public final TextView shortcutTitle;

  /**
   * Only called from bind once both views are known to exist.
   */
  private LayoutShortcutKeyboardItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView shortcutSubTitle, @NonNull TextView shortcutTitle) {
    this.rootView = rootView;
    this.shortcutSubTitle = shortcutSubTitle;
    this.shortcutTitle = shortcutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortcutKeyboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the inflated root, not parent, is bound. When attachToParent
   * is true, parent.addView attaches it, and parent must not be null.
   */
  @NonNull
  public static LayoutShortcutKeyboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shortcut_keyboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortcutKeyboardItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its resource name can be reported.
    int id;
    // shortcut_subTitle is checked before shortcut_title, so if both are missing the message names
    // shortcut_subTitle.
    missingId: {
      id = R.id.shortcut_subTitle;
      TextView shortcutSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (shortcutSubTitle == null) {
        break missingId;
      }

      id = R.id.shortcut_title;
      TextView shortcutTitle = ViewBindings.findChildViewById(rootView, id);
      if (shortcutTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException for a root of any other type.
      return new LayoutShortcutKeyboardItemBinding((RelativeLayout) rootView, shortcutSubTitle,
          shortcutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
