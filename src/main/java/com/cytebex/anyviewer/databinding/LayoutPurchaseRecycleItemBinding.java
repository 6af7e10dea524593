/*
 * Binds the purchase list item layout to typed fields: an icon, a subtitle and a title under a
 * RelativeLayout root. inflate builds the view tree from layout_purchase_recycle_item and always
 * finishes in bind. bind looks up the three children by id and either returns a complete binding
 * or throws, so no field is ever null.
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

public final class LayoutPurchaseRecycleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView purchaseItemIcon;

  @NonNull
  public final TextView purchaseItemSub;

  @NonNull
  public final TextView purchaseItemTitle;

  /**
   * Reached only from bind, once the three lookups have found their views.
   */
  private LayoutPurchaseRecycleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView purchaseItemIcon, @NonNull TextView purchaseItemSub,
      @NonNull TextView purchaseItemTitle) {
    this.rootView = rootView;
    this.purchaseItemIcon = purchaseItemIcon;
    this.purchaseItemSub = purchaseItemSub;
    this.purchaseItemTitle = purchaseItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPurchaseRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPurchaseRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below instead of by the inflater, so parent only supplies layout
    // params here. A true attachToParent with a null parent throws on the addView call.
    View root = inflater.inflate(R.layout.layout_purchase_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPurchaseRecycleItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that failed.
    int id;
    // The order is icon, then sub, then title. The first null breaks out with id still naming that
    // view, and the views after it are not looked up.
    missingId: {
      id = R.id.purchase_item_icon;
      ImageView purchaseItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItemIcon == null) {
        break missingId;
      }

      id = R.id.purchase_item_sub;
      TextView purchaseItemSub = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItemSub == null) {
        break missingId;
      }

      id = R.id.purchase_item_title;
      TextView purchaseItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItemTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new LayoutPurchaseRecycleItemBinding((RelativeLayout) rootView, purchaseItemIcon,
          purchaseItemSub, purchaseItemTitle);
    }
    // The resource name makes the message readable, instead of showing a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
