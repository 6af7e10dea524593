/*
 * Holds typed references to the views of the control menu alert layout, so callers look each view
 * up once instead of by id on every use. Both inflate overloads end in bind, which finds ten views
 * in a fixed order and passes them to the private constructor. Nine of the views are required, and
 * bind throws a NullPointerException naming the first one that is absent. The segment container
 * may be absent and is then stored as null, and since every field is final a binding stays tied to
 * the tree it was built from.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.flyco.tablayout.SegmentTabLayout;
import com.rd.PageIndicatorView;

public final class LayoutControlMenuAlertBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so a root of any other
   * type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView controlMenuArrowDown;

  @NonNull
  public final LinearLayout controlMenuBackground;

  @NonNull
  public final LinearLayout controlMenuBottomView;

  @NonNull
  public final ImageView controlMenuEdit;

  @NonNull
  public final PageIndicatorView controlMenuPointIndicator;

  @NonNull
  public final RelativeLayout controlMenuPointIndicatorContainer;

  @NonNull
  public final RecyclerView controlMenuRecyclerView;

  /**
   * Null when the inflated layout has no control_menu_segment view, so read it only after a null
   * check. Its absence never triggers the missing-view error.
   */
  @Nullable
  public final RelativeLayout controlMenuSegment;

  @NonNull
  public final SegmentTabLayout controlMenuSegmentTab;

  @NonNull
  public final RelativeLayout controlMenuTopView;

  /**
   * Private, so bind is the only way to build an instance, and each non-null field has passed its
   * check before it is stored.
   */
  private LayoutControlMenuAlertBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView controlMenuArrowDown, @NonNull LinearLayout controlMenuBackground,
      @NonNull LinearLayout controlMenuBottomView, @NonNull ImageView controlMenuEdit,
      @NonNull PageIndicatorView controlMenuPointIndicator,
      @NonNull RelativeLayout controlMenuPointIndicatorContainer,
      @NonNull RecyclerView controlMenuRecyclerView, @Nullable RelativeLayout controlMenuSegment,
      @NonNull SegmentTabLayout controlMenuSegmentTab, @NonNull RelativeLayout controlMenuTopView) {
    this.rootView = rootView;
    this.controlMenuArrowDown = controlMenuArrowDown;
    this.controlMenuBackground = controlMenuBackground;
    this.controlMenuBottomView = controlMenuBottomView;
    this.controlMenuEdit = controlMenuEdit;
    this.controlMenuPointIndicator = controlMenuPointIndicator;
    this.controlMenuPointIndicatorContainer = controlMenuPointIndicatorContainer;
    this.controlMenuRecyclerView = controlMenuRecyclerView;
    this.controlMenuSegment = controlMenuSegment;
    this.controlMenuSegmentTab = controlMenuSegmentTab;
    this.controlMenuTopView = controlMenuTopView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControlMenuAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControlMenuAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // rather than parent. parent is still passed so the root gets layout params that fit it, and
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_control_menu_alert, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControlMenuAlertBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing required view; id then names it.
    int id;
    // A successful run falls through to the return inside this block, and any break jumps to the
    // error code after it. The label and the later local string share a name because labels and
    // variables live in separate namespaces.
    missingId: {
      id = R.id.control_menu_arrow_down;
      ImageView controlMenuArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (controlMenuArrowDown == null) {
        break missingId;
      }

      id = R.id.control_menu_background;
      LinearLayout controlMenuBackground = ViewBindings.findChildViewById(rootView, id);
      if (controlMenuBackground == null) {
        break missingId;
      }

      id = R.id.control_menu_bottom_view;
      LinearLayout controlMenuBottomView = ViewBindings.findChildViewById(rootView, id);
      if (controlMenuBottomView == null) {
        break missingId;
      }

      id = R.id.control_menu_edit;
      ImageView controlMenuEdit = ViewBindings.findChildViewById(rootView, id);
      if (controlMenuEdit == null) {
        break missingId;
      }

      id = R.id.control_menu_point_indicator;
      PageIndicatorView controlMenuPointIndicator = ViewBindings.findChildViewById(rootView, id);
      if (controlMenuPointIndicator == null) {
        break missingId;
      }

      id = R.id.control_menu_point_indicator_container;
      RelativeLayout controlMenuPointIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlMenuPointIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.control_menu_recycler_view;
      RecyclerView controlMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (controlMenuRecyclerView == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      RelativeLayout controlMenuSegment = ViewBindings.findChildViewById(rootView,
          R.id.control_menu_segment);

      // The segment lookup above leaves id unchanged, so a missing segment can never be reported.
      // Reassigning id here makes a failure name the tab strip.
      id = R.id.control_menu_segment_tab;
      SegmentTabLayout controlMenuSegmentTab = ViewBindings.findChildViewById(rootView, id);
      if (controlMenuSegmentTab == null) {
        break missingId;
      }

      id = R.id.control_menu_top_view;
      RelativeLayout controlMenuTopView = ViewBindings.findChildViewById(rootView, id);
      if (controlMenuTopView == null) {
        break missingId;
      }

      return new LayoutControlMenuAlertBinding((LinearLayout) rootView, controlMenuArrowDown,
          controlMenuBackground, controlMenuBottomView, controlMenuEdit, controlMenuPointIndicator,
          controlMenuPointIndicatorContainer, controlMenuRecyclerView, controlMenuSegment,
          controlMenuSegmentTab, controlMenuTopView);
    }
    // getResourceName yields the package:type/entry form. For example, if the arrow and the
    // background are found but the bottom view is not, id holds R.id.control_menu_bottom_view and
    // the message ends in id/control_menu_bottom_view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces when bind runs rather than at first use of a null field. Nothing here
    // catches it, so it propagates to the caller of inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
