/*
 * Inflates the layout_notification resource and exposes its LinearLayout root and four TextViews.
 * Both inflate overloads delegate to bind. bind looks up every child ID below the root and
 * constructs the binding only if none is missing; otherwise it throws a NullPointerException
 * naming the first absent ID.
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

public final class LayoutNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notiLeftBtn;

  @NonNull
  public final TextView notiRightBtn;

  @NonNull
  public final TextView notiSubTitle;

  @NonNull
  public final TextView notiTitle;

  /**
   * Only bind calls this constructor, after it has confirmed that every argument is non-null.
   */
  private LayoutNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView notiLeftBtn,
      @NonNull TextView notiRightBtn, @NonNull TextView notiSubTitle,
      @NonNull TextView notiTitle) {
    this.rootView = rootView;
    this.notiLeftBtn = notiLeftBtn;
    this.notiRightBtn = notiRightBtn;
    this.notiSubTitle = notiSubTitle;
    this.notiTitle = notiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the root itself; with true it would return
    // the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.layout_notification, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; a null one makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in order, and the first null result breaks out with id still set to the ID that
    // failed. If noti_right_btn is missing, noti_sub_title and noti_title are never looked up.
    missingId: {
      id = R.id.noti_left_btn;
      TextView notiLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (notiLeftBtn == null) {
        break missingId;
      }

      id = R.id.noti_right_btn;
      TextView notiRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (notiRightBtn == null) {
        break missingId;
      }

      id = R.id.noti_sub_title;
      TextView notiSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (notiSubTitle == null) {
        break missingId;
      }

      id = R.id.noti_title;
      TextView notiTitle = ViewBindings.findChildViewById(rootView, id);
      if (notiTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new LayoutNotificationBinding((LinearLayout) rootView, notiLeftBtn, notiRightBtn,
          notiSubTitle, notiTitle);
    }
    // This is reached only through a break, with id holding the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
