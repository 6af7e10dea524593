/*
 * Wraps the alert_dialog layout. inflate builds the view tree and passes it to bind, which looks
 * up the title, message, divider and both button views beneath the LinearLayout root. The private
 * constructor stores them as final fields so callers reach each view without repeated lookups.
 * Each inflate overload ends in bind, so every path either returns a fully populated instance or
 * throws.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class AlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertCancelBtn;

  @NonNull
  public final View alertLine;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertSureBtn;

  @NonNull
  public final TextView alertTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private AlertDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView alertCancelBtn,
      @NonNull View alertLine, @NonNull TextView alertMessage, @NonNull TextView alertSureBtn,
      @NonNull TextView alertTitle) {
    this.rootView = rootView;
    this.alertCancelBtn = alertCancelBtn;
    this.alertLine = alertLine;
    this.alertMessage = alertMessage;
    this.alertSureBtn = alertSureBtn;
    this.alertTitle = alertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment forced off so parent only supplies layout parameters, then adds the
   * root by hand; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still held in "id".
    int id;
    // Lookups run in field order and stop at the first miss, so only that view is reported even if
    // several are absent.
    missingId: {
      id = R.id.alert_cancel_btn;
      TextView alertCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertCancelBtn == null) {
        break missingId;
      }

      id = R.id.alert_line;
      View alertLine = ViewBindings.findChildViewById(rootView, id);
      if (alertLine == null) {
        break missingId;
      }

      id = R.id.alert_message;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alert_sure_btn;
      TextView alertSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertSureBtn == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new AlertDialogBinding((LinearLayout) rootView, alertCancelBtn, alertLine,
          alertMessage, alertSureBtn, alertTitle);
    }
    // Example: if alert_cancel_btn is found but alert_line is absent, id still holds
    // R.id.alert_line, getResourceName yields a name of the form package:id/alert_line, and the
    // exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
