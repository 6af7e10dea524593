/*
 * Binds the layout_safe_tips_alert tree, whose RelativeLayout root holds six TextViews: a title,
 * two buttons and three tip lines. The inflate overloads build the tree and pass it to bind, which
 * is the single route to an instance. bind looks each child up in a set order and, at the first
 * gap, throws a NullPointerException that names it.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutSafeTipsAlertBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it with its RelativeLayout type, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noticeAlertTitle;

  @NonNull
  public final TextView safeAlertDisconnectBtn;

  @NonNull
  public final TextView safeAlertDoneBtn;

  @NonNull
  public final TextView safeAlertTips1;

  @NonNull
  public final TextView safeAlertTips2;

  @NonNull
  public final TextView safeAlertTips3;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private LayoutSafeTipsAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView noticeAlertTitle, @NonNull TextView safeAlertDisconnectBtn,
      @NonNull TextView safeAlertDoneBtn, @NonNull TextView safeAlertTips1,
      @NonNull TextView safeAlertTips2, @NonNull TextView safeAlertTips3) {
    this.rootView = rootView;
    this.noticeAlertTitle = noticeAlertTitle;
    this.safeAlertDisconnectBtn = safeAlertDisconnectBtn;
    this.safeAlertDoneBtn = safeAlertDoneBtn;
    this.safeAlertTips1 = safeAlertTips1;
    this.safeAlertTips2 = safeAlertTips2;
    this.safeAlertTips3 = safeAlertTips3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static LayoutSafeTipsAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches on its own, since false is passed; attaching is done afterwards
   * through parent.addView. The result of inflate is therefore always the layout root, so bind
   * sees the right view.
   */
  @NonNull
  public static LayoutSafeTipsAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_safe_tips_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSafeTipsAlertBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookup order matters only for the message: with notice_alert_title present and
    // safe_alert_tips2 missing, the exception names safe_alert_tips2, even if safe_alert_tips3 is
    // also absent.
    missingId: {
      id = R.id.notice_alert_title;
      TextView noticeAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeAlertTitle == null) {
        break missingId;
      }

      id = R.id.safe_alert_disconnect_btn;
      TextView safeAlertDisconnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (safeAlertDisconnectBtn == null) {
        break missingId;
      }

      id = R.id.safe_alert_done_btn;
      TextView safeAlertDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (safeAlertDoneBtn == null) {
        break missingId;
      }

      id = R.id.safe_alert_tips1;
      TextView safeAlertTips1 = ViewBindings.findChildViewById(rootView, id);
      if (safeAlertTips1 == null) {
        break missingId;
      }

      id = R.id.safe_alert_tips2;
      TextView safeAlertTips2 = ViewBindings.findChildViewById(rootView, id);
      if (safeAlertTips2 == null) {
        break missingId;
      }

      id = R.id.safe_alert_tips3;
      TextView safeAlertTips3 = ViewBindings.findChildViewById(rootView, id);
      if (safeAlertTips3 == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException when bind is handed some other kind
      // of root view.
      return new LayoutSafeTipsAlertBinding((RelativeLayout) rootView, noticeAlertTitle,
          safeAlertDisconnectBtn, safeAlertDoneBtn, safeAlertTips1, safeAlertTips2, safeAlertTips3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
