/*
 * Binds a shortcut bar entry: a LinearLayout root with one TextView. inflate creates the tree, and
 * bind resolves the single child, throwing when it is absent.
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

public final class LayoutShortcutBarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shortcutBarTextView;

  private LayoutShortcutBarItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView shortcutBarTextView) {
    this.rootView = rootView;
    this.shortcutBarTextView = shortcutBarTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortcutBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done with addView after inflation rather than by the inflater, so the returned
   * root is always the inflated view.
   */
  @NonNull
  public static LayoutShortcutBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shortcut_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortcutBarItemBinding bind(@NonNull View rootView) {
    // With only one child to find, a plain if replaces the labelled block used elsewhere; the
    // thrown message carries the id's resource name.
    int id = R.id.shortcut_bar_text_view;
    TextView shortcutBarTextView = ViewBindings.findChildViewById(rootView, id);
    if (shortcutBarTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException when rootView is not a LinearLayout.
    return new LayoutShortcutBarItemBinding((LinearLayout) rootView, shortcutBarTextView);
  }
}
