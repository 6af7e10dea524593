/*
 * Binds a settings list entry whose LinearLayout root holds an icon ImageView and a title
 * TextView. The inflate overloads build the tree and defer to bind, which finds both children and,
 * if either is absent, throws naming the first missing id.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutSettingListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView setListIcon;

  @NonNull
  public final TextView setListTitle;

  private LayoutSettingListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView setListIcon, @NonNull TextView setListTitle) {
    this.rootView = rootView;
    this.setListIcon = setListIcon;
    this.setListTitle = setListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself because false is passed; when attachToParent is true, the
   * root is added with parent.addView afterwards.
   */
  @NonNull
  public static LayoutSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_setting_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingListItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its resource name can be reported.
    int id;
    // set_list_icon is looked up first, so when both ids are missing the exception names
    // set_list_icon.
    missingId: {
      id = R.id.set_list_icon;
      ImageView setListIcon = ViewBindings.findChildViewById(rootView, id);
      if (setListIcon == null) {
        break missingId;
      }

      id = R.id.set_list_title;
      TextView setListTitle = ViewBindings.findChildViewById(rootView, id);
      if (setListTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutSettingListItemBinding((LinearLayout) rootView, setListIcon, setListTitle);
    }
    // Reached only via a break, with id still set to the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
