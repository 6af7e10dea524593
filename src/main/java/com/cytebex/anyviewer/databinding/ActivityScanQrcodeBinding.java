/*
 * Binds the activity_scan_qrcode layout: a TextView and a RelativeLayout under a RelativeLayout
 * root. inflate creates the tree from R.layout.activity_scan_qrcode and calls bind. bind requires
 * both children and throws a NullPointerException naming the first missing id.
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

public final class ActivityScanQrcodeBinding implements ViewBinding {
  /**
   * Root for getRoot, set by casting the view bind receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView scanCodeBack;

  @NonNull
  public final RelativeLayout scanCodeContent;

  /**
   * Only bind constructs this, with both child views already found.
   */
  private ActivityScanQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView scanCodeBack, @NonNull RelativeLayout scanCodeContent) {
    this.rootView = rootView;
    this.scanCodeBack = scanCodeBack;
    this.scanCodeContent = scanCodeContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; the parent, if any, only shapes layout parameters, and addView
    // attaches on request. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrcodeBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // scan_code_back is checked before scan_code_content, so if both are absent the message names
    // scan_code_back.
    missingId: {
      id = R.id.scan_code_back;
      TextView scanCodeBack = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeBack == null) {
        break missingId;
      }

      id = R.id.scan_code_content;
      RelativeLayout scanCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeContent == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a RelativeLayout.
      return new ActivityScanQrcodeBinding((RelativeLayout) rootView, scanCodeBack,
          scanCodeContent);
    }
    // getResourceName gives the full name, for example <package>:id/scan_code_content, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
