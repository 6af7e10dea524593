/*
 * Gives typed access to the layout_bottom_bar_menu_view layout: a root kept as a plain View and
 * three RecyclerViews. The inflate overloads build the root and pass it to bind. bind resolves the
 * three lists by id in order and throws on the first one missing, so a returned instance has every
 * list set.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutBottomBarMenuViewBinding implements ViewBinding {
  /**
   * Kept as View because bind passes rootView through without a cast, so any root element type is
   * accepted.
   */
  @NonNull
  private final View rootView;

  /**
   * The three list ids are also looked up by LayoutBottomImageMenuBinding,
   * LayoutBottomMouseMenuBinding and LayoutBottomOptMenuBinding, so renaming one in a layout
   * affects both bindings that use it.
   */
  @NonNull
  public final RecyclerView imageMenuRecyclerView;

  @NonNull
  public final RecyclerView mouseMenuRecyclerView;

  @NonNull
  public final RecyclerView optMenuRecyclerView;

  private LayoutBottomBarMenuViewBinding(@NonNull View rootView,
      @NonNull RecyclerView imageMenuRecyclerView, @NonNull RecyclerView mouseMenuRecyclerView,
      @NonNull RecyclerView optMenuRecyclerView) {
    this.rootView = rootView;
    this.imageMenuRecyclerView = imageMenuRecyclerView;
    this.mouseMenuRecyclerView = mouseMenuRecyclerView;
    this.optMenuRecyclerView = optMenuRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomBarMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomBarMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_bar_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomBarMenuViewBinding bind(@NonNull View rootView) {
    int id;
    // Example: if mouse_menu_recycler_view is absent, image_menu_recycler_view has already been
    // found, opt_menu_recycler_view is never looked up and the exception names
    // mouse_menu_recycler_view.
    missingId: {
      id = R.id.image_menu_recycler_view;
      RecyclerView imageMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageMenuRecyclerView == null) {
        break missingId;
      }

      id = R.id.mouse_menu_recycler_view;
      RecyclerView mouseMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mouseMenuRecyclerView == null) {
        break missingId;
      }

      id = R.id.opt_menu_recycler_view;
      RecyclerView optMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optMenuRecyclerView == null) {
        break missingId;
      }

      return new LayoutBottomBarMenuViewBinding(rootView, imageMenuRecyclerView,
          mouseMenuRecyclerView, optMenuRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
