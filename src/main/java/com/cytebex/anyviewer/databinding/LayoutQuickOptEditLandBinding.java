/*
 * Binds the landscape quick option edit layout, layout_quick_opt_edit_land, to typed fields. It
 * looks up the same six ids, with the same field types, as LayoutQuickOptEditBinding, so both
 * layouts must keep all six ids and view types. inflate creates the tree and passes it to bind.
 * bind returns a complete binding or throws, naming the first id it could not find.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMCustomSwitch;
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class LayoutQuickOptEditLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AMCustomSwitch quickOptBottomShowCloseSw;

  @NonNull
  public final AMCustomSwitch quickOptBottomSw;

  @NonNull
  public final LinearLayout quickOptBottomView;

  /**
   * The spelling follows the id quick_opt_custom_recylcer_view exactly; both must change together.
   */
  @NonNull
  public final RecyclerView quickOptCustomRecylcerView;

  @NonNull
  public final RecyclerView quickOptDefaultRecyclerView;

  @NonNull
  public final AMNavigationBar quickOptNavi;

  /**
   * Only bind calls this, once every lookup has returned a non-null view.
   */
  private LayoutQuickOptEditLandBinding(@NonNull LinearLayout rootView,
      @NonNull AMCustomSwitch quickOptBottomShowCloseSw, @NonNull AMCustomSwitch quickOptBottomSw,
      @NonNull LinearLayout quickOptBottomView,
      @NonNull RecyclerView quickOptCustomRecylcerView,
      @NonNull RecyclerView quickOptDefaultRecyclerView, @NonNull AMNavigationBar quickOptNavi) {
    this.rootView = rootView;
    this.quickOptBottomShowCloseSw = quickOptBottomShowCloseSw;
    this.quickOptBottomSw = quickOptBottomSw;
    this.quickOptBottomView = quickOptBottomView;
    this.quickOptCustomRecylcerView = quickOptCustomRecylcerView;
    this.quickOptDefaultRecyclerView = quickOptDefaultRecyclerView;
    this.quickOptNavi = quickOptNavi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickOptEditLandBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created with no parent, so the caller must attach getRoot() before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickOptEditLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching happens below. attachToParent set to
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_quick_opt_edit_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickOptEditLandBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that failed.
    int id;
    // Each id is assigned before its lookup, so a break leaves the failing one in id. For example,
    // if quick_opt_bottom_sw is missing, the lookup stops there, and the remaining four ids are
    // not searched.
    missingId: {
      id = R.id.quick_opt_bottom_show_close_sw;
      // The assignment casts to AMCustomSwitch, so a view of another type under this id throws a
      // ClassCastException instead of reaching the null check.
      AMCustomSwitch quickOptBottomShowCloseSw = ViewBindings.findChildViewById(rootView, id);
      if (quickOptBottomShowCloseSw == null) {
        break missingId;
      }

      id = R.id.quick_opt_bottom_sw;
      AMCustomSwitch quickOptBottomSw = ViewBindings.findChildViewById(rootView, id);
      if (quickOptBottomSw == null) {
        break missingId;
      }

      id = R.id.quick_opt_bottom_view;
      LinearLayout quickOptBottomView = ViewBindings.findChildViewById(rootView, id);
      if (quickOptBottomView == null) {
        break missingId;
      }

      id = R.id.quick_opt_custom_recylcer_view;
      RecyclerView quickOptCustomRecylcerView = ViewBindings.findChildViewById(rootView, id);
      if (quickOptCustomRecylcerView == null) {
        break missingId;
      }

      id = R.id.quick_opt_default_recycler_view;
      RecyclerView quickOptDefaultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (quickOptDefaultRecyclerView == null) {
        break missingId;
      }

      id = R.id.quick_opt_navi;
      // The view under quick_opt_navi must be an AMNavigationBar, for the same reason.
      AMNavigationBar quickOptNavi = ViewBindings.findChildViewById(rootView, id);
      if (quickOptNavi == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutQuickOptEditLandBinding((LinearLayout) rootView,
          quickOptBottomShowCloseSw, quickOptBottomSw, quickOptBottomView,
          quickOptCustomRecylcerView, quickOptDefaultRecyclerView, quickOptNavi);
    }
    // The resource name replaces the raw integer in the message of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
