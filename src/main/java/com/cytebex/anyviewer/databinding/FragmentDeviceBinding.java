/*
 * Wraps the views of the fragment_device layout in one object, so callers reach the search bar,
 * segment tabs, segment list, sort icon and view pager through typed fields instead of repeated id
 * lookups. Both inflate overloads end in bind. bind resolves all ten fields by id and builds the
 * object only when every one is found; otherwise it throws, naming the first missing id. The root
 * must be a RelativeLayout because bind casts it. Fields are final and set once, so a binding
 * stays tied to the view tree it was built from.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cytebex.anyviewer.R;
import com.flyco.tablayout.SegmentTabLayout;

public final class FragmentDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View deviceLineView;

  @NonNull
  public final TextView deviceRegistTips;

  @NonNull
  public final ImageView deviceSearchDelete;

  @NonNull
  public final EditText deviceSearchEdit;

  @NonNull
  public final LinearLayout deviceSearchView;

  @NonNull
  public final SegmentTabLayout deviceSegment;

  @NonNull
  public final RecyclerView deviceSegmentRecycler;

  @NonNull
  public final ImageView deviceSort;

  @NonNull
  public final LinearLayout deviceTopView;

  @NonNull
  public final ViewPager2 deviceViewPager;

  private FragmentDeviceBinding(@NonNull RelativeLayout rootView, @NonNull View deviceLineView,
      @NonNull TextView deviceRegistTips, @NonNull ImageView deviceSearchDelete,
      @NonNull EditText deviceSearchEdit, @NonNull LinearLayout deviceSearchView,
      @NonNull SegmentTabLayout deviceSegment, @NonNull RecyclerView deviceSegmentRecycler,
      @NonNull ImageView deviceSort, @NonNull LinearLayout deviceTopView,
      @NonNull ViewPager2 deviceViewPager) {
    this.rootView = rootView;
    this.deviceLineView = deviceLineView;
    this.deviceRegistTips = deviceRegistTips;
    this.deviceSearchDelete = deviceSearchDelete;
    this.deviceSearchEdit = deviceSearchEdit;
    this.deviceSearchView = deviceSearchView;
    this.deviceSegment = deviceSegment;
    this.deviceSegmentRecycler = deviceSegmentRecycler;
    this.deviceSort = deviceSort;
    this.deviceTopView = deviceTopView;
    this.deviceViewPager = deviceViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so root layout attributes that need a container are not applied
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, so the View returned
    // here is the layout root rather than the parent; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the field order. For example, if both device_segment and device_sort are
      // absent, id still holds device_segment when the break fires, so only that one is reported.
      id = R.id.device_line_view;
      View deviceLineView = ViewBindings.findChildViewById(rootView, id);
      if (deviceLineView == null) {
        break missingId;
      }

      id = R.id.device_regist_tips;
      TextView deviceRegistTips = ViewBindings.findChildViewById(rootView, id);
      if (deviceRegistTips == null) {
        break missingId;
      }

      id = R.id.device_search_delete;
      ImageView deviceSearchDelete = ViewBindings.findChildViewById(rootView, id);
      if (deviceSearchDelete == null) {
        break missingId;
      }

      id = R.id.device_search_edit;
      EditText deviceSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (deviceSearchEdit == null) {
        break missingId;
      }

      id = R.id.device_search_view;
      LinearLayout deviceSearchView = ViewBindings.findChildViewById(rootView, id);
      if (deviceSearchView == null) {
        break missingId;
      }

      id = R.id.device_segment;
      SegmentTabLayout deviceSegment = ViewBindings.findChildViewById(rootView, id);
      if (deviceSegment == null) {
        break missingId;
      }

      id = R.id.device_segment_recycler;
      RecyclerView deviceSegmentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deviceSegmentRecycler == null) {
        break missingId;
      }

      id = R.id.device_sort;
      ImageView deviceSort = ViewBindings.findChildViewById(rootView, id);
      if (deviceSort == null) {
        break missingId;
      }

      id = R.id.device_top_view;
      LinearLayout deviceTopView = ViewBindings.findChildViewById(rootView, id);
      if (deviceTopView == null) {
        break missingId;
      }

      id = R.id.device_view_pager;
      ViewPager2 deviceViewPager = ViewBindings.findChildViewById(rootView, id);
      if (deviceViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout, even when
      // every child was found.
      return new FragmentDeviceBinding((RelativeLayout) rootView, deviceLineView, deviceRegistTips,
          deviceSearchDelete, deviceSearchEdit, deviceSearchView, deviceSegment,
          deviceSegmentRecycler, deviceSort, deviceTopView, deviceViewPager);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller gets either a fully populated binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
