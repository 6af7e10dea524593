/*
 * Binds the activity_invite layout, whose root is a LinearLayout, to five typed fields: four
 * TextViews and an AMNavigationBar. inflate inflates the layout detached, adds it to the given
 * parent if asked, and then calls bind. bind resolves the IDs in the order invite_content,
 * invite_copy_btn, invite_download, invite_navi, invite_share_btn and throws on the first one it
 * cannot find. A layout lacking several of them therefore reports only the earliest in that order.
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

public final class ActivityInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inviteContent;

  @NonNull
  public final TextView inviteCopyBtn;

  @NonNull
  public final TextView inviteDownload;

  @NonNull
  public final AMNavigationBar inviteNavi;

  @NonNull
  public final TextView inviteShareBtn;

  /**
   * Private, so every instance comes from bind, after each view has been found.
   */
  private ActivityInviteBinding(@NonNull LinearLayout rootView, @NonNull TextView inviteContent,
      @NonNull TextView inviteCopyBtn, @NonNull TextView inviteDownload,
      @NonNull AMNavigationBar inviteNavi, @NonNull TextView inviteShareBtn) {
    this.rootView = rootView;
    this.inviteContent = inviteContent;
    this.inviteCopyBtn = inviteCopyBtn;
    this.inviteDownload = inviteDownload;
    this.inviteNavi = inviteNavi;
    this.inviteShareBtn = inviteShareBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; it is added to the parent below only when
    // requested.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break goes to the error code below, and id then holds the ID that
    // failed.
    missingId: {
      id = R.id.invite_content;
      TextView inviteContent = ViewBindings.findChildViewById(rootView, id);
      if (inviteContent == null) {
        break missingId;
      }

      id = R.id.invite_copy_btn;
      TextView inviteCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteCopyBtn == null) {
        break missingId;
      }

      id = R.id.invite_download;
      TextView inviteDownload = ViewBindings.findChildViewById(rootView, id);
      if (inviteDownload == null) {
        break missingId;
      }

      id = R.id.invite_navi;
      AMNavigationBar inviteNavi = ViewBindings.findChildViewById(rootView, id);
      if (inviteNavi == null) {
        break missingId;
      }

      id = R.id.invite_share_btn;
      TextView inviteShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteShareBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityInviteBinding((LinearLayout) rootView, inviteContent, inviteCopyBtn,
          inviteDownload, inviteNavi, inviteShareBtn);
    }
    // The resource name is looked up from the failing ID so the exception message shows the
    // readable ID instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
