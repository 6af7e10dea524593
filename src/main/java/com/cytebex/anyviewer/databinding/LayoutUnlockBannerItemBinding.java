/*
 * Wraps the inflated layout_unlock_banner_item layout, whose root is a LinearLayout, in an object
 * with one final field per required child view. Creation always runs through bind, reached from
 * either inflate overload or called directly on an existing view. bind looks up nine ids in a
 * fixed order and stops at the first one that is absent. It only calls the private constructor
 * once every reference is non-null, so every public field of a returned binding is usable without
 * null checks.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutUnlockBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout while the next two are RelativeLayout. bind's assignments cast to
   * exactly these classes, so changing a tag in the layout means changing the type here too.
   */
  @NonNull
  public final LinearLayout unlockBannerItem1;

  @NonNull
  public final RelativeLayout unlockBannerItem2;

  @NonNull
  public final RelativeLayout unlockBannerItem3;

  /**
   * Declared as plain View, so any view class in the layout passes bind, but only View members are
   * reachable through this field.
   */
  @NonNull
  public final View unlockBannerItemEditLine;

  @NonNull
  public final ImageView unlockBannerItemIcon;

  @NonNull
  public final ImageView unlockBannerItemToolBar;

  @NonNull
  public final TextView unlockBannerItemUser;

  @NonNull
  public final TextView unlockBannerTopText;

  @NonNull
  public final TextView unlockSave;

  /**
   * Private, so the only instances come from bind, after each argument has been checked against
   * null.
   */
  private LayoutUnlockBannerItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout unlockBannerItem1, @NonNull RelativeLayout unlockBannerItem2,
      @NonNull RelativeLayout unlockBannerItem3, @NonNull View unlockBannerItemEditLine,
      @NonNull ImageView unlockBannerItemIcon, @NonNull ImageView unlockBannerItemToolBar,
      @NonNull TextView unlockBannerItemUser, @NonNull TextView unlockBannerTopText,
      @NonNull TextView unlockSave) {
    this.rootView = rootView;
    this.unlockBannerItem1 = unlockBannerItem1;
    this.unlockBannerItem2 = unlockBannerItem2;
    this.unlockBannerItem3 = unlockBannerItem3;
    this.unlockBannerItemEditLine = unlockBannerItemEditLine;
    this.unlockBannerItemIcon = unlockBannerItemIcon;
    this.unlockBannerItemToolBar = unlockBannerItemToolBar;
    this.unlockBannerItemUser = unlockBannerItemUser;
    this.unlockBannerTopText = unlockBannerTopText;
    this.unlockSave = unlockSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnlockBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnlockBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at parent.addView after inflation. Inflating
    // without attaching keeps root as the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.layout_unlock_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnlockBannerItemBinding bind(@NonNull View rootView) {
    // The labeled block ends in one of two ways: a normal return of a full binding, or a break to
    // the throw below. The break carries id, the id of the first lookup that failed.
    int id;
    missingId: {
      // Lookups run in field-name order, item_1 first and unlock_save last. If several views are
      // missing, only the first in this order is reported.
      id = R.id.unlock_banner_item_1;
      LinearLayout unlockBannerItem1 = ViewBindings.findChildViewById(rootView, id);
      if (unlockBannerItem1 == null) {
        break missingId;
      }

      id = R.id.unlock_banner_item_2;
      RelativeLayout unlockBannerItem2 = ViewBindings.findChildViewById(rootView, id);
      if (unlockBannerItem2 == null) {
        break missingId;
      }

      id = R.id.unlock_banner_item_3;
      RelativeLayout unlockBannerItem3 = ViewBindings.findChildViewById(rootView, id);
      if (unlockBannerItem3 == null) {
        break missingId;
      }

      id = R.id.unlock_banner_item_edit_line;
      View unlockBannerItemEditLine = ViewBindings.findChildViewById(rootView, id);
      if (unlockBannerItemEditLine == null) {
        break missingId;
      }

      id = R.id.unlock_banner_item_icon;
      ImageView unlockBannerItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (unlockBannerItemIcon == null) {
        break missingId;
      }

      id = R.id.unlock_banner_item_tool_bar;
      ImageView unlockBannerItemToolBar = ViewBindings.findChildViewById(rootView, id);
      if (unlockBannerItemToolBar == null) {
        break missingId;
      }

      id = R.id.unlock_banner_item_user;
      TextView unlockBannerItemUser = ViewBindings.findChildViewById(rootView, id);
      if (unlockBannerItemUser == null) {
        break missingId;
      }

      id = R.id.unlock_banner_top_text;
      TextView unlockBannerTopText = ViewBindings.findChildViewById(rootView, id);
      if (unlockBannerTopText == null) {
        break missingId;
      }

      id = R.id.unlock_save;
      TextView unlockSave = ViewBindings.findChildViewById(rootView, id);
      if (unlockSave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's return type; a layout with another
      // root class throws ClassCastException here.
      return new LayoutUnlockBannerItemBinding((LinearLayout) rootView, unlockBannerItem1,
          unlockBannerItem2, unlockBannerItem3, unlockBannerItemEditLine, unlockBannerItemIcon,
          unlockBannerItemToolBar, unlockBannerItemUser, unlockBannerTopText, unlockSave);
    }
    // Example: if the first eight lookups succeed and unlock_save is absent, the message reads
    // "Missing required view with ID: " followed by a name of the form package:id/unlock_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
