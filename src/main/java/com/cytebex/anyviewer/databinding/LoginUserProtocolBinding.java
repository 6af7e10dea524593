/*
 * Wraps the views of the login_user_protocol layout so callers get them as typed fields instead of
 * repeated lookups. Both inflate overloads end in bind, which finds the agree text, close image
 * and web view under a LinearLayout root and passes them to the private constructor. If any view
 * is missing, binding stops with an exception naming its ID. The fields are final, so each binding
 * keeps the same views for its whole life.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LoginUserProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView protocolAgreeBtn;

  @NonNull
  public final ImageView protocolCloseBtn;

  @NonNull
  public final WebView protocolWebview;

  private LoginUserProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull TextView protocolAgreeBtn, @NonNull ImageView protocolCloseBtn,
      @NonNull WebView protocolWebview) {
    this.rootView = rootView;
    this.protocolAgreeBtn = protocolAgreeBtn;
    this.protocolCloseBtn = protocolCloseBtn;
    this.protocolWebview = protocolWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginUserProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginUserProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params.
    // The view is attached by the addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.login_user_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginUserProtocolBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path. At that point id holds
    // the ID that failed: for example, a missing protocol_webview leaves id at
    // R.id.protocol_webview.
    missingId: {
      id = R.id.protocol_agree_btn;
      TextView protocolAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (protocolAgreeBtn == null) {
        break missingId;
      }

      id = R.id.protocol_close_btn;
      ImageView protocolCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (protocolCloseBtn == null) {
        break missingId;
      }

      id = R.id.protocol_webview;
      WebView protocolWebview = ViewBindings.findChildViewById(rootView, id);
      if (protocolWebview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LoginUserProtocolBinding((LinearLayout) rootView, protocolAgreeBtn,
          protocolCloseBtn, protocolWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
