/*
 * Binds the watch menu alert: an arrow icon and a RecyclerView under a LinearLayout root. inflate
 * hands the new tree to bind. bind requires both views, checking the arrow before the list, and
 * otherwise throws a NullPointerException naming the first absent id.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutControlWatchMenuAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView controlWatchMenuArrowDown;

  /**
   * This class binds the view only and sets neither an adapter nor a layout manager. The caller
   * must supply both before any rows appear.
   */
  @NonNull
  public final RecyclerView controlWatchMenuRecyclerView;

  private LayoutControlWatchMenuAlertBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView controlWatchMenuArrowDown,
      @NonNull RecyclerView controlWatchMenuRecyclerView) {
    this.rootView = rootView;
    this.controlWatchMenuArrowDown = controlWatchMenuArrowDown;
    this.controlWatchMenuRecyclerView = controlWatchMenuRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControlWatchMenuAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControlWatchMenuAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the alert's own root is returned. parent, when given, only
    // provides matching layout params.
    View root = inflater.inflate(R.layout.layout_control_watch_menu_alert, parent, false);
    // parent must be non-null if attachToParent is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControlWatchMenuAlertBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing required view; id then names it.
    int id;
    missingId: {
      id = R.id.control_watch_menu_arrow_down;
      ImageView controlWatchMenuArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (controlWatchMenuArrowDown == null) {
        break missingId;
      }

      id = R.id.control_watch_menu_recycler_view;
      RecyclerView controlWatchMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (controlWatchMenuRecyclerView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. If the arrow was missing, this line is skipped and
      // the error names control_watch_menu_arrow_down.
      return new LayoutControlWatchMenuAlertBinding((LinearLayout) rootView,
          controlWatchMenuArrowDown, controlWatchMenuRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
