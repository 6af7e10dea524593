/*
 * Binds the activity_device_attribute layout, a LinearLayout root with a navigation bar and a
 * RecyclerView, to final fields. inflate creates the tree and calls bind. bind finds both views by
 * id and throws a NullPointerException naming the first one missing.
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
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class ActivityDeviceAttributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AMNavigationBar devAttriNavi;

  /**
   * Only the view itself is bound; this class sets no adapter or contents on it.
   */
  @NonNull
  public final RecyclerView devAttriRecyclerview;

  private ActivityDeviceAttributeBinding(@NonNull LinearLayout rootView,
      @NonNull AMNavigationBar devAttriNavi, @NonNull RecyclerView devAttriRecyclerview) {
    this.rootView = rootView;
    this.devAttriNavi = devAttriNavi;
    this.devAttriRecyclerview = devAttriRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root, so bind searches this layout rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_device_attribute, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAttributeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Two checks run, dev_attri_navi and then dev_attri_recyclerview; if both are absent, the
    // message names dev_attri_navi.
    missingId: {
      id = R.id.dev_attri_navi;
      AMNavigationBar devAttriNavi = ViewBindings.findChildViewById(rootView, id);
      if (devAttriNavi == null) {
        break missingId;
      }

      id = R.id.dev_attri_recyclerview;
      RecyclerView devAttriRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (devAttriRecyclerview == null) {
        break missingId;
      }

      return new ActivityDeviceAttributeBinding((LinearLayout) rootView, devAttriNavi,
          devAttriRecyclerview);
    }
    // Reached only through a break, so id names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
