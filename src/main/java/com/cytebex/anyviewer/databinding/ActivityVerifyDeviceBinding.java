/*
 * Gives typed access to the views of the activity_verify_device layout, eight child views under a
 * LinearLayout root. inflate creates the tree, and bind resolves all eight child ids before the
 * private constructor stores them in final fields. A layout missing any of them makes bind throw,
 * naming the first absent id in lookup order.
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
import com.cytebex.anyviewer.until.AMNavigationBar;
import com.chaos.view.PinView;

public final class ActivityVerifyDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the inflated root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PinView verifyCodeEdit;

  @NonNull
  public final TextView verifyDescript;

  @NonNull
  public final TextView verifyDeviceAccount;

  @NonNull
  public final TextView verifyDeviceError;

  @NonNull
  public final AMNavigationBar verifyDeviceNavi;

  @NonNull
  public final TextView verifyDeviceResend;

  /**
   * Typed as LinearLayout. If the view with this id is another type, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout verifyDeviceScrollView;

  @NonNull
  public final TextView verifyDeviceSwitch;

  private ActivityVerifyDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull PinView verifyCodeEdit, @NonNull TextView verifyDescript,
      @NonNull TextView verifyDeviceAccount, @NonNull TextView verifyDeviceError,
      @NonNull AMNavigationBar verifyDeviceNavi, @NonNull TextView verifyDeviceResend,
      @NonNull LinearLayout verifyDeviceScrollView, @NonNull TextView verifyDeviceSwitch) {
    this.rootView = rootView;
    this.verifyCodeEdit = verifyCodeEdit;
    this.verifyDescript = verifyDescript;
    this.verifyDeviceAccount = verifyDeviceAccount;
    this.verifyDeviceError = verifyDeviceError;
    this.verifyDeviceNavi = verifyDeviceNavi;
    this.verifyDeviceResend = verifyDeviceResend;
    this.verifyDeviceScrollView = verifyDeviceScrollView;
    this.verifyDeviceSwitch = verifyDeviceSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout root. The optional attach below
    // keeps bind's input the same either way.
    View root = inflater.inflate(R.layout.activity_verify_device, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyDeviceBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each step stores the id before looking it up, so after a break id names exactly the view
    // that came back null.
    missingId: {
      id = R.id.verify_code_edit;
      // findChildViewById is generic, so the result is cast to PinView at this assignment, and a
      // different view type under this id throws.
      PinView verifyCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEdit == null) {
        break missingId;
      }

      id = R.id.verify_descript;
      TextView verifyDescript = ViewBindings.findChildViewById(rootView, id);
      if (verifyDescript == null) {
        break missingId;
      }

      id = R.id.verify_device_account;
      TextView verifyDeviceAccount = ViewBindings.findChildViewById(rootView, id);
      if (verifyDeviceAccount == null) {
        break missingId;
      }

      id = R.id.verify_device_error;
      TextView verifyDeviceError = ViewBindings.findChildViewById(rootView, id);
      if (verifyDeviceError == null) {
        break missingId;
      }

      id = R.id.verify_device_navi;
      AMNavigationBar verifyDeviceNavi = ViewBindings.findChildViewById(rootView, id);
      if (verifyDeviceNavi == null) {
        break missingId;
      }

      id = R.id.verify_device_resend;
      TextView verifyDeviceResend = ViewBindings.findChildViewById(rootView, id);
      if (verifyDeviceResend == null) {
        break missingId;
      }

      id = R.id.verify_device_scroll_view;
      LinearLayout verifyDeviceScrollView = ViewBindings.findChildViewById(rootView, id);
      if (verifyDeviceScrollView == null) {
        break missingId;
      }

      id = R.id.verify_device_switch;
      TextView verifyDeviceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (verifyDeviceSwitch == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast requires a LinearLayout.
      return new ActivityVerifyDeviceBinding((LinearLayout) rootView, verifyCodeEdit,
          verifyDescript, verifyDeviceAccount, verifyDeviceError, verifyDeviceNavi,
          verifyDeviceResend, verifyDeviceScrollView, verifyDeviceSwitch);
    }
    // For example, if verify_device_resend is absent, the earlier five lookups pass and id is
    // R.id.verify_device_resend. Its resource name then goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
