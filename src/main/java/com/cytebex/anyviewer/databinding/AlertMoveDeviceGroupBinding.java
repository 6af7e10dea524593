/*
 * Wraps the alert_move_device_group layout, whose LinearLayout root must contain one RecyclerView.
 * inflate builds the tree and hands it to bind, which finds that list and returns a binding
 * holding it, or throws if it is absent.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class AlertMoveDeviceGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView moveGroupRecyclerView;

  private AlertMoveDeviceGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView moveGroupRecyclerView) {
    this.rootView = rootView;
    this.moveGroupRecyclerView = moveGroupRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertMoveDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertMoveDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and only added when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.alert_move_device_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertMoveDeviceGroupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still held in "id".
    int id;
    // With a single lookup, any failure reports move_group_recycler_view; the RecyclerView is
    // searched for among the root's descendants, and the root itself must be a LinearLayout or the
    // cast below throws.
    missingId: {
      id = R.id.move_group_recycler_view;
      RecyclerView moveGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moveGroupRecyclerView == null) {
        break missingId;
      }

      return new AlertMoveDeviceGroupBinding((LinearLayout) rootView, moveGroupRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
