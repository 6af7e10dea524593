/*
 * Binds the activity_root layout: a ViewPager2 and four TextViews under a LinearLayout root.
 * inflate creates the tree from R.layout.activity_root and passes its root to bind. bind finds the
 * five children by id in field order and builds the binding only if none is missing; otherwise it
 * throws a NullPointerException naming the first absent id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.cytebex.anyviewer.R;

public final class ActivityRootBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to LinearLayout to supply it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 rootViewPager;

  @NonNull
  public final TextView tabbarConnect;

  @NonNull
  public final TextView tabbarDevice;

  @NonNull
  public final TextView tabbarReceive;

  @NonNull
  public final TextView tabbarSetting;

  /**
   * Private: bind is the only caller, and it passes only views already confirmed non-null.
   */
  private ActivityRootBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 rootViewPager,
      @NonNull TextView tabbarConnect, @NonNull TextView tabbarDevice,
      @NonNull TextView tabbarReceive, @NonNull TextView tabbarSetting) {
    this.rootView = rootView;
    this.rootViewPager = rootViewPager;
    this.tabbarConnect = tabbarConnect;
    this.tabbarDevice = tabbarDevice;
    this.tabbarReceive = tabbarReceive;
    this.tabbarSetting = tabbarSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the returned view is the layout root itself; the optional
    // attaching happens through addView. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRootBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Lookup order is root_view_pager, then the four tabbar ids in field order. If tabbar_device
    // and tabbar_setting are both absent, only tabbar_device is reported, because the block exits
    // at the first miss.
    missingId: {
      id = R.id.root_view_pager;
      ViewPager2 rootViewPager = ViewBindings.findChildViewById(rootView, id);
      if (rootViewPager == null) {
        break missingId;
      }

      id = R.id.tabbar_connect;
      TextView tabbarConnect = ViewBindings.findChildViewById(rootView, id);
      if (tabbarConnect == null) {
        break missingId;
      }

      id = R.id.tabbar_device;
      TextView tabbarDevice = ViewBindings.findChildViewById(rootView, id);
      if (tabbarDevice == null) {
        break missingId;
      }

      id = R.id.tabbar_receive;
      TextView tabbarReceive = ViewBindings.findChildViewById(rootView, id);
      if (tabbarReceive == null) {
        break missingId;
      }

      id = R.id.tabbar_setting;
      TextView tabbarSetting = ViewBindings.findChildViewById(rootView, id);
      if (tabbarSetting == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here after all lookups
      // succeed.
      return new ActivityRootBinding((LinearLayout) rootView, rootViewPager, tabbarConnect,
          tabbarDevice, tabbarReceive, tabbarSetting);
    }
    // Turns the last assigned id into its package:type/entry name; an id the resources cannot
    // resolve throws Resources.NotFoundException rather than the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
