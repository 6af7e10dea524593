/*
 * Inflates the layout_device_group_item layout, or wraps a view already inflated from it, and
 * exposes its LinearLayout root and five child views as typed final fields. Both inflate overloads
 * end in bind. bind looks each child up by id, stops at the first one that is absent and throws an
 * exception that names it. The constructor is private, so bind is the only way an instance is
 * made. Every field is set once, so a binding keeps the same view objects for its whole life.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutDeviceGroupItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout devGroupHeader;

  @NonNull
  public final ImageView devGroupHeaderArrow;

  @NonNull
  public final TextView devGroupHeaderCount;

  @NonNull
  public final TextView devGroupHeaderName;

  @NonNull
  public final RecyclerView devGroupRecyclerView;

  private LayoutDeviceGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout devGroupHeader, @NonNull ImageView devGroupHeaderArrow,
      @NonNull TextView devGroupHeaderCount, @NonNull TextView devGroupHeaderName,
      @NonNull RecyclerView devGroupRecyclerView) {
    this.rootView = rootView;
    this.devGroupHeader = devGroupHeader;
    this.devGroupHeaderArrow = devGroupHeaderArrow;
    this.devGroupHeaderCount = devGroupHeaderCount;
    this.devGroupHeaderName = devGroupHeaderName;
    this.devGroupRecyclerView = devGroupRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is attached nowhere and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type, and false keeps
    // the root detached. addView then attaches it only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_device_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceGroupItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error can name the missing one
    int id;
    // Lookups run in a fixed order, and the first null breaks out of the block without checking
    // the rest. Example: if dev_group_header_count is absent, the header and arrow are found, id
    // is left at R.id.dev_group_header_count, and the name and recycler view are never searched.
    missingId: {
      id = R.id.dev_group_header;
      LinearLayout devGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (devGroupHeader == null) {
        break missingId;
      }

      id = R.id.dev_group_header_arrow;
      ImageView devGroupHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (devGroupHeaderArrow == null) {
        break missingId;
      }

      id = R.id.dev_group_header_count;
      TextView devGroupHeaderCount = ViewBindings.findChildViewById(rootView, id);
      if (devGroupHeaderCount == null) {
        break missingId;
      }

      id = R.id.dev_group_header_name;
      TextView devGroupHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (devGroupHeaderName == null) {
        break missingId;
      }

      id = R.id.dev_group_recycler_view;
      RecyclerView devGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (devGroupRecyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new LayoutDeviceGroupItemBinding((LinearLayout) rootView, devGroupHeader,
          devGroupHeaderArrow, devGroupHeaderCount, devGroupHeaderName, devGroupRecyclerView);
    }
    // getResourceName returns the package:type/entry form, so the message ends with the package,
    // then id/, then the missing entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
