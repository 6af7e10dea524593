/*
 * Gives typed access to the layout_user_info_item layout: a RelativeLayout root with three
 * ImageViews, two TextViews and two views held as plain View. The inflate overloads create the
 * tree and delegate to bind. bind resolves seven ids in field-name order and builds the binding
 * only when all are present. Otherwise it throws an exception naming the first absent id, so no
 * public field of a returned binding is null.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutUserInfoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView userinfoItemArrow;

  @NonNull
  public final ImageView userinfoItemIcon;

  /**
   * Plain View, so the layout can declare any view class for this id without failing bind's
   * assignment.
   */
  @NonNull
  public final View userinfoItemLine;

  /**
   * Also plain View; bind accepts any class here, and callers get only View members.
   */
  @NonNull
  public final View userinfoItemSpaceView;

  @NonNull
  public final TextView userinfoItemSubTitle;

  @NonNull
  public final TextView userinfoItemTitle;

  @NonNull
  public final ImageView userinfoItemTitleIcon;

  /**
   * Private, so instances come only from bind, once every child reference has been checked against
   * null.
   */
  private LayoutUserInfoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView userinfoItemArrow, @NonNull ImageView userinfoItemIcon,
      @NonNull View userinfoItemLine, @NonNull View userinfoItemSpaceView,
      @NonNull TextView userinfoItemSubTitle, @NonNull TextView userinfoItemTitle,
      @NonNull ImageView userinfoItemTitleIcon) {
    this.rootView = rootView;
    this.userinfoItemArrow = userinfoItemArrow;
    this.userinfoItemIcon = userinfoItemIcon;
    this.userinfoItemLine = userinfoItemLine;
    this.userinfoItemSpaceView = userinfoItemSpaceView;
    this.userinfoItemSubTitle = userinfoItemSubTitle;
    this.userinfoItemTitle = userinfoItemTitle;
    this.userinfoItemTitleIcon = userinfoItemTitleIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root. Passing true would return parent
    // instead, so attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_user_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      // Lookups run in field-name order, arrow first and title_icon last, so with several views
      // missing only the earliest in this order is reported.
      id = R.id.userinfo_item_arrow;
      ImageView userinfoItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (userinfoItemArrow == null) {
        break missingId;
      }

      id = R.id.userinfo_item_icon;
      ImageView userinfoItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (userinfoItemIcon == null) {
        break missingId;
      }

      id = R.id.userinfo_item_line;
      View userinfoItemLine = ViewBindings.findChildViewById(rootView, id);
      if (userinfoItemLine == null) {
        break missingId;
      }

      id = R.id.userinfo_item_space_view;
      View userinfoItemSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (userinfoItemSpaceView == null) {
        break missingId;
      }

      // The resource id keeps the mixed-case name subTitle, and that name is also what appears in
      // the exception message if this view is missing.
      id = R.id.userinfo_item_subTitle;
      TextView userinfoItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (userinfoItemSubTitle == null) {
        break missingId;
      }

      id = R.id.userinfo_item_title;
      TextView userinfoItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (userinfoItemTitle == null) {
        break missingId;
      }

      id = R.id.userinfo_item_title_icon;
      // A view of another class under this id throws ClassCastException at this assignment rather
      // than taking the missing path.
      ImageView userinfoItemTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (userinfoItemTitleIcon == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; other root classes throw ClassCastException here.
      return new LayoutUserInfoItemBinding((RelativeLayout) rootView, userinfoItemArrow,
          userinfoItemIcon, userinfoItemLine, userinfoItemSpaceView, userinfoItemSubTitle,
          userinfoItemTitle, userinfoItemTitleIcon);
    }
    // Example: if the first five lookups succeed and userinfo_item_title is absent, the message is
    // "Missing required view with ID: " plus a name of the form package:id/userinfo_item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
