/*
 * Wraps the alert_user_agreement layout. inflate builds the tree beneath a RelativeLayout root,
 * and bind fetches an agree button, a cancel button and a text view into final fields, returning a
 * complete binding or throwing with the name of the first missing id.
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

public final class AlertUserAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreeBtn;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView textView;

  private AlertUserAgreementBinding(@NonNull RelativeLayout rootView, @NonNull TextView agreeBtn,
      @NonNull TextView cancelBtn, @NonNull TextView textView) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.cancelBtn = cancelBtn;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done with addView after inflation rather than by the inflater; a true
   * attachToParent with a null parent fails there.
   */
  @NonNull
  public static AlertUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertUserAgreementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still held in "id".
    int id;
    // Checks agree_btn, then cancel_btn, then text_view; with the first two present and text_view
    // absent, id is R.id.text_view when the block exits, and the message ends with that resource
    // name.
    missingId: {
      id = R.id.agree_btn;
      TextView agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; any other root type throws ClassCastException.
      return new AlertUserAgreementBinding((RelativeLayout) rootView, agreeBtn, cancelBtn,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
