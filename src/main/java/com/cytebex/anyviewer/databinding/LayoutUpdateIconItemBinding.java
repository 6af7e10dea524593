/*
 * Gives typed access to the layout_update_icon_item layout: a RelativeLayout root, an ImageView
 * and a second view held only as View. inflate builds the view tree and hands the root to bind.
 * bind looks up the two children in order and either returns a complete binding or throws, naming
 * the first missing id.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutUpdateIconItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView updateIconItemAvatar;

  /**
   * Held as View, so the layout may use any view class under this id without failing the cast in
   * bind.
   */
  @NonNull
  public final View updateIconItemSelected;

  private LayoutUpdateIconItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView updateIconItemAvatar, @NonNull View updateIconItemSelected) {
    this.rootView = rootView;
    this.updateIconItemAvatar = updateIconItemAvatar;
    this.updateIconItemSelected = updateIconItemSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand afterwards because, with attach set to true, the inflater would
    // return parent rather than this root, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.layout_update_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateIconItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when the block is left by break it still names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.update_icon_item_avatar;
      ImageView updateIconItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (updateIconItemAvatar == null) {
        break missingId;
      }

      id = R.id.update_icon_item_selected;
      View updateIconItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (updateIconItemSelected == null) {
        break missingId;
      }

      // Casting to RelativeLayout ties this binding to a RelativeLayout root; another root class
      // throws ClassCastException.
      return new LayoutUpdateIconItemBinding((RelativeLayout) rootView, updateIconItemAvatar,
          updateIconItemSelected);
    }
    // Example: if update_icon_item_avatar exists but update_icon_item_selected does not, id is the
    // second one and the exception text ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
