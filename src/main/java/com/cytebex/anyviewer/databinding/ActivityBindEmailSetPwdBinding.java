/*
 * Gives typed access to the password-setting layout, its root LinearLayout and seven children,
 * including the password field and the eye icon. inflate builds the tree from
 * R.layout.activity_bind_email_set_pwd and passes it to bind. bind checks for each child in a
 * fixed order and throws on the first one it cannot find, naming that view. The fields are final,
 * so one binding always refers to the same view objects.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class ActivityBindEmailSetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pwdDoneBtn;

  @NonNull
  public final EditText pwdEdit;

  @NonNull
  public final TextView pwdEmail;

  @NonNull
  public final ImageView pwdEye;

  @NonNull
  public final AMNavigationBar pwdNavi;

  @NonNull
  public final TextView pwdProgress;

  @NonNull
  public final TextView pwdTitle;

  private ActivityBindEmailSetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pwdDoneBtn, @NonNull EditText pwdEdit, @NonNull TextView pwdEmail,
      @NonNull ImageView pwdEye, @NonNull AMNavigationBar pwdNavi, @NonNull TextView pwdProgress,
      @NonNull TextView pwdTitle) {
    this.rootView = rootView;
    this.pwdDoneBtn = pwdDoneBtn;
    this.pwdEdit = pwdEdit;
    this.pwdEmail = pwdEmail;
    this.pwdEye = pwdEye;
    this.pwdNavi = pwdNavi;
    this.pwdProgress = pwdProgress;
    this.pwdTitle = pwdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindEmailSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEmailSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout's root, which bind
    // needs, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_bind_email_set_pwd, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEmailSetPwdBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Every lookup breaks to the failure path on null. If every lookup succeeds, the block
    // returns, so the lines after it run only for a missing view.
    missingId: {
      id = R.id.pwd_done_btn;
      TextView pwdDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (pwdDoneBtn == null) {
        break missingId;
      }

      id = R.id.pwd_edit;
      EditText pwdEdit = ViewBindings.findChildViewById(rootView, id);
      if (pwdEdit == null) {
        break missingId;
      }

      id = R.id.pwd_email;
      TextView pwdEmail = ViewBindings.findChildViewById(rootView, id);
      if (pwdEmail == null) {
        break missingId;
      }

      id = R.id.pwd_eye;
      ImageView pwdEye = ViewBindings.findChildViewById(rootView, id);
      if (pwdEye == null) {
        break missingId;
      }

      id = R.id.pwd_navi;
      AMNavigationBar pwdNavi = ViewBindings.findChildViewById(rootView, id);
      if (pwdNavi == null) {
        break missingId;
      }

      id = R.id.pwd_progress;
      TextView pwdProgress = ViewBindings.findChildViewById(rootView, id);
      if (pwdProgress == null) {
        break missingId;
      }

      id = R.id.pwd_title;
      TextView pwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (pwdTitle == null) {
        break missingId;
      }

      // All seven views exist. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityBindEmailSetPwdBinding((LinearLayout) rootView, pwdDoneBtn, pwdEdit,
          pwdEmail, pwdEye, pwdNavi, pwdProgress, pwdTitle);
    }
    // The id left from the failed lookup becomes its resource name, so a missing pwd_eye gives a
    // message ending in "id/pwd_eye".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
