/*
 * Binds the views of the activity_bind_mobile layout, whose root is a LinearLayout, into final
 * fields for direct access. inflate creates the view tree and passes it to bind. bind looks up
 * four required ids in turn and builds the binding only if all of them are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class ActivityBindMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AMNavigationBar bindNavi;

  @NonNull
  public final TextView bindTitle;

  /**
   * The only editable view in this binding, so callers read and change the entered text through
   * it.
   */
  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final TextView sendBtn;

  private ActivityBindMobileBinding(@NonNull LinearLayout rootView,
      @NonNull AMNavigationBar bindNavi, @NonNull TextView bindTitle, @NonNull EditText emailEdit,
      @NonNull TextView sendBtn) {
    this.rootView = rootView;
    this.bindNavi = bindNavi;
    this.bindTitle = bindTitle;
    this.emailEdit = emailEdit;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root. With true the inflater would
    // return parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMobileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Ids are tried as bind_navi, bind_title, email_edit and then send_btn. With only send_btn
    // missing, the three earlier checks pass and the message names send_btn.
    missingId: {
      id = R.id.bind_navi;
      AMNavigationBar bindNavi = ViewBindings.findChildViewById(rootView, id);
      if (bindNavi == null) {
        break missingId;
      }

      id = R.id.bind_title;
      TextView bindTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindTitle == null) {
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

      // Casting to LinearLayout requires the layout's root element to be a LinearLayout.
      return new ActivityBindMobileBinding((LinearLayout) rootView, bindNavi, bindTitle, emailEdit,
          sendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
