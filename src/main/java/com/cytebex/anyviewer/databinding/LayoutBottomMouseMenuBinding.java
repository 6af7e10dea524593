/*
 * Gives typed access to the layout_bottom_mouse_menu layout: a RelativeLayout root and one
 * RecyclerView. Both inflate overloads end in bind, which builds an instance only when the
 * RecyclerView is found.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutBottomMouseMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView mouseMenuRecyclerView;

  private LayoutBottomMouseMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView mouseMenuRecyclerView) {
    this.rootView = rootView;
    this.mouseMenuRecyclerView = mouseMenuRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomMouseMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomMouseMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to by the inflater; the addView below
    // handles that and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_mouse_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomMouseMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Same id that LayoutBottomBarMenuViewBinding looks up for its mouse menu list.
      id = R.id.mouse_menu_recycler_view;
      RecyclerView mouseMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mouseMenuRecyclerView == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; another top element type throws ClassCastException here.
      return new LayoutBottomMouseMenuBinding((RelativeLayout) rootView, mouseMenuRecyclerView);
    }
    // Only the break above leads here, with id still set to mouse_menu_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
