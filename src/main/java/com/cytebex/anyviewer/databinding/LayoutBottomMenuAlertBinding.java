/*
 * Gives typed access to the layout_bottom_menu_alert layout: a root kept as a plain View, a cancel
 * TextView and a RecyclerView. The inflate overloads create the root and hand it to bind. bind
 * looks up the TextView first and the RecyclerView second and throws naming the first one missing,
 * so a returned instance has both set.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutBottomMenuAlertBinding implements ViewBinding {
  /**
   * Stored without a cast, unlike the RelativeLayout and LinearLayout roots of the sibling
   * bindings, so the top element may be any View type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bottomMenuAlertCancel;

  @NonNull
  public final RecyclerView bottomMenuAlertRecyclerView;

  private LayoutBottomMenuAlertBinding(@NonNull View rootView,
      @NonNull TextView bottomMenuAlertCancel,
      @NonNull RecyclerView bottomMenuAlertRecyclerView) {
    this.rootView = rootView;
    this.bottomMenuAlertCancel = bottomMenuAlertCancel;
    this.bottomMenuAlertRecyclerView = bottomMenuAlertRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomMenuAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomMenuAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_menu_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomMenuAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_menu_alert_cancel;
      TextView bottomMenuAlertCancel = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuAlertCancel == null) {
        break missingId;
      }

      id = R.id.bottom_menu_alert_recycler_view;
      RecyclerView bottomMenuAlertRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuAlertRecyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new LayoutBottomMenuAlertBinding(rootView, bottomMenuAlertCancel,
          bottomMenuAlertRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
