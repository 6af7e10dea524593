/*
 * Binds the registration layout to eighteen typed child fields under a RelativeLayout root. The
 * fields are four TextView, three EditText, three LinearLayout, six ImageView and one
 * AMNavigationBar reference, plus four more TextViews in the full set. Both inflate overloads
 * delegate to bind, which finds each child by resource id in a fixed order and calls the private
 * constructor only once all are present. The first id that resolves to null ends binding with an
 * exception naming that id. A view of the wrong class under any id, or a root that is not a
 * RelativeLayout, ends it with a ClassCastException instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class LoginRegisterBinding implements ViewBinding {
  /**
   * This is the layout root. Unlike the other register containers, which are LinearLayouts, it
   * must be a RelativeLayout, because bind casts to that class. It is returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText registerAccount;

  @NonNull
  public final TextView registerBtn;

  @NonNull
  public final EditText registerCode;

  @NonNull
  public final LinearLayout registerCodeBg;

  @NonNull
  public final ImageView registerEye;

  @NonNull
  public final ImageView registerGoogleBtn;

  @NonNull
  public final ImageView registerIcon;

  @NonNull
  public final ImageView registerInternalIcon;

  @NonNull
  public final TextView registerLogin;

  /**
   * The field is typed as the custom navigation bar, so register_navi must inflate to that class
   * or a subclass of it.
   */
  @NonNull
  public final AMNavigationBar registerNavi;

  @NonNull
  public final EditText registerPassword;

  @NonNull
  public final LinearLayout registerPasswordBg;

  @NonNull
  public final TextView registerProgress;

  @NonNull
  public final TextView registerProtocol;

  @NonNull
  public final LinearLayout registerScrollView;

  @NonNull
  public final TextView registerSendBtn;

  @NonNull
  public final TextView registerTips;

  @NonNull
  public final ImageView registerWechatBtn;

  private LoginRegisterBinding(@NonNull RelativeLayout rootView, @NonNull EditText registerAccount,
      @NonNull TextView registerBtn, @NonNull EditText registerCode,
      @NonNull LinearLayout registerCodeBg, @NonNull ImageView registerEye,
      @NonNull ImageView registerGoogleBtn, @NonNull ImageView registerIcon,
      @NonNull ImageView registerInternalIcon, @NonNull TextView registerLogin,
      @NonNull AMNavigationBar registerNavi, @NonNull EditText registerPassword,
      @NonNull LinearLayout registerPasswordBg, @NonNull TextView registerProgress,
      @NonNull TextView registerProtocol, @NonNull LinearLayout registerScrollView,
      @NonNull TextView registerSendBtn, @NonNull TextView registerTips,
      @NonNull ImageView registerWechatBtn) {
    this.rootView = rootView;
    this.registerAccount = registerAccount;
    this.registerBtn = registerBtn;
    this.registerCode = registerCode;
    this.registerCodeBg = registerCodeBg;
    this.registerEye = registerEye;
    this.registerGoogleBtn = registerGoogleBtn;
    this.registerIcon = registerIcon;
    this.registerInternalIcon = registerInternalIcon;
    this.registerLogin = registerLogin;
    this.registerNavi = registerNavi;
    this.registerPassword = registerPassword;
    this.registerPasswordBg = registerPasswordBg;
    this.registerProgress = registerProgress;
    this.registerProtocol = registerProtocol;
    this.registerScrollView = registerScrollView;
    this.registerSendBtn = registerSendBtn;
    this.registerTips = registerTips;
    this.registerWechatBtn = registerWechatBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives matching layout params. The inflater is told
    // not to attach, and the branch below does that instead, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.login_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRegisterBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Each step records its id before the lookup. A null result breaks out of the labeled block,
    // so control skips the return and falls through to the throw with id naming the first absent
    // child.
    missingId: {
      id = R.id.register_account;
      // findChildViewById returns a generic type that is cast on assignment. If the view under
      // register_account is not an EditText, a ClassCastException is thrown here.
      EditText registerAccount = ViewBindings.findChildViewById(rootView, id);
      if (registerAccount == null) {
        break missingId;
      }

      id = R.id.register_btn;
      TextView registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.register_code;
      EditText registerCode = ViewBindings.findChildViewById(rootView, id);
      if (registerCode == null) {
        break missingId;
      }

      id = R.id.register_code_bg;
      LinearLayout registerCodeBg = ViewBindings.findChildViewById(rootView, id);
      if (registerCodeBg == null) {
        break missingId;
      }

      id = R.id.register_eye;
      ImageView registerEye = ViewBindings.findChildViewById(rootView, id);
      if (registerEye == null) {
        break missingId;
      }

      id = R.id.register_google_btn;
      ImageView registerGoogleBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerGoogleBtn == null) {
        break missingId;
      }

      id = R.id.register_icon;
      ImageView registerIcon = ViewBindings.findChildViewById(rootView, id);
      if (registerIcon == null) {
        break missingId;
      }

      id = R.id.register_internal_icon;
      ImageView registerInternalIcon = ViewBindings.findChildViewById(rootView, id);
      if (registerInternalIcon == null) {
        break missingId;
      }

      id = R.id.register_login;
      TextView registerLogin = ViewBindings.findChildViewById(rootView, id);
      if (registerLogin == null) {
        break missingId;
      }

      id = R.id.register_navi;
      // For example, if register_navi is absent, the nine earlier lookups succeed, id is
      // R.id.register_navi, and the break means the remaining eight ids are never checked.
      AMNavigationBar registerNavi = ViewBindings.findChildViewById(rootView, id);
      if (registerNavi == null) {
        break missingId;
      }

      id = R.id.register_password;
      EditText registerPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerPassword == null) {
        break missingId;
      }

      id = R.id.register_password_bg;
      LinearLayout registerPasswordBg = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordBg == null) {
        break missingId;
      }

      id = R.id.register_progress;
      TextView registerProgress = ViewBindings.findChildViewById(rootView, id);
      if (registerProgress == null) {
        break missingId;
      }

      id = R.id.register_protocol;
      TextView registerProtocol = ViewBindings.findChildViewById(rootView, id);
      if (registerProtocol == null) {
        break missingId;
      }

      id = R.id.register_scroll_view;
      LinearLayout registerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (registerScrollView == null) {
        break missingId;
      }

      id = R.id.register_send_btn;
      TextView registerSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerSendBtn == null) {
        break missingId;
      }

      id = R.id.register_tips;
      TextView registerTips = ViewBindings.findChildViewById(rootView, id);
      if (registerTips == null) {
        break missingId;
      }

      id = R.id.register_wechat_btn;
      ImageView registerWechatBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerWechatBtn == null) {
        break missingId;
      }

      // This point is reached only when all eighteen children are non-null. The root is cast to
      // RelativeLayout, so a root of any other class fails here rather than in a lookup.
      return new LoginRegisterBinding((RelativeLayout) rootView, registerAccount, registerBtn,
          registerCode, registerCodeBg, registerEye, registerGoogleBtn, registerIcon,
          registerInternalIcon, registerLogin, registerNavi, registerPassword, registerPasswordBg,
          registerProgress, registerProtocol, registerScrollView, registerSendBtn, registerTips,
          registerWechatBtn);
    }
    // The numeric id recorded by the last attempted lookup is converted to its full resource name,
    // which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The result is a NullPointerException whose message names the missing view. Code catching
    // other exception types around bind or inflate will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
