/*
 * Binds the fragment_enterprise_purchase layout, which exposes no child views by id, so the
 * binding holds only its LinearLayout root. The inflate overloads inflate the layout and pass the
 * result to bind, which checks the root for null and casts it.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytebex.anyviewer.R;

public final class FragmentEnterprisePurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentEnterprisePurchaseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterprisePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterprisePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_enterprise_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterprisePurchaseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any other view type; there are no child
    // lookups, so no missing-id error can occur here.
    return new FragmentEnterprisePurchaseBinding((LinearLayout) rootView);
  }
}
