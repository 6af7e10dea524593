/*
 * Inflates layout_edit_desktop_alert_item and binds a LinearLayout root, which also serves as
 * editDesktopItemBg, to an ImageView and a TextView found by id. bind casts the root first. It
 * then looks up the image and the text in order, throwing for the first one that is absent.
 * inflate always ends in bind.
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

public final class LayoutEditDesktopAlertItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind sets it from the root rather than by id.
   */
  @NonNull
  public final LinearLayout editDesktopItemBg;

  @NonNull
  public final ImageView editDesktopItemImg;

  @NonNull
  public final TextView editDesktopItemText;

  private LayoutEditDesktopAlertItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editDesktopItemBg, @NonNull ImageView editDesktopItemImg,
      @NonNull TextView editDesktopItemText) {
    this.rootView = rootView;
    this.editDesktopItemBg = editDesktopItemBg;
    this.editDesktopItemImg = editDesktopItemImg;
    this.editDesktopItemText = editDesktopItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditDesktopAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditDesktopAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by addView only when attachToParent is true. parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.layout_edit_desktop_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditDesktopAlertItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error can name the missing one
    int id;
    missingId: {
      // No id is assigned before this cast, which compiles because every break comes after id is
      // set. The root is used directly because findChildViewById searches only the root's
      // children. A root that is not a LinearLayout throws ClassCastException before any lookup.
      LinearLayout editDesktopItemBg = (LinearLayout) rootView;

      // Example: if edit_desktop_item_img is absent, id stays at R.id.edit_desktop_item_img and
      // the message names it. The text view is not searched.
      id = R.id.edit_desktop_item_img;
      ImageView editDesktopItemImg = ViewBindings.findChildViewById(rootView, id);
      if (editDesktopItemImg == null) {
        break missingId;
      }

      id = R.id.edit_desktop_item_text;
      TextView editDesktopItemText = ViewBindings.findChildViewById(rootView, id);
      if (editDesktopItemText == null) {
        break missingId;
      }

      return new LayoutEditDesktopAlertItemBinding((LinearLayout) rootView, editDesktopItemBg,
          editDesktopItemImg, editDesktopItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
