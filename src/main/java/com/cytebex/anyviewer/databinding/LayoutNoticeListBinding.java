/*
 * Inflates the layout_notice_list resource and keeps its LinearLayout root, three TextViews and
 * one plain View as final fields. The inflate overloads create the tree and hand it to bind. bind
 * checks the four child IDs in order and builds the binding only when all are present; otherwise
 * it throws, naming the first missing ID.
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

public final class LayoutNoticeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeListContent;

  @NonNull
  public final TextView noticeListDate;

  /**
   * This field is typed as plain View, so any widget with the notice_list_point ID is accepted by
   * the lookup.
   */
  @NonNull
  public final View noticeListPoint;

  @NonNull
  public final TextView noticeListTitle;

  private LayoutNoticeListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noticeListContent, @NonNull TextView noticeListDate,
      @NonNull View noticeListPoint, @NonNull TextView noticeListTitle) {
    this.rootView = rootView;
    this.noticeListContent = noticeListContent;
    this.noticeListDate = noticeListDate;
    this.noticeListPoint = noticeListPoint;
    this.noticeListTitle = noticeListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so it returns the item root, which bind needs; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_notice_list, parent, false);
    if (attachToParent) {
      // parent must be non-null here, otherwise adding the view throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a null result exits with id naming that view. For
    // example, a missing notice_list_date stops the search before notice_list_point is checked.
    missingId: {
      id = R.id.notice_list_content;
      TextView noticeListContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeListContent == null) {
        break missingId;
      }

      id = R.id.notice_list_date;
      TextView noticeListDate = ViewBindings.findChildViewById(rootView, id);
      if (noticeListDate == null) {
        break missingId;
      }

      id = R.id.notice_list_point;
      View noticeListPoint = ViewBindings.findChildViewById(rootView, id);
      if (noticeListPoint == null) {
        break missingId;
      }

      id = R.id.notice_list_title;
      TextView noticeListTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeListTitle == null) {
        break missingId;
      }

      // This is reached only when all four views were found. The cast requires a LinearLayout
      // root.
      return new LayoutNoticeListBinding((LinearLayout) rootView, noticeListContent,
          noticeListDate, noticeListPoint, noticeListTitle);
    }
    // getResourceName converts the failed ID into its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
