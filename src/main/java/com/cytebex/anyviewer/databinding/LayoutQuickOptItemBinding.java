/*
 * Binds the quick option item layout, layout_quick_opt_item, to a background view, a check
 * ImageView and a title TextView under a RelativeLayout root. inflate creates the tree, and bind
 * finds the three children by id. A binding is returned only when all three are present; otherwise
 * bind throws, naming the first id it could not find.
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

public final class LayoutQuickOptItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view class under shortcut_background satisfies this field.
   */
  @NonNull
  public final View shortcutBackground;

  @NonNull
  public final ImageView shortcutCheck;

  @NonNull
  public final TextView shortcutTitle;

  /**
   * Private, so instances come only from bind, after each lookup has succeeded.
   */
  private LayoutQuickOptItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View shortcutBackground, @NonNull ImageView shortcutCheck,
      @NonNull TextView shortcutTitle) {
    this.rootView = rootView;
    this.shortcutBackground = shortcutBackground;
    this.shortcutCheck = shortcutCheck;
    this.shortcutTitle = shortcutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickOptItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickOptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the root is added to parent below. attachToParent
    // set to true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_quick_opt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickOptItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that failed.
    int id;
    // Background, check and title are searched in that order, and the first miss ends the search.
    // For example, a missing shortcut_check leaves id as R.id.shortcut_check, and the title is
    // never searched.
    missingId: {
      id = R.id.shortcut_background;
      View shortcutBackground = ViewBindings.findChildViewById(rootView, id);
      if (shortcutBackground == null) {
        break missingId;
      }

      id = R.id.shortcut_check;
      ImageView shortcutCheck = ViewBindings.findChildViewById(rootView, id);
      if (shortcutCheck == null) {
        break missingId;
      }

      id = R.id.shortcut_title;
      TextView shortcutTitle = ViewBindings.findChildViewById(rootView, id);
      if (shortcutTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new LayoutQuickOptItemBinding((RelativeLayout) rootView, shortcutBackground,
          shortcutCheck, shortcutTitle);
    }
    // The exception message uses the resource name, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
