/*
 * Binds one gesture entry of a settings list: a RelativeLayout root holding a background
 * ImageView, a CardView and two TextViews. bind is the only route to an instance, and the inflate
 * overloads create the tree first and then call it. A missing child makes bind throw a
 * NullPointerException that carries that child's resource name.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutSettingGestureListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gestureItemBg;

  @NonNull
  public final CardView gestureItemCardView;

  @NonNull
  public final TextView gestureItemSubText;

  @NonNull
  public final TextView gestureItemText;

  /**
   * Private constructor; bind supplies only non-null views.
   */
  private LayoutSettingGestureListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gestureItemBg, @NonNull CardView gestureItemCardView,
      @NonNull TextView gestureItemSubText, @NonNull TextView gestureItemText) {
    this.rootView = rootView;
    this.gestureItemBg = gestureItemBg;
    this.gestureItemCardView = gestureItemCardView;
    this.gestureItemSubText = gestureItemSubText;
    this.gestureItemText = gestureItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingGestureListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params. Attaching happens separately through
   * addView when attachToParent is true, and the root is returned either way.
   */
  @NonNull
  public static LayoutSettingGestureListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_setting_gesture_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingGestureListItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its resource name can be reported.
    int id;
    // Children are checked in the order bg, card view, sub text, text. For example, with
    // gesture_item_bg found and gesture_item_card_view missing, id is R.id.gesture_item_card_view
    // at the break.
    missingId: {
      id = R.id.gesture_item_bg;
      ImageView gestureItemBg = ViewBindings.findChildViewById(rootView, id);
      if (gestureItemBg == null) {
        break missingId;
      }

      id = R.id.gesture_item_card_view;
      CardView gestureItemCardView = ViewBindings.findChildViewById(rootView, id);
      if (gestureItemCardView == null) {
        break missingId;
      }

      id = R.id.gesture_item_sub_text;
      TextView gestureItemSubText = ViewBindings.findChildViewById(rootView, id);
      if (gestureItemSubText == null) {
        break missingId;
      }

      id = R.id.gesture_item_text;
      TextView gestureItemText = ViewBindings.findChildViewById(rootView, id);
      if (gestureItemText == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException for any other root type.
      return new LayoutSettingGestureListItemBinding((RelativeLayout) rootView, gestureItemBg,
          gestureItemCardView, gestureItemSubText, gestureItemText);
    }
    // id is left at the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
