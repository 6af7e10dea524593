/*
 * Binds the fragment_shortcut_keybaord layout to a LinearLayout root with one required view and
 * two views that may be null. bind looks up all three by id, but only the RecyclerView is checked.
 * When it is missing, bind throws with its resource name.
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

public final class FragmentShortcutKeybaordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Can be null, so callers must check it before use, unlike keyboardShortcutRecylerView.
   */
  @Nullable
  public final LinearLayout keyboardShortcutContentView;

  @NonNull
  public final RecyclerView keyboardShortcutRecylerView;

  @Nullable
  public final TextView keyboardShortcutTips;

  private FragmentShortcutKeybaordBinding(@NonNull LinearLayout rootView,
      @Nullable LinearLayout keyboardShortcutContentView,
      @NonNull RecyclerView keyboardShortcutRecylerView, @Nullable TextView keyboardShortcutTips) {
    this.rootView = rootView;
    this.keyboardShortcutContentView = keyboardShortcutContentView;
    this.keyboardShortcutRecylerView = keyboardShortcutRecylerView;
    this.keyboardShortcutTips = keyboardShortcutTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortcutKeybaordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortcutKeybaordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false for the inflater. addView below attaches when asked, and a null parent with
    // true throws there.
    View root = inflater.inflate(R.layout.fragment_shortcut_keybaord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortcutKeybaordBinding bind(@NonNull View rootView) {
    int id;
    // The block contains a single break, so the exception below can only name
    // keyboard_shortcut_recyler_view.
    missingId: {
      // Optional: may be absent in some layout variants
      LinearLayout keyboardShortcutContentView = ViewBindings.findChildViewById(rootView,
          R.id.keyboard_shortcut_content_view);

      // id is assigned only for this lookup. The optional lookups pass their ids directly, so a
      // null from either one never reaches the error path.
      id = R.id.keyboard_shortcut_recyler_view;
      RecyclerView keyboardShortcutRecylerView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardShortcutRecylerView == null) {
        break missingId;
      }

      // Optional: may be absent in some layout variants
      TextView keyboardShortcutTips = ViewBindings.findChildViewById(rootView,
          R.id.keyboard_shortcut_tips);

      // May pass null for both optional views. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentShortcutKeybaordBinding((LinearLayout) rootView,
          keyboardShortcutContentView, keyboardShortcutRecylerView, keyboardShortcutTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
