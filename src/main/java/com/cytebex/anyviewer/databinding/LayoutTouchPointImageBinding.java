/*
 * Holds typed references into the inflated layout_touch_point_image layout: its RelativeLayout
 * root and the single ImageView with id focus_point_image. Both inflate overloads end in bind,
 * which looks the child up once and keeps it in a final field. If the layout lacks that id, bind
 * throws an exception naming it, so no binding is ever built with a null view.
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

public final class LayoutTouchPointImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView focusPointImage;

  private LayoutTouchPointImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView focusPointImage) {
    this.rootView = rootView;
    this.focusPointImage = focusPointImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTouchPointImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTouchPointImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, but parent still supplies layout params for the root.
    // With attach set to true, inflate would return the parent instead of this layout's root, so
    // attaching is done by hand below. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_touch_point_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTouchPointImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.focus_point_image;
      ImageView focusPointImage = ViewBindings.findChildViewById(rootView, id);
      if (focusPointImage == null) {
        break missingId;
      }

      // The cast assumes the layout's root tag is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutTouchPointImageBinding((RelativeLayout) rootView, focusPointImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
