/*
 * Binds the quick option edit screen, layout_quick_opt_edit, to typed fields. These are two
 * AMCustomSwitch views, a bottom LinearLayout, two RecyclerViews and an AMNavigationBar, under a
 * LinearLayout root. inflate creates the tree and passes it to bind. bind finds the six children
 * in a fixed order and builds the binding only when all are present; otherwise it throws, naming
 * the first id it could not find.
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

public final class LayoutQuickOptEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AMCustomSwitch quickOptBottomShowCloseSw;

  @NonNull
  public final AMCustomSwitch quickOptBottomSw;

  @NonNull
  public final LinearLayout quickOptBottomView;

  /**
   * The field name is spelled as it stands, matching the id quick_opt_custom_recylcer_view;
   * renaming one without the other breaks the lookup.
   */
  @NonNull
  public final RecyclerView quickOptCustomRecylcerView;

  @NonNull
  public final RecyclerView quickOptDefaultRecyclerView;

  @NonNull
  public final AMNavigationBar quickOptNavi;

  /**
   * Private, so every instance comes from bind, with all six views already checked for null.
   */
  private LayoutQuickOptEditBinding(@NonNull LinearLayout rootView,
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
  public static LayoutQuickOptEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickOptEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, this code adds the root to parent
    // itself. parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_quick_opt_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickOptEditBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that failed.
    int id;
    // The search goes through six ids in order, and a miss at any step stops it. If
    // quick_opt_bottom_view were absent, id would hold R.id.quick_opt_bottom_view, and the two
    // RecyclerViews and the navigation bar would not be searched.
    missingId: {
      id = R.id.quick_opt_bottom_show_close_sw;
      // The result is cast to the declared type on assignment. A view with this id that is not an
      // AMCustomSwitch throws a ClassCastException here rather than returning null.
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
      // The same typed assignment applies here: the view under quick_opt_navi must be an
      // AMNavigationBar.
      AMNavigationBar quickOptNavi = ViewBindings.findChildViewById(rootView, id);
      if (quickOptNavi == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new LayoutQuickOptEditBinding((LinearLayout) rootView, quickOptBottomShowCloseSw,
          quickOptBottomSw, quickOptBottomView, quickOptCustomRecylcerView,
          quickOptDefaultRecyclerView, quickOptNavi);
    }
    // The failing id's resource name goes into the message, which is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
