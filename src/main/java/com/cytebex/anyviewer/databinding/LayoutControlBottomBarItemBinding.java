/*
 * Wraps the control bottom bar item layout, a LinearLayout root with an icon and a title, in one
 * object exposing both. Both inflate methods end in bind, which throws naming the missing id if
 * either child is absent.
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

/**
 * 控制底部工具栏子项布局
 */
public final class LayoutControlBottomBarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 图标
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * 图标标题
   */
  @NonNull
  public final TextView titleText;

  private LayoutControlBottomBarItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControlBottomBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControlBottomBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflated root. Attaching is done on the next lines
    // when requested, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_control_bottom_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControlBottomBarItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the exception below reports the first
      // of the two ids that was not found.
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root is cast to LinearLayout, so a root of
      // another class throws ClassCastException here.
      return new LayoutControlBottomBarItemBinding((LinearLayout) rootView, iconImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
