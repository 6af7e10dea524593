/*
 * Gives typed access to the layout_bottom_image_menu layout: a RelativeLayout root and one
 * RecyclerView. Either inflate overload ends in bind, which returns an instance only when the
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

public final class LayoutBottomImageMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView imageMenuRecyclerView;

  private LayoutBottomImageMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView imageMenuRecyclerView) {
    this.rootView = rootView;
    this.imageMenuRecyclerView = imageMenuRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomImageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomImageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens afterwards through addView,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_image_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomImageMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Same id that LayoutBottomBarMenuViewBinding looks up for its image menu list.
      id = R.id.image_menu_recycler_view;
      RecyclerView imageMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageMenuRecyclerView == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a layout with another top element type throws
      // ClassCastException here.
      return new LayoutBottomImageMenuBinding((RelativeLayout) rootView, imageMenuRecyclerView);
    }
    // Reached only by the break above, with id still set to image_menu_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
