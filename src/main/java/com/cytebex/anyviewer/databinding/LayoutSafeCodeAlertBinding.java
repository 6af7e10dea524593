/*
 * Wraps the layout_safe_code_alert view tree and holds direct references to its seven child views,
 * so callers reach them without repeated lookups. The two inflate overloads inflate the layout and
 * then call bind, which is the only way to get an instance. bind checks each required child in a
 * fixed order and throws on the first one that is absent. getRoot returns the LinearLayout root
 * that callers show or attach.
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

public final class LayoutSafeCodeAlertBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as LinearLayout because bind casts the root to that type;
   * exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView safeCodeClear;

  @NonNull
  public final ImageView safeCodeClose;

  @NonNull
  public final TextView safeCodeConnectBtn;

  @NonNull
  public final LinearLayout safeCodeContentView;

  @NonNull
  public final EditText safeCodeEdit;

  @NonNull
  public final TextView safeCodeTips;

  @NonNull
  public final TextView safeCodeTitle;

  /**
   * Private so that only bind can create an instance, and bind does so only after confirming that
   * every child exists.
   */
  private LayoutSafeCodeAlertBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView safeCodeClear, @NonNull ImageView safeCodeClose,
      @NonNull TextView safeCodeConnectBtn, @NonNull LinearLayout safeCodeContentView,
      @NonNull EditText safeCodeEdit, @NonNull TextView safeCodeTips,
      @NonNull TextView safeCodeTitle) {
    this.rootView = rootView;
    this.safeCodeClear = safeCodeClear;
    this.safeCodeClose = safeCodeClose;
    this.safeCodeConnectBtn = safeCodeConnectBtn;
    this.safeCodeContentView = safeCodeContentView;
    this.safeCodeEdit = safeCodeEdit;
    this.safeCodeTips = safeCodeTips;
    this.safeCodeTitle = safeCodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static LayoutSafeCodeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false for attaching, so the returned View is always the layout root and
   * never parent. When attachToParent is true, the root is added to parent by hand, which needs a
   * non-null parent.
   */
  @NonNull
  public static LayoutSafeCodeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_safe_code_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSafeCodeAlertBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its resource name can be reported.
    int id;
    // Example: if safe_code_clear and safe_code_close are found but safe_code_connect_btn is not,
    // id still holds R.id.safe_code_connect_btn at the break, and that name ends up in the
    // exception message.
    missingId: {
      id = R.id.safe_code_clear;
      ImageView safeCodeClear = ViewBindings.findChildViewById(rootView, id);
      if (safeCodeClear == null) {
        break missingId;
      }

      id = R.id.safe_code_close;
      ImageView safeCodeClose = ViewBindings.findChildViewById(rootView, id);
      if (safeCodeClose == null) {
        break missingId;
      }

      id = R.id.safe_code_connect_btn;
      TextView safeCodeConnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (safeCodeConnectBtn == null) {
        break missingId;
      }

      id = R.id.safe_code_content_view;
      LinearLayout safeCodeContentView = ViewBindings.findChildViewById(rootView, id);
      if (safeCodeContentView == null) {
        break missingId;
      }

      id = R.id.safe_code_edit;
      EditText safeCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (safeCodeEdit == null) {
        break missingId;
      }

      id = R.id.safe_code_tips;
      TextView safeCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (safeCodeTips == null) {
        break missingId;
      }

      id = R.id.safe_code_title;
      TextView safeCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (safeCodeTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LayoutSafeCodeAlertBinding((LinearLayout) rootView, safeCodeClear, safeCodeClose,
          safeCodeConnectBtn, safeCodeContentView, safeCodeEdit, safeCodeTips, safeCodeTitle);
    }
    // getResourceName gives the package:type/entry form of the id, and this path runs only after a
    // break, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
