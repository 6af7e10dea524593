/*
 * Gives typed access to the views of the activity_update_remark layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up the three child views by id and
 * hands them to the private constructor, and all fields are final and set once. A tree lacking any
 * of those ids makes bind throw instead of returning a partial binding.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class ActivityUpdateRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText updateRemarkEdit;

  @NonNull
  public final View updateRemarkLine;

  @NonNull
  public final AMNavigationBar updateRemarkNavi;

  private ActivityUpdateRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull EditText updateRemarkEdit, @NonNull View updateRemarkLine,
      @NonNull AMNavigationBar updateRemarkNavi) {
    this.rootView = rootView;
    this.updateRemarkEdit = updateRemarkEdit;
    this.updateRemarkLine = updateRemarkLine;
    this.updateRemarkNavi = updateRemarkNavi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent here only supplies layout parameters.
    // Attaching is done by hand below, so bind always receives the inflated layout root.
    View root = inflater.inflate(R.layout.activity_update_remark, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateRemarkBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.update_remark_edit;
      EditText updateRemarkEdit = ViewBindings.findChildViewById(rootView, id);
      if (updateRemarkEdit == null) {
        break missingId;
      }

      id = R.id.update_remark_line;
      View updateRemarkLine = ViewBindings.findChildViewById(rootView, id);
      if (updateRemarkLine == null) {
        break missingId;
      }

      id = R.id.update_remark_navi;
      AMNavigationBar updateRemarkNavi = ViewBindings.findChildViewById(rootView, id);
      if (updateRemarkNavi == null) {
        break missingId;
      }

      // rootView must really be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityUpdateRemarkBinding((LinearLayout) rootView, updateRemarkEdit,
          updateRemarkLine, updateRemarkNavi);
    }
    // The numeric id is turned into its resource name for the message. For example, if the edit
    // and line views both exist but the navigation bar does not, id is R.id.update_remark_navi
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
