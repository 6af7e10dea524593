/*
 * Binds the activity_notice_list layout to typed references. inflate turns
 * R.layout.activity_notice_list into a view tree and passes its root to bind. bind finds three
 * child views by id and throws if any is absent, so a returned binding holds all three plus the
 * LinearLayout root.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class ActivityNoticeListBinding implements ViewBinding {
  /**
   * Root view handed out by getRoot; bind casts the given view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout noticeEmptyView;

  @NonNull
  public final AMNavigationBar noticeNavi;

  @NonNull
  public final RecyclerView noticeRecyclerView;

  /**
   * Private, so bind is the only way in; it passes only views it has already found.
   */
  private ActivityNoticeListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout noticeEmptyView, @NonNull AMNavigationBar noticeNavi,
      @NonNull RecyclerView noticeRecyclerView) {
    this.rootView = rootView;
    this.noticeEmptyView = noticeEmptyView;
    this.noticeNavi = noticeNavi;
    this.noticeRecyclerView = noticeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent here means the root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. Attaching is left to the
    // explicit addView so that bind runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeListBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // notice_empty_view is checked first, then notice_navi, then notice_recycler_view. If
    // notice_navi and notice_recycler_view are both absent, only notice_navi appears in the
    // exception.
    missingId: {
      id = R.id.notice_empty_view;
      RelativeLayout noticeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (noticeEmptyView == null) {
        break missingId;
      }

      id = R.id.notice_navi;
      AMNavigationBar noticeNavi = ViewBindings.findChildViewById(rootView, id);
      if (noticeNavi == null) {
        break missingId;
      }

      id = R.id.notice_recycler_view;
      RecyclerView noticeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (noticeRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ActivityNoticeListBinding((LinearLayout) rootView, noticeEmptyView, noticeNavi,
          noticeRecyclerView);
    }
    // id still holds the value of the lookup that failed, and getResourceName turns it into a name
    // such as <package>:id/notice_navi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
