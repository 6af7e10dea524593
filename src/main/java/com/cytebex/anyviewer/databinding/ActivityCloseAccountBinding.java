/*
 * Wraps the activity_close_account layout in a binding object that holds its navigation bar and
 * three text views as final, non-null fields. inflate builds the layout under an optional parent
 * and then calls bind, and bind may also be called on a tree that is already inflated. bind checks
 * four ids one after another and returns a binding only when all are found, so code using the
 * fields never has to test them for null.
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

/**
 * Implements ViewBinding, whose one method getRoot hands back the LinearLayout root.
 */
public final class ActivityCloseAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeAccountAgree;

  @NonNull
  public final AMNavigationBar closeAccountNavi;

  @NonNull
  public final TextView closeAccountNext;

  @NonNull
  public final TextView closeAccountText;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private ActivityCloseAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeAccountAgree, @NonNull AMNavigationBar closeAccountNavi,
      @NonNull TextView closeAccountNext, @NonNull TextView closeAccountText) {
    this.rootView = rootView;
    this.closeAccountAgree = closeAccountAgree;
    this.closeAccountNavi = closeAccountNavi;
    this.closeAccountNext = closeAccountNext;
    this.closeAccountText = closeAccountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_close_account, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // With close_account_navi absent, close_account_agree is found first, and then the break
    // leaves id set to close_account_navi.
    missingId: {
      id = R.id.close_account_agree;
      TextView closeAccountAgree = ViewBindings.findChildViewById(rootView, id);
      if (closeAccountAgree == null) {
        break missingId;
      }

      id = R.id.close_account_navi;
      AMNavigationBar closeAccountNavi = ViewBindings.findChildViewById(rootView, id);
      if (closeAccountNavi == null) {
        break missingId;
      }

      id = R.id.close_account_next;
      TextView closeAccountNext = ViewBindings.findChildViewById(rootView, id);
      if (closeAccountNext == null) {
        break missingId;
      }

      id = R.id.close_account_text;
      TextView closeAccountText = ViewBindings.findChildViewById(rootView, id);
      if (closeAccountText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout for the cast
      // to work.
      return new ActivityCloseAccountBinding((LinearLayout) rootView, closeAccountAgree,
          closeAccountNavi, closeAccountNext, closeAccountText);
    }
    // Turns the int id back into a name, such as "com.cytebex.anyviewer:id/close_account_agree", for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported at bind time rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
