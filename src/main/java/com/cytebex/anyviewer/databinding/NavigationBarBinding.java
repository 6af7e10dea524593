/*
 * Gives typed access to the views of the navigation_bar layout: a back image, a right-side text
 * item, a spacer view and a title text, all under a RelativeLayout root. inflate creates the
 * layout and delegates to bind. bind looks each child up by ID and stops at the first one missing,
 * throwing with its resource name. Otherwise it builds the binding from the found views.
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

public final class NavigationBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView naviBack;

  /**
   * This is the same object as rootView; bind never looks it up by ID.
   */
  @NonNull
  public final RelativeLayout naviContentView;

  @NonNull
  public final TextView naviRightItem;

  @NonNull
  public final View naviSpaceView;

  @NonNull
  public final TextView naviTitle;

  private NavigationBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView naviBack,
      @NonNull RelativeLayout naviContentView, @NonNull TextView naviRightItem,
      @NonNull View naviSpaceView, @NonNull TextView naviTitle) {
    this.rootView = rootView;
    this.naviBack = naviBack;
    this.naviContentView = naviContentView;
    this.naviRightItem = naviRightItem;
    this.naviSpaceView = naviSpaceView;
    this.naviTitle = naviTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params
    // without adding the view. addView then attaches it only when asked, and parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navi_back;
      ImageView naviBack = ViewBindings.findChildViewById(rootView, id);
      if (naviBack == null) {
        break missingId;
      }

      // The root itself is the content view, so this step cannot fail and needs no ID check. A
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout naviContentView = (RelativeLayout) rootView;

      id = R.id.navi_right_item;
      TextView naviRightItem = ViewBindings.findChildViewById(rootView, id);
      if (naviRightItem == null) {
        break missingId;
      }

      id = R.id.navi_space_view;
      View naviSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (naviSpaceView == null) {
        break missingId;
      }

      id = R.id.navi_title;
      TextView naviTitle = ViewBindings.findChildViewById(rootView, id);
      if (naviTitle == null) {
        break missingId;
      }

      return new NavigationBarBinding((RelativeLayout) rootView, naviBack, naviContentView,
          naviRightItem, naviSpaceView, naviTitle);
    }
    // This line is reached only through a break, so id names the failed lookup. For example, a
    // missing navi_title makes the message end with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
