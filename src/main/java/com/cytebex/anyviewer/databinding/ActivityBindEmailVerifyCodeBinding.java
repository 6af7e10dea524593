/*
 * Holds direct references to the views of the activity_bind_email_verify_code layout, so callers
 * reach them without repeated lookups. inflate builds the layout and hands the new tree to bind,
 * and bind can also be called on a tree that already exists. bind looks up all seven required ids
 * and calls the private constructor only when every one is found. A missing view stops binding
 * with a NullPointerException that names that id.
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
import com.cytebex.anyviewer.until.AMNavigationBar;
import com.chaos.view.PinView;

/**
 * Instances never change: every field is final and set once by the private constructor, so a
 * binding always refers to the views of the one tree it was built from.
 */
public final class ActivityBindEmailVerifyCodeBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tipsAlertContainer;

  @NonNull
  public final TextView tipsAlertTitle;

  /**
   * Typed as PinView rather than as a plain text view, so callers need no cast to use it.
   */
  @NonNull
  public final PinView verifyCodeEdit;

  @NonNull
  public final TextView verifyEmail;

  @NonNull
  public final AMNavigationBar verifyNavi;

  @NonNull
  public final TextView verifyTips;

  @NonNull
  public final TextView verifyTitle;

  private ActivityBindEmailVerifyCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tipsAlertContainer, @NonNull TextView tipsAlertTitle,
      @NonNull PinView verifyCodeEdit, @NonNull TextView verifyEmail,
      @NonNull AMNavigationBar verifyNavi, @NonNull TextView verifyTips,
      @NonNull TextView verifyTitle) {
    this.rootView = rootView;
    this.tipsAlertContainer = tipsAlertContainer;
    this.tipsAlertTitle = tipsAlertTitle;
    this.verifyCodeEdit = verifyCodeEdit;
    this.verifyEmail = verifyEmail;
    this.verifyNavi = verifyNavi;
    this.verifyTips = verifyTips;
    this.verifyTitle = verifyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindEmailVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEmailVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from the root's XML
    // attributes. Attachment is false here and is done separately below.
    View root = inflater.inflate(R.layout.activity_bind_email_verify_code, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so the lookups search the same tree either way.
    return bind(root);
  }

  @NonNull
  public static ActivityBindEmailVerifyCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id holding the failed
    // one. If verify_email and verify_title were both missing, verify_email is checked first and
    // is the one reported.
    missingId: {
      id = R.id.tips_alert_container;
      RelativeLayout tipsAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsAlertContainer == null) {
        break missingId;
      }

      id = R.id.tips_alert_title;
      TextView tipsAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsAlertTitle == null) {
        break missingId;
      }

      id = R.id.verify_code_edit;
      PinView verifyCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEdit == null) {
        break missingId;
      }

      id = R.id.verify_email;
      TextView verifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmail == null) {
        break missingId;
      }

      id = R.id.verify_navi;
      AMNavigationBar verifyNavi = ViewBindings.findChildViewById(rootView, id);
      if (verifyNavi == null) {
        break missingId;
      }

      id = R.id.verify_tips;
      TextView verifyTips = ViewBindings.findChildViewById(rootView, id);
      if (verifyTips == null) {
        break missingId;
      }

      id = R.id.verify_title;
      TextView verifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ActivityBindEmailVerifyCodeBinding((RelativeLayout) rootView, tipsAlertContainer,
          tipsAlertTitle, verifyCodeEdit, verifyEmail, verifyNavi, verifyTips, verifyTitle);
    }
    // Reached only through a break, after at least one lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, such as "com.cytebex.anyviewer:id/verify_title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
