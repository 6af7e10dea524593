/*
 * Inflates the layout_notice_alert resource and holds its LinearLayout root, three TextViews and a
 * nested LinearLayout. inflate produces the view tree and passes it to bind. bind resolves all
 * four IDs below the root in a fixed order and returns a binding only when each is found; the
 * first missing ID ends the search and is named in a NullPointerException.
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

public final class LayoutNoticeAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeAlertContent;

  @NonNull
  public final TextView noticeAlertOkBtn;

  @NonNull
  public final TextView noticeAlertTitle;

  /**
   * This is a descendant LinearLayout, distinct from rootView. The lookup searches only the root's
   * children, so the root's own ID can never satisfy it.
   */
  @NonNull
  public final LinearLayout noticeAlertView;

  private LayoutNoticeAlertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noticeAlertContent, @NonNull TextView noticeAlertOkBtn,
      @NonNull TextView noticeAlertTitle, @NonNull LinearLayout noticeAlertView) {
    this.rootView = rootView;
    this.noticeAlertContent = noticeAlertContent;
    this.noticeAlertOkBtn = noticeAlertOkBtn;
    this.noticeAlertTitle = noticeAlertTitle;
    this.noticeAlertView = noticeAlertView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoticeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, so the value returned is the inflated root that
    // bind must receive.
    View root = inflater.inflate(R.layout.layout_notice_alert, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of these lookups decides which ID is reported. If notice_alert_content and
    // notice_alert_view are both absent, the message names only notice_alert_content.
    missingId: {
      id = R.id.notice_alert_content;
      TextView noticeAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeAlertContent == null) {
        break missingId;
      }

      id = R.id.notice_alert_ok_btn;
      TextView noticeAlertOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (noticeAlertOkBtn == null) {
        break missingId;
      }

      id = R.id.notice_alert_title;
      TextView noticeAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeAlertTitle == null) {
        break missingId;
      }

      id = R.id.notice_alert_view;
      // Each lookup scans the root's children in order and returns the first match in their
      // subtrees. If the ID appears twice, the earlier one is bound.
      LinearLayout noticeAlertView = ViewBindings.findChildViewById(rootView, id);
      if (noticeAlertView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new LayoutNoticeAlertBinding((LinearLayout) rootView, noticeAlertContent,
          noticeAlertOkBtn, noticeAlertTitle, noticeAlertView);
    }
    // This runs only after a break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
