/*
 * Gives typed access to the views of the fragment_shortcut_keyboard_land layout: a LinearLayout
 * root, a LinearLayout content view and a RecyclerView. Both inflate overloads build that layout
 * and pass its root to bind, and bind can also take a root inflated elsewhere. bind looks up each
 * child by id and throws before constructing anything if one is absent, so every instance it
 * returns has all three references set.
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

public final class FragmentShortcutKeyboardLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout keyboardShortcutContentView;

  @NonNull
  public final RecyclerView keyboardShortcutRecylerView;

  private FragmentShortcutKeyboardLandBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout keyboardShortcutContentView,
      @NonNull RecyclerView keyboardShortcutRecylerView) {
    this.rootView = rootView;
    this.keyboardShortcutContentView = keyboardShortcutContentView;
    this.keyboardShortcutRecylerView = keyboardShortcutRecylerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortcutKeyboardLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortcutKeyboardLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but the inflater never
    // attaches; the addView below does that, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shortcut_keyboard_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortcutKeyboardLandBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing id in lookup
    // order.
    missingId: {
      id = R.id.keyboard_shortcut_content_view;
      LinearLayout keyboardShortcutContentView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardShortcutContentView == null) {
        break missingId;
      }

      id = R.id.keyboard_shortcut_recyler_view;
      RecyclerView keyboardShortcutRecylerView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardShortcutRecylerView == null) {
        break missingId;
      }

      return new FragmentShortcutKeyboardLandBinding((LinearLayout) rootView,
          keyboardShortcutContentView, keyboardShortcutRecylerView);
    }
    // Example: with keyboard_shortcut_content_view absent, the recycler view is never looked up
    // and the message ends with that id's full resource name, in the
    // package:id/keyboard_shortcut_content_view form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
