/*
 * Gives typed access to the layout_bottom_opt_menu layout: a RelativeLayout root and one
 * RecyclerView. The inflate overloads pass the inflated root to bind, which returns an instance
 * only if the RecyclerView is found.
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

public final class LayoutBottomOptMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView optMenuRecyclerView;

  private LayoutBottomOptMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView optMenuRecyclerView) {
    this.rootView = rootView;
    this.optMenuRecyclerView = optMenuRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomOptMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomOptMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only; attaching is the job of the addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_opt_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomOptMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Same id that LayoutBottomBarMenuViewBinding looks up for its opt menu list.
      id = R.id.opt_menu_recycler_view;
      RecyclerView optMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optMenuRecyclerView == null) {
        break missingId;
      }

      // The top element of the layout must be a RelativeLayout for this cast.
      return new LayoutBottomOptMenuBinding((RelativeLayout) rootView, optMenuRecyclerView);
    }
    // Reached only when opt_menu_recycler_view was not found, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
