/*
 * Binds the fragment_extension_keybaord layout, exposing its LinearLayout root, a required
 * RecyclerView and two views that may be null. inflate ends in bind, which looks the views up by
 * id and fails only when the recycler is missing. Callers must null-check
 * keyboardExtensionContentView and keyboardExtensionTips before using them, unlike
 * FragmentExtensionKeyboardLandBinding, which requires the content view.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class FragmentExtensionKeybaordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated layout has no keyboard_extension_content_view.
   */
  @Nullable
  public final LinearLayout keyboardExtensionContentView;

  @NonNull
  public final RecyclerView keyboardExtensionRecylerView;

  /**
   * Null when the inflated layout has no keyboard_extension_tips.
   */
  @Nullable
  public final TextView keyboardExtensionTips;

  private FragmentExtensionKeybaordBinding(@NonNull LinearLayout rootView,
      @Nullable LinearLayout keyboardExtensionContentView,
      @NonNull RecyclerView keyboardExtensionRecylerView,
      @Nullable TextView keyboardExtensionTips) {
    this.rootView = rootView;
    this.keyboardExtensionContentView = keyboardExtensionContentView;
    this.keyboardExtensionRecylerView = keyboardExtensionRecylerView;
    this.keyboardExtensionTips = keyboardExtensionTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtensionKeybaordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtensionKeybaordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind receives the layout root itself rather
    // than parent.
    View root = inflater.inflate(R.layout.fragment_extension_keybaord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtensionKeybaordBinding bind(@NonNull View rootView) {
    // Only the recycler view is required; the other views may be absent in some layouts.
    int id;
    missingId: {
      // Looked up without assigning id, because a null result here does not break out.
      LinearLayout keyboardExtensionContentView = ViewBindings.findChildViewById(rootView,
          R.id.keyboard_extension_content_view);

      // id is set only before the required lookup, so the error message can name only
      // keyboard_extension_recyler_view.
      id = R.id.keyboard_extension_recyler_view;
      RecyclerView keyboardExtensionRecylerView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardExtensionRecylerView == null) {
        break missingId;
      }

      TextView keyboardExtensionTips = ViewBindings.findChildViewById(rootView,
          R.id.keyboard_extension_tips);

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentExtensionKeybaordBinding((LinearLayout) rootView,
          keyboardExtensionContentView, keyboardExtensionRecylerView, keyboardExtensionTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
