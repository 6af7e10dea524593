/*
 * Holds the email-binding layout's root LinearLayout and its navigation bar, email field and send
 * button. inflate creates the tree from R.layout.activity_bind_email and calls bind. bind finds
 * the three views by id in order and stops at the first one that is missing.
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

public final class ActivityBindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AMNavigationBar bindNavi;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final TextView sendBtn;

  private ActivityBindEmailBinding(@NonNull LinearLayout rootView,
      @NonNull AMNavigationBar bindNavi, @NonNull EditText emailEdit, @NonNull TextView sendBtn) {
    this.rootView = rootView;
    this.bindNavi = bindNavi;
    this.emailEdit = emailEdit;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; it is done by hand below, so bind receives the
    // layout's root.
    View root = inflater.inflate(R.layout.activity_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEmailBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // The labelled block ends in a return, so control reaches the code after it only through a
    // break from a failed lookup.
    missingId: {
      id = R.id.bind_navi;
      AMNavigationBar bindNavi = ViewBindings.findChildViewById(rootView, id);
      if (bindNavi == null) {
        break missingId;
      }

      id = R.id.email_edit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the inflated root has
      // another type.
      return new ActivityBindEmailBinding((LinearLayout) rootView, bindNavi, emailEdit, sendBtn);
    }
    // For example, if email_edit is missing, the lookup for send_btn never runs and the message
    // names email_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
