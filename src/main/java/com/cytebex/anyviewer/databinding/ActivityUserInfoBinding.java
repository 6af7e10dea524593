/*
 * Gives typed access to the views of the activity_user_info layout, seven child views under a
 * RelativeLayout root. The inflate overloads create the tree from the layout resource and delegate
 * to bind. bind resolves each id and passes the results to the private constructor, the only way
 * to build an instance. Every field is final and non-null once construction succeeds.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned unchanged by getRoot. It is the same object bind received,
   * narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tipsAlertContainer;

  @NonNull
  public final TextView tipsAlertTitle;

  @NonNull
  public final TextView userInfoCloseAccount;

  @NonNull
  public final RecyclerView userInfoListView1;

  @NonNull
  public final RecyclerView userInfoListView2;

  @NonNull
  public final TextView userInfoLogoutBtn;

  @NonNull
  public final AMNavigationBar userinfoNaviBack;

  /**
   * Private, so bind is the only way in, and bind calls it only after every lookup has returned a
   * view.
   */
  private ActivityUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tipsAlertContainer, @NonNull TextView tipsAlertTitle,
      @NonNull TextView userInfoCloseAccount, @NonNull RecyclerView userInfoListView1,
      @NonNull RecyclerView userInfoListView2, @NonNull TextView userInfoLogoutBtn,
      @NonNull AMNavigationBar userinfoNaviBack) {
    this.rootView = rootView;
    this.tipsAlertContainer = tipsAlertContainer;
    this.tipsAlertTitle = tipsAlertTitle;
    this.userInfoCloseAccount = userInfoCloseAccount;
    this.userInfoListView1 = userInfoListView1;
    this.userInfoListView2 = userInfoListView2;
    this.userInfoLogoutBtn = userInfoLogoutBtn;
    this.userinfoNaviBack = userinfoNaviBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching is wanted. The add happens below so that
    // the view handed to bind is always the layout root, because inflating with attach would
    // return the parent instead.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups run in field order, and the first null jumps past the return with id still naming
    // that view. When several views are missing, only the earliest is reported.
    missingId: {
      id = R.id.tips_alert_container;
      RelativeLayout tipsAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsAlertContainer == null) {
        break missingId;
      }

      id = R.id.tips_alert_title;
      TextView tipsAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsAlertTitle == null) {
        break missingId;
      }

      id = R.id.userInfo_close_account;
      TextView userInfoCloseAccount = ViewBindings.findChildViewById(rootView, id);
      if (userInfoCloseAccount == null) {
        break missingId;
      }

      id = R.id.userInfo_listView1;
      RecyclerView userInfoListView1 = ViewBindings.findChildViewById(rootView, id);
      if (userInfoListView1 == null) {
        break missingId;
      }

      id = R.id.userInfo_listView2;
      RecyclerView userInfoListView2 = ViewBindings.findChildViewById(rootView, id);
      if (userInfoListView2 == null) {
        break missingId;
      }

      id = R.id.userInfo_logout_btn;
      TextView userInfoLogoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLogoutBtn == null) {
        break missingId;
      }

      id = R.id.userinfo_navi_back;
      AMNavigationBar userinfoNaviBack = ViewBindings.findChildViewById(rootView, id);
      if (userinfoNaviBack == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails with ClassCastException if the layout's root is another
      // type, even when all ids are found.
      return new ActivityUserInfoBinding((RelativeLayout) rootView, tipsAlertContainer,
          tipsAlertTitle, userInfoCloseAccount, userInfoListView1, userInfoListView2,
          userInfoLogoutBtn, userinfoNaviBack);
    }
    // getResourceName turns the id into its full resource name for the message. For example, a
    // tree lacking only userInfo_listView2 reaches here with id equal to R.id.userInfo_listView2.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException rather than a null return, so callers never hold a
    // binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
