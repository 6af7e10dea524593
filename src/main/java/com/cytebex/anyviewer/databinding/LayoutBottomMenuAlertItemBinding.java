/*
 * Gives typed access to the layout_bottom_menu_alert_item layout: a LinearLayout root, a plain
 * View and a TextView. Both inflate overloads feed the root to bind, which looks up the two
 * children by id and throws on the first absent one.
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

public final class LayoutBottomMenuAlertItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so an element of any type with the bottom_menu_alert_item_line id
   * satisfies bind.
   */
  @NonNull
  public final View bottomMenuAlertItemLine;

  @NonNull
  public final TextView bottomMenuAlertItemText;

  private LayoutBottomMenuAlertItemBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomMenuAlertItemLine, @NonNull TextView bottomMenuAlertItemText) {
    this.rootView = rootView;
    this.bottomMenuAlertItemLine = bottomMenuAlertItemLine;
    this.bottomMenuAlertItemText = bottomMenuAlertItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomMenuAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomMenuAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, never to the inflater, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_menu_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomMenuAlertItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if bottom_menu_alert_item_line is missing, the text view is not looked up and the
      // exception names bottom_menu_alert_item_line.
      id = R.id.bottom_menu_alert_item_line;
      View bottomMenuAlertItemLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuAlertItemLine == null) {
        break missingId;
      }

      id = R.id.bottom_menu_alert_item_text;
      TextView bottomMenuAlertItemText = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuAlertItemText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutBottomMenuAlertItemBinding((LinearLayout) rootView,
          bottomMenuAlertItemLine, bottomMenuAlertItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
