/*
 * Inflates layout_edit_desktop_alert and binds its LinearLayout root to three children found by
 * id. These are an AMNavigationBar from this app, a SegmentTabLayout from the flyco tablayout
 * library, and a ViewPager2. The inflate overloads end in bind, which fetches the three in that
 * order and builds the binding only if each one is present. Otherwise it throws, naming the first
 * missing id. The class only holds these views and does not connect the tabs to the pager.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;
import com.flyco.tablayout.SegmentTabLayout;

public final class LayoutEditDesktopAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AMNavigationBar editDesktopNavi;

  @NonNull
  public final SegmentTabLayout editDesktopSegment;

  /**
   * findChildViewById returns its result through a generic type. A view of another type under
   * edit_desktop_view_pager therefore fails with ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final ViewPager2 editDesktopViewPager;

  private LayoutEditDesktopAlertBinding(@NonNull LinearLayout rootView,
      @NonNull AMNavigationBar editDesktopNavi, @NonNull SegmentTabLayout editDesktopSegment,
      @NonNull ViewPager2 editDesktopViewPager) {
    this.rootView = rootView;
    this.editDesktopNavi = editDesktopNavi;
    this.editDesktopSegment = editDesktopSegment;
    this.editDesktopViewPager = editDesktopViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditDesktopAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditDesktopAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach stays false gives the root matching layout params. addView
    // then attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_edit_desktop_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditDesktopAlertBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error can name the missing one
    int id;
    // The order is navi, then segment, then view pager. For example, a layout lacking
    // edit_desktop_segment ends the block with id set to R.id.edit_desktop_segment, and the pager
    // is never searched.
    missingId: {
      id = R.id.edit_desktop_navi;
      AMNavigationBar editDesktopNavi = ViewBindings.findChildViewById(rootView, id);
      if (editDesktopNavi == null) {
        break missingId;
      }

      id = R.id.edit_desktop_segment;
      SegmentTabLayout editDesktopSegment = ViewBindings.findChildViewById(rootView, id);
      if (editDesktopSegment == null) {
        break missingId;
      }

      id = R.id.edit_desktop_view_pager;
      ViewPager2 editDesktopViewPager = ViewBindings.findChildViewById(rootView, id);
      if (editDesktopViewPager == null) {
        break missingId;
      }

      return new LayoutEditDesktopAlertBinding((LinearLayout) rootView, editDesktopNavi,
          editDesktopSegment, editDesktopViewPager);
    }
    // The thrown type is NullPointerException, so a caller catching only other exception types
    // will not intercept a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
