/*
 * Binds a sort menu entry: a LinearLayout root with an icon ImageView and a label TextView.
 * inflate builds the tree and calls bind, which finds both children and either returns the binding
 * or throws naming the first missing id.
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

public final class LayoutSortFileMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemText;

  private LayoutSortFileMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemIcon, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are dropped and nothing is
   * attached.
   */
  @NonNull
  public static LayoutSortFileMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only guides layout params; addView runs separately when attachToParent is true.
   */
  @NonNull
  public static LayoutSortFileMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sort_file_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSortFileMenuItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its resource name can be reported.
    int id;
    // For example, with item_icon found and item_text missing, id is R.id.item_text when the block
    // is left, and that name reaches the message.
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // Both children were found; the cast throws ClassCastException when the root is not a
      // LinearLayout.
      return new LayoutSortFileMenuItemBinding((LinearLayout) rootView, itemIcon, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
