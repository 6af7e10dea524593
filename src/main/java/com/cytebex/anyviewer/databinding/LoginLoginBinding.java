/*
 * Binds the login layout to nineteen typed fields: eighteen children that are found by resource
 * id, plus the root itself, which is exposed again as loginContent. The two inflate overloads both
 * end in bind, which fills local variables one at a time and constructs the object only after
 * every lookup succeeds. A missing id stops the chain at the first absent child and throws an
 * exception naming it. A root that is not a LinearLayout fails partway through, once the first
 * three children have been found, because the root is cast at that point in the sequence. Field
 * order in the constructor matches the order of the bind lookups.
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

public final class LoginLoginBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout. It is private and handed out through getRoot,
   * narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText loginAccount;

  @NonNull
  public final LinearLayout loginBottomView;

  @NonNull
  public final TextView loginBtn;

  /**
   * This is always the same object as rootView. bind assigns the cast root here instead of
   * searching among children, so this field and getRoot() are interchangeable.
   */
  @NonNull
  public final LinearLayout loginContent;

  @NonNull
  public final ImageView loginEye;

  @NonNull
  public final TextView loginFindPassword;

  @NonNull
  public final ImageView loginGoogleBtn;

  @NonNull
  public final ImageView loginIcon;

  @NonNull
  public final LinearLayout loginInternalBottomView;

  @NonNull
  public final TextView loginInternalFindPassword;

  @NonNull
  public final ImageView loginInternalIcon;

  @NonNull
  public final TextView loginMobileSign;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final LinearLayout loginPasswordBg;

  @NonNull
  public final TextView loginProtocol;

  @NonNull
  public final TextView loginRegister;

  @NonNull
  public final LinearLayout loginScrollView;

  @NonNull
  public final TextView loginTips;

  @NonNull
  public final ImageView loginWechatBtn;

  private LoginLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText loginAccount,
      @NonNull LinearLayout loginBottomView, @NonNull TextView loginBtn,
      @NonNull LinearLayout loginContent, @NonNull ImageView loginEye,
      @NonNull TextView loginFindPassword, @NonNull ImageView loginGoogleBtn,
      @NonNull ImageView loginIcon, @NonNull LinearLayout loginInternalBottomView,
      @NonNull TextView loginInternalFindPassword, @NonNull ImageView loginInternalIcon,
      @NonNull TextView loginMobileSign, @NonNull EditText loginPassword,
      @NonNull LinearLayout loginPasswordBg, @NonNull TextView loginProtocol,
      @NonNull TextView loginRegister, @NonNull LinearLayout loginScrollView,
      @NonNull TextView loginTips, @NonNull ImageView loginWechatBtn) {
    this.rootView = rootView;
    this.loginAccount = loginAccount;
    this.loginBottomView = loginBottomView;
    this.loginBtn = loginBtn;
    this.loginContent = loginContent;
    this.loginEye = loginEye;
    this.loginFindPassword = loginFindPassword;
    this.loginGoogleBtn = loginGoogleBtn;
    this.loginIcon = loginIcon;
    this.loginInternalBottomView = loginInternalBottomView;
    this.loginInternalFindPassword = loginInternalFindPassword;
    this.loginInternalIcon = loginInternalIcon;
    this.loginMobileSign = loginMobileSign;
    this.loginPassword = loginPassword;
    this.loginPasswordBg = loginPasswordBg;
    this.loginProtocol = loginProtocol;
    this.loginRegister = loginRegister;
    this.loginScrollView = loginScrollView;
    this.loginTips = loginTips;
    this.loginWechatBtn = loginWechatBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params sized for that parent
    // without adding it. Attaching is done explicitly below, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.login_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLoginBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // id always holds the id of the lookup in progress. A null result breaks out of the labeled
    // block past the return, leaving id set to the failing child for the error message below.
    missingId: {
      id = R.id.login_account;
      EditText loginAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginAccount == null) {
        break missingId;
      }

      id = R.id.login_bottom_view;
      LinearLayout loginBottomView = ViewBindings.findChildViewById(rootView, id);
      if (loginBottomView == null) {
        break missingId;
      }

      id = R.id.login_btn;
      // The generic lookup casts at assignment, so a view under login_btn that is not a TextView
      // throws a ClassCastException instead of the missing-view exception.
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      // loginContent is not looked up. The root is cast directly, so login_content can never be
      // reported missing. A root of a different class throws a ClassCastException here, after
      // login_account, login_bottom_view and login_btn have already been found.
      LinearLayout loginContent = (LinearLayout) rootView;

      id = R.id.login_eye;
      ImageView loginEye = ViewBindings.findChildViewById(rootView, id);
      if (loginEye == null) {
        break missingId;
      }

      id = R.id.login_find_password;
      TextView loginFindPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginFindPassword == null) {
        break missingId;
      }

      id = R.id.login_google_btn;
      ImageView loginGoogleBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginGoogleBtn == null) {
        break missingId;
      }

      id = R.id.login_icon;
      ImageView loginIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginIcon == null) {
        break missingId;
      }

      id = R.id.login_internal_bottom_view;
      LinearLayout loginInternalBottomView = ViewBindings.findChildViewById(rootView, id);
      if (loginInternalBottomView == null) {
        break missingId;
      }

      id = R.id.login_internal_find_password;
      TextView loginInternalFindPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginInternalFindPassword == null) {
        break missingId;
      }

      id = R.id.login_internal_icon;
      ImageView loginInternalIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginInternalIcon == null) {
        break missingId;
      }

      id = R.id.login_mobile_sign;
      TextView loginMobileSign = ViewBindings.findChildViewById(rootView, id);
      if (loginMobileSign == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_password_bg;
      LinearLayout loginPasswordBg = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordBg == null) {
        break missingId;
      }

      id = R.id.login_protocol;
      TextView loginProtocol = ViewBindings.findChildViewById(rootView, id);
      if (loginProtocol == null) {
        break missingId;
      }

      id = R.id.login_register;
      TextView loginRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginRegister == null) {
        break missingId;
      }

      id = R.id.login_scroll_view;
      // The field is declared as a LinearLayout, so the layout must use that class or a subclass
      // for login_scroll_view, whatever its name suggests.
      LinearLayout loginScrollView = ViewBindings.findChildViewById(rootView, id);
      if (loginScrollView == null) {
        break missingId;
      }

      id = R.id.login_tips;
      TextView loginTips = ViewBindings.findChildViewById(rootView, id);
      if (loginTips == null) {
        break missingId;
      }

      id = R.id.login_wechat_btn;
      ImageView loginWechatBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginWechatBtn == null) {
        break missingId;
      }

      // Every lookup has succeeded here. rootView is cast again to fill the private root field,
      // giving the same object that was passed as loginContent.
      return new LoginLoginBinding((LinearLayout) rootView, loginAccount, loginBottomView, loginBtn,
          loginContent, loginEye, loginFindPassword, loginGoogleBtn, loginIcon,
          loginInternalBottomView, loginInternalFindPassword, loginInternalIcon, loginMobileSign,
          loginPassword, loginPasswordBg, loginProtocol, loginRegister, loginScrollView, loginTips,
          loginWechatBtn);
    }
    // getResourceName expands the stored id into its full resource name. For example, if
    // login_tips is absent, the first fifteen lookups pass, id is R.id.login_tips, and that name
    // ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the missing view's name, so a layout and binding that do not
    // match show up as a crash at bind time, not later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
