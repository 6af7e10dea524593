/*
 * Wraps the alert_progress layout. inflate builds the tree beneath a LinearLayout root, and bind
 * collects six child views into final fields: a button and a title TextView, an ImageView, a
 * content LinearLayout, a FrameLayout and a separator View. The first view bind cannot find stops
 * construction with an exception naming its resource id, so a returned instance always has every
 * field set.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class AlertProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertProgressBtn;

  /**
   * A nested LinearLayout found by id, distinct from the root LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout alertProgressContent;

  @NonNull
  public final ImageView alertProgressImg;

  @NonNull
  public final TextView alertProgressTitle;

  @NonNull
  public final FrameLayout alertProgressView;

  @NonNull
  public final View alertSeparateLine;

  private AlertProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertProgressBtn, @NonNull LinearLayout alertProgressContent,
      @NonNull ImageView alertProgressImg, @NonNull TextView alertProgressTitle,
      @NonNull FrameLayout alertProgressView, @NonNull View alertSeparateLine) {
    this.rootView = rootView;
    this.alertProgressBtn = alertProgressBtn;
    this.alertProgressContent = alertProgressContent;
    this.alertProgressImg = alertProgressImg;
    this.alertProgressTitle = alertProgressTitle;
    this.alertProgressView = alertProgressView;
    this.alertSeparateLine = alertSeparateLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater lets parent supply layout parameters without attaching; the
   * explicit addView follows only on request and needs a non-null parent.
   */
  @NonNull
  public static AlertProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertProgressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still held in "id".
    int id;
    // Each lookup is cast to its field's type at assignment, so a view whose id matches but whose
    // class differs throws ClassCastException rather than reaching the missing-id path.
    missingId: {
      id = R.id.alert_progress_btn;
      TextView alertProgressBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertProgressBtn == null) {
        break missingId;
      }

      id = R.id.alert_progress_content;
      LinearLayout alertProgressContent = ViewBindings.findChildViewById(rootView, id);
      if (alertProgressContent == null) {
        break missingId;
      }

      id = R.id.alert_progress_img;
      ImageView alertProgressImg = ViewBindings.findChildViewById(rootView, id);
      if (alertProgressImg == null) {
        break missingId;
      }

      id = R.id.alert_progress_title;
      TextView alertProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertProgressTitle == null) {
        break missingId;
      }

      id = R.id.alert_progress_view;
      FrameLayout alertProgressView = ViewBindings.findChildViewById(rootView, id);
      if (alertProgressView == null) {
        break missingId;
      }

      id = R.id.alert_separate_line;
      View alertSeparateLine = ViewBindings.findChildViewById(rootView, id);
      if (alertSeparateLine == null) {
        break missingId;
      }

      return new AlertProgressBinding((LinearLayout) rootView, alertProgressBtn,
          alertProgressContent, alertProgressImg, alertProgressTitle, alertProgressView,
          alertSeparateLine);
    }
    // Example: with the first five views present but alert_separate_line absent, id ends at
    // R.id.alert_separate_line and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
