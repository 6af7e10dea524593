/*
 * Binds the activity_purchase layout: an ImageView, a CommonTabLayout and a ViewPager2 under a
 * RelativeLayout root. inflate builds the tree from R.layout.activity_purchase and calls bind.
 * bind looks up the three children by id, stops at the first one absent, and throws with that id's
 * name; otherwise it constructs the binding through the private constructor.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cytebex.anyviewer.R;
import com.flyco.tablayout.CommonTabLayout;

public final class ActivityPurchaseBinding implements ViewBinding {
  /**
   * Root exposed by getRoot, filled by casting the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView purchaseBackBtn;

  @NonNull
  public final CommonTabLayout purchaseSlide;

  @NonNull
  public final ViewPager2 purchaseViewPager;

  /**
   * Called only from bind with views it has checked for null.
   */
  private ActivityPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView purchaseBackBtn, @NonNull CommonTabLayout purchaseSlide,
      @NonNull ViewPager2 purchaseViewPager) {
    this.rootView = rootView;
    this.purchaseBackBtn = purchaseBackBtn;
    this.purchaseSlide = purchaseSlide;
    this.purchaseViewPager = purchaseViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent-derived layout parameters and is not added to any group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout parameters here; the addView below attaches.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Checks run purchase_back_btn, purchase_slide, purchase_view_pager. If purchase_slide is the
    // first id absent, the message names it and purchase_view_pager is not looked up.
    missingId: {
      id = R.id.purchase_back_btn;
      ImageView purchaseBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBackBtn == null) {
        break missingId;
      }

      id = R.id.purchase_slide;
      CommonTabLayout purchaseSlide = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSlide == null) {
        break missingId;
      }

      id = R.id.purchase_view_pager;
      ViewPager2 purchaseViewPager = ViewBindings.findChildViewById(rootView, id);
      if (purchaseViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityPurchaseBinding((RelativeLayout) rootView, purchaseBackBtn, purchaseSlide,
          purchaseViewPager);
    }
    // id holds the failing lookup, so the message reads like "Missing required view with ID:
    // <package>:id/purchase_slide".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
