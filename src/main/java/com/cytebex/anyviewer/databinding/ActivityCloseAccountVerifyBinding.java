/*
 * Gives typed access to the eight required child views of the activity_close_account_verify
 * layout: a navigation bar, an EditText and six text views under a LinearLayout root. inflate
 * creates the tree, adds it to a parent if asked, and passes it to bind. bind looks up each id in
 * a fixed order and only then calls the private constructor. If any view is absent, bind throws a
 * NullPointerException carrying that view's resource name, and no binding is returned.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

/**
 * All nine fields, the root included, are final and non-null once bind returns.
 */
public final class ActivityCloseAccountVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeAccountTitle;

  @NonNull
  public final TextView closeSwitch;

  /**
   * The only editable view here; the other children are text views and a navigation bar.
   */
  @NonNull
  public final EditText closeVerifyEdit;

  @NonNull
  public final TextView closeVerifyEmail;

  @NonNull
  public final AMNavigationBar closeVerifyNavi;

  @NonNull
  public final TextView closeVerifyNext;

  @NonNull
  public final TextView closeVerifySend;

  @NonNull
  public final TextView closeVerifyTips;

  /**
   * Argument order must match the call in bind. Most parameters are TextViews, so swapping two of
   * them would still compile.
   */
  private ActivityCloseAccountVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeAccountTitle, @NonNull TextView closeSwitch,
      @NonNull EditText closeVerifyEdit, @NonNull TextView closeVerifyEmail,
      @NonNull AMNavigationBar closeVerifyNavi, @NonNull TextView closeVerifyNext,
      @NonNull TextView closeVerifySend, @NonNull TextView closeVerifyTips) {
    this.rootView = rootView;
    this.closeAccountTitle = closeAccountTitle;
    this.closeSwitch = closeSwitch;
    this.closeVerifyEdit = closeVerifyEdit;
    this.closeVerifyEmail = closeVerifyEmail;
    this.closeVerifyNavi = closeVerifyNavi;
    this.closeVerifyNext = closeVerifyNext;
    this.closeVerifySend = closeVerifySend;
    this.closeVerifyTips = closeVerifyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloseAccountVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, so bind works on this layout and not on
    // parent.
    View root = inflater.inflate(R.layout.activity_close_account_verify, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseAccountVerifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Eight checks run in order, from close_account_title to close_verify_tips. If
    // close_verify_send and close_verify_tips are both missing, the block exits at
    // close_verify_send, the seventh, and the eighth is never searched.
    missingId: {
      id = R.id.close_account_title;
      TextView closeAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (closeAccountTitle == null) {
        break missingId;
      }

      id = R.id.close_switch;
      TextView closeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (closeSwitch == null) {
        break missingId;
      }

      id = R.id.close_verify_edit;
      EditText closeVerifyEdit = ViewBindings.findChildViewById(rootView, id);
      if (closeVerifyEdit == null) {
        break missingId;
      }

      id = R.id.close_verify_email;
      TextView closeVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (closeVerifyEmail == null) {
        break missingId;
      }

      id = R.id.close_verify_navi;
      AMNavigationBar closeVerifyNavi = ViewBindings.findChildViewById(rootView, id);
      if (closeVerifyNavi == null) {
        break missingId;
      }

      id = R.id.close_verify_next;
      TextView closeVerifyNext = ViewBindings.findChildViewById(rootView, id);
      if (closeVerifyNext == null) {
        break missingId;
      }

      id = R.id.close_verify_send;
      TextView closeVerifySend = ViewBindings.findChildViewById(rootView, id);
      if (closeVerifySend == null) {
        break missingId;
      }

      id = R.id.close_verify_tips;
      TextView closeVerifyTips = ViewBindings.findChildViewById(rootView, id);
      if (closeVerifyTips == null) {
        break missingId;
      }

      // Reached only with all eight views found; the root must be a LinearLayout for the cast.
      return new ActivityCloseAccountVerifyBinding((LinearLayout) rootView, closeAccountTitle,
          closeSwitch, closeVerifyEdit, closeVerifyEmail, closeVerifyNavi, closeVerifyNext,
          closeVerifySend, closeVerifyTips);
    }
    // Reached only through a break, so id names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
