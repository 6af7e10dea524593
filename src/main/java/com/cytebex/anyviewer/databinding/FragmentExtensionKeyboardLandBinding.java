/*
 * Binds the fragment_extension_keyboard_land layout, exposing its LinearLayout root, the
 * keyboard_extension_content_view container and the keyboard_extension_recyler_view list. Both
 * children are required: bind checks them in that order and throws, naming the first one absent,
 * so a returned binding holds both. inflate inflates the layout detached, optionally adds it to
 * parent, and then calls bind.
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

public final class FragmentExtensionKeyboardLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout keyboardExtensionContentView;

  @NonNull
  public final RecyclerView keyboardExtensionRecylerView;

  private FragmentExtensionKeyboardLandBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout keyboardExtensionContentView,
      @NonNull RecyclerView keyboardExtensionRecylerView) {
    this.rootView = rootView;
    this.keyboardExtensionContentView = keyboardExtensionContentView;
    this.keyboardExtensionRecylerView = keyboardExtensionRecylerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtensionKeyboardLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtensionKeyboardLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned View is the layout root that bind
    // expects rather than parent.
    View root = inflater.inflate(R.layout.fragment_extension_keyboard_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtensionKeyboardLandBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked before the recycler, so if both are missing the message names only the content
      // view.
      id = R.id.keyboard_extension_content_view;
      LinearLayout keyboardExtensionContentView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardExtensionContentView == null) {
        break missingId;
      }

      id = R.id.keyboard_extension_recyler_view;
      RecyclerView keyboardExtensionRecylerView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardExtensionRecylerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentExtensionKeyboardLandBinding((LinearLayout) rootView,
          keyboardExtensionContentView, keyboardExtensionRecylerView);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
