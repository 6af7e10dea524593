/*
 * Holds typed references to the views of one connect-request row: a LinearLayout root with an
 * icon, several text fields and two RelativeLayout action containers. Callers get an instance from
 * inflate, which builds R.layout.connect_request_item and hands the root to bind, or from bind
 * directly on a row view that already exists. bind resolves every child by id once, so later code
 * reads the public final fields instead of repeating view lookups. A layout that lacks any of the
 * ten child ids fails inside bind with a NullPointerException naming that id.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class ConnectRequestItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView requestIconView;

  @NonNull
  public final TextView requestItemAccount;

  @NonNull
  public final TextView requestItemDevId;

  @NonNull
  public final TextView requestItemFinish;

  @NonNull
  public final RelativeLayout requestItemFinishAction;

  @NonNull
  public final TextView requestItemMemo;

  @NonNull
  public final TextView requestItemMessage;

  @NonNull
  public final TextView requestItemPause;

  @NonNull
  public final RelativeLayout requestItemPauseAction;

  @NonNull
  public final TextView requestItemTeam;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found and is non-null.
   */
  private ConnectRequestItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView requestIconView, @NonNull TextView requestItemAccount,
      @NonNull TextView requestItemDevId, @NonNull TextView requestItemFinish,
      @NonNull RelativeLayout requestItemFinishAction, @NonNull TextView requestItemMemo,
      @NonNull TextView requestItemMessage, @NonNull TextView requestItemPause,
      @NonNull RelativeLayout requestItemPauseAction, @NonNull TextView requestItemTeam) {
    this.rootView = rootView;
    this.requestIconView = requestIconView;
    this.requestItemAccount = requestItemAccount;
    this.requestItemDevId = requestItemDevId;
    this.requestItemFinish = requestItemFinish;
    this.requestItemFinishAction = requestItemFinishAction;
    this.requestItemMemo = requestItemMemo;
    this.requestItemMessage = requestItemMessage;
    this.requestItemPause = requestItemPause;
    this.requestItemPauseAction = requestItemPauseAction;
    this.requestItemTeam = requestItemTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row: with no parent, the root gets no parent-derived layout params and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the row root itself is returned and passed to
    // bind; with true, inflate would return the parent instead. The parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.connect_request_item, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectRequestItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view in this fixed order. For example, if request_item_memo is absent, id is
    // R.id.request_item_memo and the later ids are never checked.
    missingId: {
      id = R.id.request_icon_view;
      ImageView requestIconView = ViewBindings.findChildViewById(rootView, id);
      if (requestIconView == null) {
        break missingId;
      }

      id = R.id.request_item_account;
      TextView requestItemAccount = ViewBindings.findChildViewById(rootView, id);
      if (requestItemAccount == null) {
        break missingId;
      }

      id = R.id.request_item_dev_id;
      TextView requestItemDevId = ViewBindings.findChildViewById(rootView, id);
      if (requestItemDevId == null) {
        break missingId;
      }

      id = R.id.request_item_finish;
      TextView requestItemFinish = ViewBindings.findChildViewById(rootView, id);
      if (requestItemFinish == null) {
        break missingId;
      }

      id = R.id.request_item_finish_action;
      RelativeLayout requestItemFinishAction = ViewBindings.findChildViewById(rootView, id);
      if (requestItemFinishAction == null) {
        break missingId;
      }

      id = R.id.request_item_memo;
      TextView requestItemMemo = ViewBindings.findChildViewById(rootView, id);
      if (requestItemMemo == null) {
        break missingId;
      }

      id = R.id.request_item_message;
      TextView requestItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (requestItemMessage == null) {
        break missingId;
      }

      id = R.id.request_item_pause;
      TextView requestItemPause = ViewBindings.findChildViewById(rootView, id);
      if (requestItemPause == null) {
        break missingId;
      }

      id = R.id.request_item_pause_action;
      RelativeLayout requestItemPauseAction = ViewBindings.findChildViewById(rootView, id);
      if (requestItemPauseAction == null) {
        break missingId;
      }

      id = R.id.request_item_team;
      TextView requestItemTeam = ViewBindings.findChildViewById(rootView, id);
      if (requestItemTeam == null) {
        break missingId;
      }

      // The cast succeeds only if the row root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ConnectRequestItemBinding((LinearLayout) rootView, requestIconView,
          requestItemAccount, requestItemDevId, requestItemFinish, requestItemFinishAction,
          requestItemMemo, requestItemMessage, requestItemPause, requestItemPauseAction,
          requestItemTeam);
    }
    // getResourceName gives a "package:type/entry" name, e.g.
    // "com.cytebex.anyviewer:id/request_item_team", so the failure names the layout entry instead of
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return of bind true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
