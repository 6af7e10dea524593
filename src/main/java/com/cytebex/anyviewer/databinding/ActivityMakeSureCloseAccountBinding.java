/*
 * Binds the activity_make_sure_close_account layout, with a LinearLayout root, to two TextViews
 * and an AMNavigationBar. inflate inflates the layout detached, attaches it to the parent when
 * asked, and passes it to bind. bind checks the IDs sure_close_btn, sure_close_navi and
 * sure_close_text in that order and throws on the first one that is missing. An instance therefore
 * always has all three views.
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

public final class ActivityMakeSureCloseAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sureCloseBtn;

  @NonNull
  public final AMNavigationBar sureCloseNavi;

  @NonNull
  public final TextView sureCloseText;

  private ActivityMakeSureCloseAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sureCloseBtn, @NonNull AMNavigationBar sureCloseNavi,
      @NonNull TextView sureCloseText) {
    this.rootView = rootView;
    this.sureCloseBtn = sureCloseBtn;
    this.sureCloseNavi = sureCloseNavi;
    this.sureCloseText = sureCloseText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeSureCloseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeSureCloseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_make_sure_close_account, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeSureCloseAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.sure_close_btn;
      TextView sureCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureCloseBtn == null) {
        break missingId;
      }

      id = R.id.sure_close_navi;
      AMNavigationBar sureCloseNavi = ViewBindings.findChildViewById(rootView, id);
      if (sureCloseNavi == null) {
        break missingId;
      }

      id = R.id.sure_close_text;
      TextView sureCloseText = ViewBindings.findChildViewById(rootView, id);
      if (sureCloseText == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must also be a LinearLayout or the
      // cast throws.
      return new ActivityMakeSureCloseAccountBinding((LinearLayout) rootView, sureCloseBtn,
          sureCloseNavi, sureCloseText);
    }
    // Turns the failing numeric ID into its resource name for the message, e.g. one ending in
    // id/sure_close_text when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
