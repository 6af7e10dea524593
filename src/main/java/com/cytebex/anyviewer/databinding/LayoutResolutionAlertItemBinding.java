/*
 * Binds a resolution alert list row, layout_resolution_alert_item, to an origin TextView, a
 * selected-mark ImageView and a text TextView under a RelativeLayout root. inflate creates the row
 * and hands it to bind. bind finds the three children by id and returns a binding only when all
 * are present, throwing otherwise.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutResolutionAlertItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView resolutionItemOrigin;

  @NonNull
  public final ImageView resolutionItemSelected;

  @NonNull
  public final TextView resolutionItemText;

  /**
   * Private, so every instance comes from bind with all three views checked for null.
   */
  private LayoutResolutionAlertItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView resolutionItemOrigin, @NonNull ImageView resolutionItemSelected,
      @NonNull TextView resolutionItemText) {
    this.rootView = rootView;
    this.resolutionItemOrigin = resolutionItemOrigin;
    this.resolutionItemSelected = resolutionItemSelected;
    this.resolutionItemText = resolutionItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResolutionAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is not attached and gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResolutionAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a list container can own the row. parent still
    // supplies layout params, and a true attachToParent requires it to be non-null.
    View root = inflater.inflate(R.layout.layout_resolution_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResolutionAlertItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that failed.
    int id;
    // The search order is origin, selected, then text, and it stops at the first null. If
    // resolution_item_selected is absent, id holds that id, and the text view is never searched.
    missingId: {
      id = R.id.resolution_item_origin;
      TextView resolutionItemOrigin = ViewBindings.findChildViewById(rootView, id);
      if (resolutionItemOrigin == null) {
        break missingId;
      }

      id = R.id.resolution_item_selected;
      ImageView resolutionItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (resolutionItemSelected == null) {
        break missingId;
      }

      id = R.id.resolution_item_text;
      TextView resolutionItemText = ViewBindings.findChildViewById(rootView, id);
      if (resolutionItemText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws a ClassCastException.
      return new LayoutResolutionAlertItemBinding((RelativeLayout) rootView, resolutionItemOrigin,
          resolutionItemSelected, resolutionItemText);
    }
    // The resource name is looked up so the message identifies the missing row view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
