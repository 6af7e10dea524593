/*
 * Wraps the activity_mobile_sign layout: inflate builds the view tree from
 * R.layout.activity_mobile_sign and hands its root to bind. bind looks up five child views by id
 * and passes them, with the root, to the private constructor. Because the constructor is private,
 * a binding exists only after bind has found all five views, so callers can read the public fields
 * without null checks. A caller that already holds an inflated root can call bind directly and
 * skip inflate.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class ActivityMobileSignBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is typed LinearLayout because bind casts
   * the passed view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginProtocol;

  @NonNull
  public final ImageView loginWechatBtn;

  @NonNull
  public final EditText mobileEdit;

  @NonNull
  public final AMNavigationBar mobileNavi;

  @NonNull
  public final TextView mobileSendBtn;

  private ActivityMobileSignBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loginProtocol, @NonNull ImageView loginWechatBtn,
      @NonNull EditText mobileEdit, @NonNull AMNavigationBar mobileNavi,
      @NonNull TextView mobileSendBtn) {
    this.rootView = rootView;
    this.loginProtocol = loginProtocol;
    this.loginWechatBtn = loginWechatBtn;
    this.mobileEdit = mobileEdit;
    this.mobileNavi = mobileNavi;
    this.mobileSendBtn = mobileSendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent from which to build layout parameters for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach. The parent still
    // supplies layout parameters, and the addView below does the attaching. attachToParent true
    // needs a non-null parent, or parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_mobile_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileSignBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in field order, so when several ids are absent the message names the earliest
    // one. For example, with login_protocol and mobile_edit both missing, it reports
    // login_protocol and the later lookups never run.
    missingId: {
      id = R.id.login_protocol;
      TextView loginProtocol = ViewBindings.findChildViewById(rootView, id);
      if (loginProtocol == null) {
        break missingId;
      }

      id = R.id.login_wechat_btn;
      ImageView loginWechatBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginWechatBtn == null) {
        break missingId;
      }

      id = R.id.mobile_edit;
      EditText mobileEdit = ViewBindings.findChildViewById(rootView, id);
      if (mobileEdit == null) {
        break missingId;
      }

      id = R.id.mobile_navi;
      AMNavigationBar mobileNavi = ViewBindings.findChildViewById(rootView, id);
      if (mobileNavi == null) {
        break missingId;
      }

      id = R.id.mobile_send_btn;
      TextView mobileSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (mobileSendBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, for example a root from
      // another layout that happens to contain all five ids.
      return new ActivityMobileSignBinding((LinearLayout) rootView, loginProtocol, loginWechatBtn,
          mobileEdit, mobileNavi, mobileSendBtn);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/mobile_send_btn". If the resources do not know the id,
    // this line throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
