/*
 * Gives typed access to the views of the alert_connect_request layout: nine child views under a
 * RelativeLayout root. Both inflate overloads create the tree from that layout and hand its root
 * to bind. bind resolves the nine ids in declaration order and passes them to the private
 * constructor. Fields are final and set once, so an instance always refers to the tree it was
 * bound from, and a tree missing any id yields an exception rather than a partial binding.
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

public final class AlertConnectRequestBinding implements ViewBinding {
  /**
   * Root view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView connectAlertAccount;

  @NonNull
  public final TextView connectAlertAllow;

  @NonNull
  public final ImageView connectAlertDevIcon;

  @NonNull
  public final TextView connectAlertDevId;

  @NonNull
  public final TextView connectAlertMessage;

  @NonNull
  public final TextView connectAlertName;

  @NonNull
  public final TextView connectAlertRefuse;

  @NonNull
  public final TextView connectAlertTeam;

  @NonNull
  public final TextView connectAlertTitle;

  /**
   * Private, and only called from bind once all nine lookups have returned a view.
   */
  private AlertConnectRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView connectAlertAccount, @NonNull TextView connectAlertAllow,
      @NonNull ImageView connectAlertDevIcon, @NonNull TextView connectAlertDevId,
      @NonNull TextView connectAlertMessage, @NonNull TextView connectAlertName,
      @NonNull TextView connectAlertRefuse, @NonNull TextView connectAlertTeam,
      @NonNull TextView connectAlertTitle) {
    this.rootView = rootView;
    this.connectAlertAccount = connectAlertAccount;
    this.connectAlertAllow = connectAlertAllow;
    this.connectAlertDevIcon = connectAlertDevIcon;
    this.connectAlertDevId = connectAlertDevId;
    this.connectAlertMessage = connectAlertMessage;
    this.connectAlertName = connectAlertName;
    this.connectAlertRefuse = connectAlertRefuse;
    this.connectAlertTeam = connectAlertTeam;
    this.connectAlertTitle = connectAlertTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertConnectRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertConnectRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here. With attaching, inflate would return the parent
    // rather than the layout root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.alert_connect_request, parent, false);
    // A true attach flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertConnectRequestBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // With two views missing, for example connect_alert_allow and connect_alert_title, only allow
    // is reported because it is checked first.
    missingId: {
      id = R.id.connect_alert_account;
      TextView connectAlertAccount = ViewBindings.findChildViewById(rootView, id);
      if (connectAlertAccount == null) {
        break missingId;
      }

      id = R.id.connect_alert_allow;
      TextView connectAlertAllow = ViewBindings.findChildViewById(rootView, id);
      if (connectAlertAllow == null) {
        break missingId;
      }

      id = R.id.connect_alert_dev_icon;
      // The generic lookup is cast to ImageView at this assignment, so a different view type under
      // this id throws ClassCastException.
      ImageView connectAlertDevIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectAlertDevIcon == null) {
        break missingId;
      }

      id = R.id.connect_alert_dev_id;
      TextView connectAlertDevId = ViewBindings.findChildViewById(rootView, id);
      if (connectAlertDevId == null) {
        break missingId;
      }

      id = R.id.connect_alert_message;
      TextView connectAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (connectAlertMessage == null) {
        break missingId;
      }

      id = R.id.connect_alert_name;
      TextView connectAlertName = ViewBindings.findChildViewById(rootView, id);
      if (connectAlertName == null) {
        break missingId;
      }

      id = R.id.connect_alert_refuse;
      TextView connectAlertRefuse = ViewBindings.findChildViewById(rootView, id);
      if (connectAlertRefuse == null) {
        break missingId;
      }

      id = R.id.connect_alert_team;
      TextView connectAlertTeam = ViewBindings.findChildViewById(rootView, id);
      if (connectAlertTeam == null) {
        break missingId;
      }

      id = R.id.connect_alert_title;
      TextView connectAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectAlertTitle == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout, and all nine local views are non-null here.
      return new AlertConnectRequestBinding((RelativeLayout) rootView, connectAlertAccount,
          connectAlertAllow, connectAlertDevIcon, connectAlertDevId, connectAlertMessage,
          connectAlertName, connectAlertRefuse, connectAlertTeam, connectAlertTitle);
    }
    // The id is turned into its resource name only on failure, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers of inflate and bind
    // never handle a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
