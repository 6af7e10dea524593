/*
 * Binds the custom-shortcut layout, a RelativeLayout root with one RecyclerView exposed as
 * shortcutRecyclerView. inflate builds R.layout.fragment_custom_shortcut, adds it to the parent
 * only when attachToParent is true, and then calls bind. bind fails with a NullPointerException
 * naming R.id.shortcut_recycler_view if that child is absent.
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

public final class FragmentCustomShortcutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView shortcutRecyclerView;

  private FragmentCustomShortcutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView shortcutRecyclerView) {
    this.rootView = rootView;
    this.shortcutRecyclerView = shortcutRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_custom_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomShortcutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before the lookup so that the throw after the block can resolve its name for the
    // message.
    missingId: {
      id = R.id.shortcut_recycler_view;
      RecyclerView shortcutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shortcutRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new FragmentCustomShortcutBinding((RelativeLayout) rootView, shortcutRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
