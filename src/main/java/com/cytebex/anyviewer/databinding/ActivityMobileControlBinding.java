/*
 * Binds the activity_mobile_control layout: a RelativeLayout root holding plain views and three
 * included layouts, each of which gets its own binding object. bind looks up thirteen IDs in a
 * fixed order. For each included layout it finds the include's root view and passes it straight to
 * that layout's bind, so the nested binding is built before the later lookups run. The first
 * absent ID aborts with its resource name. mobileContentView is not looked up; it is the root
 * itself, so it and getRoot return the same object.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.third.photoview.PhotoView;

public final class ActivityMobileControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included diagnose layout; the views inside that layout are reached
   * through this object rather than through fields here.
   */
  @NonNull
  public final LayoutConnectDiagnoseBinding controlMobileDiagnose;

  @NonNull
  public final RelativeLayout controlMobileDiagnoseContainer;

  @NonNull
  public final ImageView mobileBackBtn;

  /**
   * Assigned in bind from the root view itself, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout mobileContentView;

  @NonNull
  public final RelativeLayout mobileFramePause;

  @NonNull
  public final ImageView mobileHomeBtn;

  @NonNull
  public final PhotoView mobileImageView;

  @NonNull
  public final ImageView mobileMenuBtn;

  @NonNull
  public final LinearLayout mobileNavBar;

  @NonNull
  public final ImageView mobileRecentBtn;

  /**
   * A nested binding, built in bind from the view found under mobile_top_more_tips.
   */
  @NonNull
  public final LayoutControlTopMoreTipsBinding mobileTopMoreTips;

  @NonNull
  public final LayoutControlTopTipsBinding mobileTopTips;

  @NonNull
  public final TextView mobileWaitCancelBtn;

  @NonNull
  public final RelativeLayout mobileWaitOpenRecord;

  /**
   * Private, so instances come only from bind, with the nested bindings already built.
   */
  private ActivityMobileControlBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutConnectDiagnoseBinding controlMobileDiagnose,
      @NonNull RelativeLayout controlMobileDiagnoseContainer, @NonNull ImageView mobileBackBtn,
      @NonNull RelativeLayout mobileContentView, @NonNull RelativeLayout mobileFramePause,
      @NonNull ImageView mobileHomeBtn, @NonNull PhotoView mobileImageView,
      @NonNull ImageView mobileMenuBtn, @NonNull LinearLayout mobileNavBar,
      @NonNull ImageView mobileRecentBtn,
      @NonNull LayoutControlTopMoreTipsBinding mobileTopMoreTips,
      @NonNull LayoutControlTopTipsBinding mobileTopTips, @NonNull TextView mobileWaitCancelBtn,
      @NonNull RelativeLayout mobileWaitOpenRecord) {
    this.rootView = rootView;
    this.controlMobileDiagnose = controlMobileDiagnose;
    this.controlMobileDiagnoseContainer = controlMobileDiagnoseContainer;
    this.mobileBackBtn = mobileBackBtn;
    this.mobileContentView = mobileContentView;
    this.mobileFramePause = mobileFramePause;
    this.mobileHomeBtn = mobileHomeBtn;
    this.mobileImageView = mobileImageView;
    this.mobileMenuBtn = mobileMenuBtn;
    this.mobileNavBar = mobileNavBar;
    this.mobileRecentBtn = mobileRecentBtn;
    this.mobileTopMoreTips = mobileTopMoreTips;
    this.mobileTopTips = mobileTopTips;
    this.mobileWaitCancelBtn = mobileWaitCancelBtn;
    this.mobileWaitOpenRecord = mobileWaitOpenRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mobile_control, parent, false);
    // attachToParent true requires a non-null parent, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileControlBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the one that failed.
    int id;
    missingId: {
      id = R.id.control_mobile_diagnose;
      // Found as a plain View because only the include's root is needed here; the typed lookups
      // inside it are left to LayoutConnectDiagnoseBinding.bind.
      View controlMobileDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (controlMobileDiagnose == null) {
        break missingId;
      }
      // The nested binding is built at once, in the same ordered pass as the other views, rather
      // than after all lookups.
      LayoutConnectDiagnoseBinding binding_controlMobileDiagnose = LayoutConnectDiagnoseBinding.bind(controlMobileDiagnose);

      id = R.id.control_mobile_diagnose_container;
      RelativeLayout controlMobileDiagnoseContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlMobileDiagnoseContainer == null) {
        break missingId;
      }

      id = R.id.mobile_back_btn;
      ImageView mobileBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (mobileBackBtn == null) {
        break missingId;
      }

      // Not searched for: findChildViewById looks only among rootView's children, so it would not
      // return the root itself. id is not changed because this step has no missing-ID case.
      RelativeLayout mobileContentView = (RelativeLayout) rootView;

      id = R.id.mobile_frame_pause;
      RelativeLayout mobileFramePause = ViewBindings.findChildViewById(rootView, id);
      if (mobileFramePause == null) {
        break missingId;
      }

      id = R.id.mobile_home_btn;
      ImageView mobileHomeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mobileHomeBtn == null) {
        break missingId;
      }

      id = R.id.mobile_image_view;
      PhotoView mobileImageView = ViewBindings.findChildViewById(rootView, id);
      if (mobileImageView == null) {
        break missingId;
      }

      id = R.id.mobile_menu_btn;
      ImageView mobileMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (mobileMenuBtn == null) {
        break missingId;
      }

      id = R.id.mobile_nav_bar;
      LinearLayout mobileNavBar = ViewBindings.findChildViewById(rootView, id);
      if (mobileNavBar == null) {
        break missingId;
      }

      id = R.id.mobile_recent_btn;
      ImageView mobileRecentBtn = ViewBindings.findChildViewById(rootView, id);
      if (mobileRecentBtn == null) {
        break missingId;
      }

      id = R.id.mobile_top_more_tips;
      // As with the diagnose include, only the included layout's root is found here, and its
      // binding is built next.
      View mobileTopMoreTips = ViewBindings.findChildViewById(rootView, id);
      if (mobileTopMoreTips == null) {
        break missingId;
      }
      LayoutControlTopMoreTipsBinding binding_mobileTopMoreTips = LayoutControlTopMoreTipsBinding.bind(mobileTopMoreTips);

      id = R.id.mobile_top_tips;
      // This is the third included layout, and it is handled the same way: find its root, then
      // bind it.
      View mobileTopTips = ViewBindings.findChildViewById(rootView, id);
      if (mobileTopTips == null) {
        break missingId;
      }
      LayoutControlTopTipsBinding binding_mobileTopTips = LayoutControlTopTipsBinding.bind(mobileTopTips);

      id = R.id.mobile_wait_cancel_btn;
      TextView mobileWaitCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (mobileWaitCancelBtn == null) {
        break missingId;
      }

      id = R.id.mobile_wait_open_record;
      RelativeLayout mobileWaitOpenRecord = ViewBindings.findChildViewById(rootView, id);
      if (mobileWaitOpenRecord == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so this field and mobileContentView hold the
      // same RelativeLayout.
      return new ActivityMobileControlBinding((RelativeLayout) rootView,
          binding_controlMobileDiagnose, controlMobileDiagnoseContainer, mobileBackBtn,
          mobileContentView, mobileFramePause, mobileHomeBtn, mobileImageView, mobileMenuBtn,
          mobileNavBar, mobileRecentBtn, binding_mobileTopMoreTips, binding_mobileTopTips,
          mobileWaitCancelBtn, mobileWaitOpenRecord);
    }
    // The labeled block is left only by a break after a null result, so id is the ID that failed;
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
