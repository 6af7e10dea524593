/*
 * Gives typed access to the fifteen children of the password-recovery layout: three EditText
 * inputs, three ImageViews, three LinearLayouts, five TextViews and one AMNavigationBar. Both
 * inflate overloads pass their result to bind. bind finds each child by resource id and hands them
 * all at once to the private constructor, so a built instance never holds an unset field. A layout
 * that lacks any of these ids stops binding with an exception. So does a root that is not a
 * LinearLayout, or a child whose class does not match its field.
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

public final class LoginFindPasswordBinding implements ViewBinding {
  /**
   * This is the inflated or passed-in root. It is private and reached only through getRoot, which
   * returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText findAccount;

  @NonNull
  public final EditText findCode;

  @NonNull
  public final LinearLayout findCodeBg;

  @NonNull
  public final ImageView findEye;

  @NonNull
  public final ImageView findIcon;

  @NonNull
  public final ImageView findInternalIcon;

  /**
   * The field is typed to the custom bar class, so the layout must put a view of that class, or a
   * subclass of it, under the find_navi id.
   */
  @NonNull
  public final AMNavigationBar findNavi;

  @NonNull
  public final EditText findNewPassword;

  @NonNull
  public final LinearLayout findNewPasswordBg;

  @NonNull
  public final TextView findProgress;

  @NonNull
  public final TextView findRegisterBtn;

  @NonNull
  public final LinearLayout findScrollView;

  @NonNull
  public final TextView findSendBtn;

  @NonNull
  public final TextView findTips;

  @NonNull
  public final TextView findUpdateBtn;

  private LoginFindPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText findAccount,
      @NonNull EditText findCode, @NonNull LinearLayout findCodeBg, @NonNull ImageView findEye,
      @NonNull ImageView findIcon, @NonNull ImageView findInternalIcon,
      @NonNull AMNavigationBar findNavi, @NonNull EditText findNewPassword,
      @NonNull LinearLayout findNewPasswordBg, @NonNull TextView findProgress,
      @NonNull TextView findRegisterBtn, @NonNull LinearLayout findScrollView,
      @NonNull TextView findSendBtn, @NonNull TextView findTips, @NonNull TextView findUpdateBtn) {
    this.rootView = rootView;
    this.findAccount = findAccount;
    this.findCode = findCode;
    this.findCodeBg = findCodeBg;
    this.findEye = findEye;
    this.findIcon = findIcon;
    this.findInternalIcon = findInternalIcon;
    this.findNavi = findNavi;
    this.findNewPassword = findNewPassword;
    this.findNewPasswordBg = findNewPasswordBg;
    this.findProgress = findProgress;
    this.findRegisterBtn = findRegisterBtn;
    this.findScrollView = findScrollView;
    this.findSendBtn = findSendBtn;
    this.findTips = findTips;
    this.findUpdateBtn = findUpdateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false while still passing the parent lets the root's layout params
    // come from that parent. Attaching is left to the branch below, which therefore needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.login_find_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFindPasswordBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Each lookup first stores its resource id in id and then breaks on null. For example, if
    // find_code_bg is absent, find_account and find_code are found, id stays R.id.find_code_bg,
    // the break skips the return, and the exception names find_code_bg. Later ids are never
    // checked.
    missingId: {
      id = R.id.find_account;
      EditText findAccount = ViewBindings.findChildViewById(rootView, id);
      if (findAccount == null) {
        break missingId;
      }

      id = R.id.find_code;
      EditText findCode = ViewBindings.findChildViewById(rootView, id);
      if (findCode == null) {
        break missingId;
      }

      id = R.id.find_code_bg;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view with this id that is not a LinearLayout throws a ClassCastException here, not the
      // missing-view exception.
      LinearLayout findCodeBg = ViewBindings.findChildViewById(rootView, id);
      if (findCodeBg == null) {
        break missingId;
      }

      id = R.id.find_eye;
      ImageView findEye = ViewBindings.findChildViewById(rootView, id);
      if (findEye == null) {
        break missingId;
      }

      id = R.id.find_icon;
      ImageView findIcon = ViewBindings.findChildViewById(rootView, id);
      if (findIcon == null) {
        break missingId;
      }

      id = R.id.find_internal_icon;
      ImageView findInternalIcon = ViewBindings.findChildViewById(rootView, id);
      if (findInternalIcon == null) {
        break missingId;
      }

      id = R.id.find_navi;
      // The same implicit cast applies to the custom navigation bar. A plain view under find_navi
      // fails at this line with a ClassCastException.
      AMNavigationBar findNavi = ViewBindings.findChildViewById(rootView, id);
      if (findNavi == null) {
        break missingId;
      }

      id = R.id.find_new_password;
      EditText findNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (findNewPassword == null) {
        break missingId;
      }

      id = R.id.find_new_password_bg;
      LinearLayout findNewPasswordBg = ViewBindings.findChildViewById(rootView, id);
      if (findNewPasswordBg == null) {
        break missingId;
      }

      id = R.id.find_progress;
      TextView findProgress = ViewBindings.findChildViewById(rootView, id);
      if (findProgress == null) {
        break missingId;
      }

      id = R.id.find_register_btn;
      TextView findRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (findRegisterBtn == null) {
        break missingId;
      }

      id = R.id.find_scroll_view;
      LinearLayout findScrollView = ViewBindings.findChildViewById(rootView, id);
      if (findScrollView == null) {
        break missingId;
      }

      id = R.id.find_send_btn;
      TextView findSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (findSendBtn == null) {
        break missingId;
      }

      id = R.id.find_tips;
      TextView findTips = ViewBindings.findChildViewById(rootView, id);
      if (findTips == null) {
        break missingId;
      }

      id = R.id.find_update_btn;
      TextView findUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (findUpdateBtn == null) {
        break missingId;
      }

      // This point is reached only after all fifteen lookups return non-null. The root is then
      // cast to LinearLayout to match the rootView field.
      return new LoginFindPasswordBinding((LinearLayout) rootView, findAccount, findCode,
          findCodeBg, findEye, findIcon, findInternalIcon, findNavi, findNewPassword,
          findNewPasswordBg, findProgress, findRegisterBtn, findScrollView, findSendBtn, findTips,
          findUpdateBtn);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is raised as a NullPointerException. Callers catching a different exception type
    // will not intercept a layout that is missing a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
