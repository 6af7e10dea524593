/*
 * Binds the views of the fragment_receive layout, whose root is a RelativeLayout, to typed fields.
 * The inflate overloads build the layout and defer to bind. bind looks up thirteen children by id
 * in a fixed order and builds the binding only if none is missing. The first missing id ends the
 * lookups and is reported by resource name in a NullPointerException, so callers never receive a
 * binding with a null field. The Banner and NestedScrollView children are found the same way as
 * the plain widgets.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.youth.banner.Banner;

public final class FragmentReceiveBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to RelativeLayout only at construction, after all
   * lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner receiveBanner;

  @NonNull
  public final LinearLayout receiveBannerContentView;

  @NonNull
  public final TextView receiveBannerTips;

  @NonNull
  public final LinearLayout receiveDeviceId;

  @NonNull
  public final RecyclerView receiveRecyclerView;

  @NonNull
  public final TextView receiveRegistTips;

  @NonNull
  public final ImageView receiveScan;

  @NonNull
  public final NestedScrollView receiveScrollView;

  @NonNull
  public final TextView receiveSetMode;

  @NonNull
  public final LinearLayout receiveSetModeContainer;

  @NonNull
  public final TextView receiveShareBtn;

  @NonNull
  public final TextView receiveTipsAlert;

  @NonNull
  public final RelativeLayout receiveTipsAlertContainer;

  /**
   * Reachable only from bind, which has already null-checked every argument. The constructor
   * assigns the references as given.
   */
  private FragmentReceiveBinding(@NonNull RelativeLayout rootView, @NonNull Banner receiveBanner,
      @NonNull LinearLayout receiveBannerContentView, @NonNull TextView receiveBannerTips,
      @NonNull LinearLayout receiveDeviceId, @NonNull RecyclerView receiveRecyclerView,
      @NonNull TextView receiveRegistTips, @NonNull ImageView receiveScan,
      @NonNull NestedScrollView receiveScrollView, @NonNull TextView receiveSetMode,
      @NonNull LinearLayout receiveSetModeContainer, @NonNull TextView receiveShareBtn,
      @NonNull TextView receiveTipsAlert, @NonNull RelativeLayout receiveTipsAlertContainer) {
    this.rootView = rootView;
    this.receiveBanner = receiveBanner;
    this.receiveBannerContentView = receiveBannerContentView;
    this.receiveBannerTips = receiveBannerTips;
    this.receiveDeviceId = receiveDeviceId;
    this.receiveRecyclerView = receiveRecyclerView;
    this.receiveRegistTips = receiveRegistTips;
    this.receiveScan = receiveScan;
    this.receiveScrollView = receiveScrollView;
    this.receiveSetMode = receiveSetMode;
    this.receiveSetModeContainer = receiveSetModeContainer;
    this.receiveShareBtn = receiveShareBtn;
    this.receiveTipsAlert = receiveTipsAlert;
    this.receiveTipsAlertContainer = receiveTipsAlertContainer;
  }

  /**
   * Returns the root as its concrete RelativeLayout type instead of the View type the interface
   * declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * attaches it later.
   */
  @NonNull
  public static FragmentReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies parent only so the inflater can generate layout params, with attach forced to
    // false. The manual addView below does the attaching, so bind always receives the root view.
    View root = inflater.inflate(R.layout.fragment_receive, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required view before building, so a layout edit that drops or renames one of
   * these ids fails here at bind time rather than later at use.
   */
  @NonNull
  public static FragmentReceiveBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that returned null. The
    // exception message is built from this value.
    int id;
    // Every break leaves the block and skips construction, so the throw after the block is the
    // single failure path for all thirteen lookups.
    missingId: {
      id = R.id.receive_banner;
      // The lookup result is typed by the declared variable. A view of another class under this id
      // raises ClassCastException at assignment, not a null.
      Banner receiveBanner = ViewBindings.findChildViewById(rootView, id);
      if (receiveBanner == null) {
        break missingId;
      }

      id = R.id.receive_banner_content_view;
      LinearLayout receiveBannerContentView = ViewBindings.findChildViewById(rootView, id);
      if (receiveBannerContentView == null) {
        break missingId;
      }

      id = R.id.receive_banner_tips;
      TextView receiveBannerTips = ViewBindings.findChildViewById(rootView, id);
      if (receiveBannerTips == null) {
        break missingId;
      }

      id = R.id.receive_device_id;
      LinearLayout receiveDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (receiveDeviceId == null) {
        break missingId;
      }

      id = R.id.receive_recycler_view;
      RecyclerView receiveRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (receiveRecyclerView == null) {
        break missingId;
      }

      id = R.id.receive_regist_tips;
      TextView receiveRegistTips = ViewBindings.findChildViewById(rootView, id);
      if (receiveRegistTips == null) {
        break missingId;
      }

      id = R.id.receive_scan;
      ImageView receiveScan = ViewBindings.findChildViewById(rootView, id);
      if (receiveScan == null) {
        break missingId;
      }

      id = R.id.receive_scroll_view;
      NestedScrollView receiveScrollView = ViewBindings.findChildViewById(rootView, id);
      if (receiveScrollView == null) {
        break missingId;
      }

      id = R.id.receive_set_mode;
      TextView receiveSetMode = ViewBindings.findChildViewById(rootView, id);
      if (receiveSetMode == null) {
        break missingId;
      }

      id = R.id.receive_set_mode_container;
      LinearLayout receiveSetModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (receiveSetModeContainer == null) {
        break missingId;
      }

      id = R.id.receive_share_btn;
      TextView receiveShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (receiveShareBtn == null) {
        break missingId;
      }

      id = R.id.receive_tips_alert;
      TextView receiveTipsAlert = ViewBindings.findChildViewById(rootView, id);
      if (receiveTipsAlert == null) {
        break missingId;
      }

      id = R.id.receive_tips_alert_container;
      RelativeLayout receiveTipsAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (receiveTipsAlertContainer == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed. A root that is not a RelativeLayout fails
      // here with ClassCastException, after the lookups.
      return new FragmentReceiveBinding((RelativeLayout) rootView, receiveBanner,
          receiveBannerContentView, receiveBannerTips, receiveDeviceId, receiveRecyclerView,
          receiveRegistTips, receiveScan, receiveScrollView, receiveSetMode, receiveSetModeContainer,
          receiveShareBtn, receiveTipsAlert, receiveTipsAlertContainer);
    }
    // getResourceName gives the package:id/name form. For example, a missing receive_share_btn
    // yields a message ending in id/receive_share_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
