/*
 * Binds the fragment_mine_device_list layout, which has the same shape as the history list
 * binding: an empty-state LinearLayout, a SmartRefreshLayout, a RecyclerView, and a search
 * LinearLayout with its TextView, all under a RelativeLayout root. The mine_* ids differ, so the
 * two bindings cannot be swapped even though their fields match one to one. inflate leads to bind,
 * which requires all five views and throws, naming the first missing id.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMineDeviceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mineEmpty;

  @NonNull
  public final SmartRefreshLayout mineFresh;

  @NonNull
  public final RecyclerView mineRecyclerView;

  @NonNull
  public final LinearLayout mineSearchView;

  @NonNull
  public final TextView mineSearchViewText;

  private FragmentMineDeviceListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mineEmpty, @NonNull SmartRefreshLayout mineFresh,
      @NonNull RecyclerView mineRecyclerView, @NonNull LinearLayout mineSearchView,
      @NonNull TextView mineSearchViewText) {
    this.rootView = rootView;
    this.mineEmpty = mineEmpty;
    this.mineFresh = mineFresh;
    this.mineRecyclerView = mineRecyclerView;
    this.mineSearchView = mineSearchView;
    this.mineSearchViewText = mineSearchViewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root itself; attaching to parent
    // happens only afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineDeviceListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the message. The first null lookup ends the block, so if mine_fresh
      // and mine_search_view are both missing, the exception names mine_fresh.
      id = R.id.mine_empty;
      LinearLayout mineEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mineEmpty == null) {
        break missingId;
      }

      id = R.id.mine_fresh;
      SmartRefreshLayout mineFresh = ViewBindings.findChildViewById(rootView, id);
      if (mineFresh == null) {
        break missingId;
      }

      id = R.id.mine_recycler_view;
      RecyclerView mineRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mineRecyclerView == null) {
        break missingId;
      }

      id = R.id.mine_search_view;
      LinearLayout mineSearchView = ViewBindings.findChildViewById(rootView, id);
      if (mineSearchView == null) {
        break missingId;
      }

      id = R.id.mine_search_view_text;
      TextView mineSearchViewText = ViewBindings.findChildViewById(rootView, id);
      if (mineSearchViewText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentMineDeviceListBinding((RelativeLayout) rootView, mineEmpty, mineFresh,
          mineRecyclerView, mineSearchView, mineSearchViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller either gets all five views or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
