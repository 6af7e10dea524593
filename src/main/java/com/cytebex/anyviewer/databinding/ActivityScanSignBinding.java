/*
 * Binds the activity_scan_sign layout: four TextViews and an ImageView under a LinearLayout root.
 * inflate turns R.layout.activity_scan_sign into a view tree and calls bind. bind resolves the
 * five ids in a fixed order, exits at the first one absent, and throws with its resource name. A
 * binding therefore exists only when all five views were found.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class ActivityScanSignBinding implements ViewBinding {
  /**
   * Returned by getRoot; the view given to bind must be a LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authSignBtn;

  @NonNull
  public final TextView cancelSignBtn;

  @NonNull
  public final ImageView scanCloseBtn;

  @NonNull
  public final TextView scanSignSubTitle;

  @NonNull
  public final TextView scanSignTitle;

  /**
   * Private: bind is the sole caller and passes only non-null views.
   */
  private ActivityScanSignBinding(@NonNull LinearLayout rootView, @NonNull TextView authSignBtn,
      @NonNull TextView cancelSignBtn, @NonNull ImageView scanCloseBtn,
      @NonNull TextView scanSignSubTitle, @NonNull TextView scanSignTitle) {
    this.rootView = rootView;
    this.authSignBtn = authSignBtn;
    this.cancelSignBtn = cancelSignBtn;
    this.scanCloseBtn = scanCloseBtn;
    this.scanSignSubTitle = scanSignSubTitle;
    this.scanSignTitle = scanSignTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters derived from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added explicitly, so bind always receives the layout
    // root rather than the parent. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_scan_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanSignBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Order is auth_sign_btn, cancel_sign_btn, scan_close_btn, scan_sign_subTitle,
    // scan_sign_title. With cancel_sign_btn and scan_sign_title both missing, the message names
    // cancel_sign_btn.
    missingId: {
      id = R.id.auth_sign_btn;
      TextView authSignBtn = ViewBindings.findChildViewById(rootView, id);
      if (authSignBtn == null) {
        break missingId;
      }

      id = R.id.cancel_sign_btn;
      TextView cancelSignBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelSignBtn == null) {
        break missingId;
      }

      id = R.id.scan_close_btn;
      ImageView scanCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanCloseBtn == null) {
        break missingId;
      }

      // The id keeps its mixed-case resource name scan_sign_subTitle, and that spelling is what
      // getResourceName reports if it is missing.
      id = R.id.scan_sign_subTitle;
      TextView scanSignSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanSignSubTitle == null) {
        break missingId;
      }

      id = R.id.scan_sign_title;
      TextView scanSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanSignTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityScanSignBinding((LinearLayout) rootView, authSignBtn, cancelSignBtn,
          scanCloseBtn, scanSignSubTitle, scanSignTitle);
    }
    // Resolves the failing id to a name like <package>:id/scan_close_btn; an id unknown to the
    // resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
