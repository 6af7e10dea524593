/*
 * Inflates the layout_local_history_device_item resource and keeps references to its
 * RelativeLayout root, an ImageView, a TextView and a plain View. inflate builds the tree and
 * hands it to bind. bind resolves the three child IDs in order and constructs the binding only if
 * all three exist, otherwise it throws with the missing ID's name.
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

public final class LayoutLocalHistoryDeviceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView localDeviceClear;

  @NonNull
  public final TextView localDeviceId;

  /**
   * This field is typed as plain View, so any widget class carrying the local_line ID satisfies
   * the lookup.
   */
  @NonNull
  public final View localLine;

  private LayoutLocalHistoryDeviceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView localDeviceClear, @NonNull TextView localDeviceId,
      @NonNull View localLine) {
    this.rootView = rootView;
    this.localDeviceClear = localDeviceClear;
    this.localDeviceId = localDeviceId;
    this.localLine = localLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocalHistoryDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocalHistoryDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Passing true would make inflate return the
    // parent, and bind would then look for the IDs in the wrong place.
    View root = inflater.inflate(R.layout.layout_local_history_device_item, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; a null one throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocalHistoryDeviceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID just looked up. On a null result the block is left at once, so the
    // thrown message names the first missing view and later views are not checked.
    missingId: {
      id = R.id.local_device_clear;
      ImageView localDeviceClear = ViewBindings.findChildViewById(rootView, id);
      if (localDeviceClear == null) {
        break missingId;
      }

      id = R.id.local_device_id;
      TextView localDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (localDeviceId == null) {
        break missingId;
      }

      id = R.id.local_line;
      View localLine = ViewBindings.findChildViewById(rootView, id);
      if (localLine == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, otherwise ClassCastException is thrown.
      return new LayoutLocalHistoryDeviceItemBinding((RelativeLayout) rootView, localDeviceClear,
          localDeviceId, localLine);
    }
    // This is reached only by a break, with id set to the ID that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
