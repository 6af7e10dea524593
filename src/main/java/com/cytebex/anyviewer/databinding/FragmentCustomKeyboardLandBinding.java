/*
 * Binds the landscape custom keyboard layout, a LinearLayout root holding a content LinearLayout
 * and a RecyclerView. Unlike FragmentCustomKeybaordBinding, bind here treats the content view as
 * required, so both fields are non-null on any returned binding, and a missing one throws. inflate
 * builds R.layout.fragment_custom_keyboard_land and passes the root to bind.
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

public final class FragmentCustomKeyboardLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout keyboardCustomContentView;

  @NonNull
  public final RecyclerView keyboardCustomRecylerView;

  private FragmentCustomKeyboardLandBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout keyboardCustomContentView,
      @NonNull RecyclerView keyboardCustomRecylerView) {
    this.rootView = rootView;
    this.keyboardCustomContentView = keyboardCustomContentView;
    this.keyboardCustomRecylerView = keyboardCustomRecylerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomKeyboardLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomKeyboardLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned View is the layout root. attachToParent is handled by the
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_custom_keyboard_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomKeyboardLandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The content view is checked before the recycler, so if both are absent the error names
    // keyboard_custom_content_view.
    missingId: {
      id = R.id.keyboard_custom_content_view;
      LinearLayout keyboardCustomContentView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardCustomContentView == null) {
        break missingId;
      }

      id = R.id.keyboard_custom_recyler_view;
      RecyclerView keyboardCustomRecylerView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardCustomRecylerView == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new FragmentCustomKeyboardLandBinding((LinearLayout) rootView,
          keyboardCustomContentView, keyboardCustomRecylerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
