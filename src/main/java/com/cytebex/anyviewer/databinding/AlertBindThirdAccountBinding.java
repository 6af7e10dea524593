/*
 * Gives typed access to the six child views of the alert_bind_third_account layout under its
 * RelativeLayout root. Both inflate overloads end in bind. bind resolves the ids in order, stops
 * at the first absent one, and otherwise passes every view to the private constructor.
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

public final class AlertBindThirdAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertBtn1;

  @NonNull
  public final TextView alertBtn2;

  @NonNull
  public final ImageView alertIcon;

  /**
   * Declared as plain View, so any view type with this id is accepted without a cast failure.
   */
  @NonNull
  public final View alertLine2;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertProtocol;

  /**
   * Private constructor, so instances come only from bind after all six lookups succeed.
   */
  private AlertBindThirdAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertBtn1, @NonNull TextView alertBtn2, @NonNull ImageView alertIcon,
      @NonNull View alertLine2, @NonNull TextView alertMessage, @NonNull TextView alertProtocol) {
    this.rootView = rootView;
    this.alertBtn1 = alertBtn1;
    this.alertBtn2 = alertBtn2;
    this.alertIcon = alertIcon;
    this.alertLine2 = alertLine2;
    this.alertMessage = alertMessage;
    this.alertProtocol = alertProtocol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertBindThirdAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertBindThirdAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is always the layout root, then attached by hand when
    // requested. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_bind_third_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertBindThirdAccountBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Checks run btn_1, btn_2, icon, line2, message, protocol, and the first null stops the rest.
    missingId: {
      id = R.id.alert_btn_1;
      TextView alertBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (alertBtn1 == null) {
        break missingId;
      }

      id = R.id.alert_btn_2;
      TextView alertBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (alertBtn2 == null) {
        break missingId;
      }

      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_line2;
      View alertLine2 = ViewBindings.findChildViewById(rootView, id);
      if (alertLine2 == null) {
        break missingId;
      }

      id = R.id.alert_message;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alert_protocol;
      TextView alertProtocol = ViewBindings.findChildViewById(rootView, id);
      if (alertProtocol == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the root element is another type.
      return new AlertBindThirdAccountBinding((RelativeLayout) rootView, alertBtn1, alertBtn2,
          alertIcon, alertLine2, alertMessage, alertProtocol);
    }
    // If only alert_protocol is absent, all five earlier lookups pass and the message carries the
    // resource name of R.id.alert_protocol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
