/*
 * Inflates layout_feedback_alert_item, or binds an existing instance of it, and holds a
 * LinearLayout root with an ImageView and a TextView found by id. Both inflate overloads pass the
 * root to bind. bind checks feedback_alert_item_check and then feedback_alert_item_text, and
 * throws a NullPointerException naming the first one that is absent.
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

public final class LayoutFeedbackAlertItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView feedbackAlertItemCheck;

  @NonNull
  public final TextView feedbackAlertItemText;

  /**
   * Private, so a binding exists only after bind has found both child views.
   */
  private LayoutFeedbackAlertItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView feedbackAlertItemCheck, @NonNull TextView feedbackAlertItemText) {
    this.rootView = rootView;
    this.feedbackAlertItemCheck = feedbackAlertItemCheck;
    this.feedbackAlertItemText = feedbackAlertItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching stays under the flag. addView is called only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_feedback_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackAlertItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error can name the missing one
    int id;
    // If feedback_alert_item_check is missing, the first break fires with id still at
    // R.id.feedback_alert_item_check, and the text view is never searched.
    missingId: {
      id = R.id.feedback_alert_item_check;
      ImageView feedbackAlertItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAlertItemCheck == null) {
        break missingId;
      }

      id = R.id.feedback_alert_item_text;
      TextView feedbackAlertItemText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAlertItemText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and any other type throws
      // ClassCastException.
      return new LayoutFeedbackAlertItemBinding((LinearLayout) rootView, feedbackAlertItemCheck,
          feedbackAlertItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
