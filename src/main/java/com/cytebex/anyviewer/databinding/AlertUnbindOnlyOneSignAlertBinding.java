/*
 * Wraps the alert_unbind_only_one_sign_alert layout under a RelativeLayout root. inflate builds
 * the tree, and bind collects an icon, title and subtitle text, three button TextViews (bind,
 * cancel, done) and two divider Views into final fields. bind returns only when all eight are
 * found; otherwise it throws, naming the first missing id.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class AlertUnbindOnlyOneSignAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertBindBtn;

  /**
   * Typed as plain View, so any view class with this id is accepted and no narrowing cast can
   * fail.
   */
  @NonNull
  public final View alertBindBtnLine;

  @NonNull
  public final View alertBtnLine;

  /**
   * alertCancelBtn and alertTitle share their id names with AlertDialogBinding; lookups search
   * only beneath this binding's root, so the two bindings do not interfere.
   */
  @NonNull
  public final TextView alertCancelBtn;

  @NonNull
  public final TextView alertDoneBtn;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertSubtTitle;

  @NonNull
  public final TextView alertTitle;

  /**
   * Only reachable through bind, after all eight lookups have returned non-null views.
   */
  private AlertUnbindOnlyOneSignAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertBindBtn, @NonNull View alertBindBtnLine, @NonNull View alertBtnLine,
      @NonNull TextView alertCancelBtn, @NonNull TextView alertDoneBtn,
      @NonNull ImageView alertIcon, @NonNull TextView alertSubtTitle,
      @NonNull TextView alertTitle) {
    this.rootView = rootView;
    this.alertBindBtn = alertBindBtn;
    this.alertBindBtnLine = alertBindBtnLine;
    this.alertBtnLine = alertBtnLine;
    this.alertCancelBtn = alertCancelBtn;
    this.alertDoneBtn = alertDoneBtn;
    this.alertIcon = alertIcon;
    this.alertSubtTitle = alertSubtTitle;
    this.alertTitle = alertTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertUnbindOnlyOneSignAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent only supplies layout parameters; the root joins parent only if
   * attachToParent is true, which then needs a non-null parent. Both overloads return through
   * bind.
   */
  @NonNull
  public static AlertUnbindOnlyOneSignAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_unbind_only_one_sign_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertUnbindOnlyOneSignAlertBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still held in "id".
    int id;
    // Lookups follow the order of the fields, alert_bind_btn first, so when several views are
    // absent only the first is named.
    missingId: {
      id = R.id.alert_bind_btn;
      TextView alertBindBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertBindBtn == null) {
        break missingId;
      }

      id = R.id.alert_bind_btn_line;
      View alertBindBtnLine = ViewBindings.findChildViewById(rootView, id);
      if (alertBindBtnLine == null) {
        break missingId;
      }

      id = R.id.alert_btn_line;
      View alertBtnLine = ViewBindings.findChildViewById(rootView, id);
      if (alertBtnLine == null) {
        break missingId;
      }

      id = R.id.alert_cancel_btn;
      TextView alertCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertCancelBtn == null) {
        break missingId;
      }

      id = R.id.alert_done_btn;
      TextView alertDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertDoneBtn == null) {
        break missingId;
      }

      // Example: with both buttons and both lines found but alert_icon absent, the block exits
      // here and the exception names alert_icon, never reaching the title lookups.
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_subtTitle;
      TextView alertSubtTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertSubtTitle == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after every child was
      // found.
      return new AlertUnbindOnlyOneSignAlertBinding((RelativeLayout) rootView, alertBindBtn,
          alertBindBtnLine, alertBtnLine, alertCancelBtn, alertDoneBtn, alertIcon, alertSubtTitle,
          alertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
