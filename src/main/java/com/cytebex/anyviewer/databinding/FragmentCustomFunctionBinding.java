/*
 * Binds the custom-function layout, a RelativeLayout root with one RecyclerView, so callers reach
 * the list through functionRecyclerView. inflate builds R.layout.fragment_custom_function, adds it
 * to the parent only when asked, and passes the root to bind. bind requires
 * R.id.function_recycler_view to be present.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class FragmentCustomFunctionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView functionRecyclerView;

  private FragmentCustomFunctionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView functionRecyclerView) {
    this.rootView = rootView;
    this.functionRecyclerView = functionRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root for bind; the parent, if given, only
    // supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.fragment_custom_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomFunctionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one required id, so a break always means function_recycler_view was not found
    // under the root.
    missingId: {
      id = R.id.function_recycler_view;
      RecyclerView functionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (functionRecyclerView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new FragmentCustomFunctionBinding((RelativeLayout) rootView, functionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
