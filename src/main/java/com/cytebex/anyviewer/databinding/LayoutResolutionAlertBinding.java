/*
 * Binds the resolution alert layout, layout_resolution_alert, to a cancel TextView, a confirm
 * TextView and a RecyclerView. Unlike the other bindings, its root is kept as a plain View.
 * inflate creates the tree and passes it to bind, which returns a complete binding or throws,
 * naming the first id it could not find.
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

public final class LayoutResolutionAlertBinding implements ViewBinding {
  /**
   * Declared as View, and bind does no cast, so the layout's root may be of any view type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView resolutionCancelBtn;

  @NonNull
  public final TextView resolutionSureBtn;

  @NonNull
  public final RecyclerView resolutionWheelView;

  /**
   * Only bind creates instances, once all three lookups have succeeded.
   */
  private LayoutResolutionAlertBinding(@NonNull View rootView,
      @NonNull TextView resolutionCancelBtn, @NonNull TextView resolutionSureBtn,
      @NonNull RecyclerView resolutionWheelView) {
    this.rootView = rootView;
    this.resolutionCancelBtn = resolutionCancelBtn;
    this.resolutionSureBtn = resolutionSureBtn;
    this.resolutionWheelView = resolutionWheelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResolutionAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResolutionAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; this code adds the root to parent when asked, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.layout_resolution_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResolutionAlertBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that failed.
    int id;
    // The lookups run cancel, sure, then wheel. For example, if resolution_sure_btn is missing, id
    // keeps that id, and the wheel view is not searched.
    missingId: {
      id = R.id.resolution_cancel_btn;
      TextView resolutionCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (resolutionCancelBtn == null) {
        break missingId;
      }

      id = R.id.resolution_sure_btn;
      TextView resolutionSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (resolutionSureBtn == null) {
        break missingId;
      }

      id = R.id.resolution_wheel_view;
      RecyclerView resolutionWheelView = ViewBindings.findChildViewById(rootView, id);
      if (resolutionWheelView == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so no ClassCastException can come from the
      // root's type.
      return new LayoutResolutionAlertBinding(rootView, resolutionCancelBtn, resolutionSureBtn,
          resolutionWheelView);
    }
    // The missing id's resource name is used in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
