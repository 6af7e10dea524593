/*
 * Gives typed access to the four TextViews of the alert_auxiliary_service layout, whose root must
 * be a RelativeLayout. inflate creates the tree and passes its root to bind. bind looks up the
 * four ids in order and builds the binding only when all of them exist. Instances are not changed
 * after construction, since every field is final.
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

public final class AlertAuxiliaryServiceBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, returned as is by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView auxiliaryAlertBottomText;

  @NonNull
  public final TextView auxiliaryAlertLeftBtn;

  @NonNull
  public final TextView auxiliaryAlertRightBtn;

  @NonNull
  public final TextView auxiliaryAlertTopText;

  private AlertAuxiliaryServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView auxiliaryAlertBottomText, @NonNull TextView auxiliaryAlertLeftBtn,
      @NonNull TextView auxiliaryAlertRightBtn, @NonNull TextView auxiliaryAlertTopText) {
    this.rootView = rootView;
    this.auxiliaryAlertBottomText = auxiliaryAlertBottomText;
    this.auxiliaryAlertLeftBtn = auxiliaryAlertLeftBtn;
    this.auxiliaryAlertRightBtn = auxiliaryAlertRightBtn;
    this.auxiliaryAlertTopText = auxiliaryAlertTopText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertAuxiliaryServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertAuxiliaryServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attach flag of false keeps the returned view the layout root. Attaching, if asked for, is
    // done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_auxiliary_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertAuxiliaryServiceBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The order of lookups fixes which id is reported when several are missing: the bottom text is
    // checked first and the top text last.
    missingId: {
      id = R.id.auxiliary_alert_bottom_text;
      TextView auxiliaryAlertBottomText = ViewBindings.findChildViewById(rootView, id);
      if (auxiliaryAlertBottomText == null) {
        break missingId;
      }

      id = R.id.auxiliary_alert_left_btn;
      TextView auxiliaryAlertLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (auxiliaryAlertLeftBtn == null) {
        break missingId;
      }

      id = R.id.auxiliary_alert_right_btn;
      TextView auxiliaryAlertRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (auxiliaryAlertRightBtn == null) {
        break missingId;
      }

      id = R.id.auxiliary_alert_top_text;
      TextView auxiliaryAlertTopText = ViewBindings.findChildViewById(rootView, id);
      if (auxiliaryAlertTopText == null) {
        break missingId;
      }

      // Only reached with all four views found. The cast of rootView needs a RelativeLayout root.
      return new AlertAuxiliaryServiceBinding((RelativeLayout) rootView, auxiliaryAlertBottomText,
          auxiliaryAlertLeftBtn, auxiliaryAlertRightBtn, auxiliaryAlertTopText);
    }
    // For example, a tree with every view but auxiliary_alert_right_btn leaves id at that id, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
