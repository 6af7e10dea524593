/*
 * Binds the activity_close_account_reason layout: a LinearLayout root that holds a navigation bar,
 * a next text view and a RecyclerView. inflate builds the tree and then calls bind, which finds
 * the three children by id. If one is missing, bind throws a NullPointerException naming the first
 * missing one. The binding sets no adapter or layout manager on the RecyclerView.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class ActivityCloseAccountReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AMNavigationBar closeReasonNavi;

  @NonNull
  public final TextView closeReasonNext;

  @NonNull
  public final RecyclerView closeReasonRecyclerview;

  private ActivityCloseAccountReasonBinding(@NonNull LinearLayout rootView,
      @NonNull AMNavigationBar closeReasonNavi, @NonNull TextView closeReasonNext,
      @NonNull RecyclerView closeReasonRecyclerview) {
    this.rootView = rootView;
    this.closeReasonNavi = closeReasonNavi;
    this.closeReasonNext = closeReasonNext;
    this.closeReasonRecyclerview = closeReasonRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloseAccountReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated detached and without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseAccountReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching waits for the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_close_account_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseAccountReasonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // The order is navi, next, recyclerview. If only the RecyclerView is missing, two lookups
    // succeed before the break and id holds close_reason_recyclerview.
    missingId: {
      id = R.id.close_reason_navi;
      AMNavigationBar closeReasonNavi = ViewBindings.findChildViewById(rootView, id);
      if (closeReasonNavi == null) {
        break missingId;
      }

      id = R.id.close_reason_next;
      TextView closeReasonNext = ViewBindings.findChildViewById(rootView, id);
      if (closeReasonNext == null) {
        break missingId;
      }

      id = R.id.close_reason_recyclerview;
      RecyclerView closeReasonRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (closeReasonRecyclerview == null) {
        break missingId;
      }

      return new ActivityCloseAccountReasonBinding((LinearLayout) rootView, closeReasonNavi,
          closeReasonNext, closeReasonRecyclerview);
    }
    // The int id becomes a full resource name, such as
    // "com.cytebex.anyviewer:id/close_reason_next", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
