/*
 * Binds the fragment_history_device_list layout: an empty-state LinearLayout, a
 * SmartRefreshLayout, the RecyclerView, and a search bar with its TextView, all under a
 * RelativeLayout root. inflate inflates the layout without attaching through the inflater, adds it
 * to parent when asked, and then calls bind. bind requires all five views and checks them in
 * declaration order, throwing with the name of the first missing id, so every public field of a
 * returned binding is non-null.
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

public final class FragmentHistoryDeviceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout historyEmpty;

  @NonNull
  public final SmartRefreshLayout historyFresh;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final LinearLayout historySearchView;

  @NonNull
  public final TextView historySearchViewText;

  /**
   * Private, and bind is the only caller, so the null checks live in bind rather than here.
   */
  private FragmentHistoryDeviceListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout historyEmpty, @NonNull SmartRefreshLayout historyFresh,
      @NonNull RecyclerView historyRecyclerView, @NonNull LinearLayout historySearchView,
      @NonNull TextView historySearchViewText) {
    this.rootView = rootView;
    this.historyEmpty = historyEmpty;
    this.historyFresh = historyFresh;
    this.historyRecyclerView = historyRecyclerView;
    this.historySearchView = historySearchView;
    this.historySearchViewText = historySearchViewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so root layout attributes that need a container are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryDeviceListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // history_empty is checked first. For example, with history_empty present but history_fresh
      // missing, id holds history_fresh at the break.
      id = R.id.history_empty;
      LinearLayout historyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (historyEmpty == null) {
        break missingId;
      }

      id = R.id.history_fresh;
      SmartRefreshLayout historyFresh = ViewBindings.findChildViewById(rootView, id);
      if (historyFresh == null) {
        break missingId;
      }

      id = R.id.history_recycler_view;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.history_search_view;
      LinearLayout historySearchView = ViewBindings.findChildViewById(rootView, id);
      if (historySearchView == null) {
        break missingId;
      }

      id = R.id.history_search_view_text;
      TextView historySearchViewText = ViewBindings.findChildViewById(rootView, id);
      if (historySearchViewText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new FragmentHistoryDeviceListBinding((RelativeLayout) rootView, historyEmpty,
          historyFresh, historyRecyclerView, historySearchView, historySearchViewText);
    }
    // getResourceName gives the full package:type/entry name of id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
