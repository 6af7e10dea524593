/*
 * Binds the custom keyboard layout, which has a LinearLayout root. inflate builds
 * R.layout.fragment_custom_keybaord and defers to bind. bind requires only the RecyclerView under
 * R.id.keyboard_custom_recyler_view and stores keyboardCustomContentView and keyboardCustomTips as
 * whatever their lookups returned. Code that uses this binding must null-check those two fields
 * before touching them.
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

public final class FragmentCustomKeybaordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when this layout lacks the content view. FragmentCustomKeyboardLandBinding declares the
   * same field as non-null.
   */
  @Nullable
  public final LinearLayout keyboardCustomContentView;

  @NonNull
  public final RecyclerView keyboardCustomRecylerView;

  @Nullable
  public final TextView keyboardCustomTips;

  private FragmentCustomKeybaordBinding(@NonNull LinearLayout rootView,
      @Nullable LinearLayout keyboardCustomContentView,
      @NonNull RecyclerView keyboardCustomRecylerView, @Nullable TextView keyboardCustomTips) {
    this.rootView = rootView;
    this.keyboardCustomContentView = keyboardCustomContentView;
    this.keyboardCustomRecylerView = keyboardCustomRecylerView;
    this.keyboardCustomTips = keyboardCustomTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomKeybaordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomKeybaordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so bind receives the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_custom_keybaord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomKeybaordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // The content view and tips are optional in this layout and may be null.
    int id;
    missingId: {
      // Looked up with the id constant inline rather than through id. A missing view here never
      // reaches the throw, and id only ever holds the recycler id.
      LinearLayout keyboardCustomContentView = ViewBindings.findChildViewById(rootView,
          R.id.keyboard_custom_content_view);

      // The single required lookup; if it fails, the error names keyboard_custom_recyler_view.
      id = R.id.keyboard_custom_recyler_view;
      RecyclerView keyboardCustomRecylerView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardCustomRecylerView == null) {
        break missingId;
      }

      TextView keyboardCustomTips = ViewBindings.findChildViewById(rootView,
          R.id.keyboard_custom_tips);

      // Nulls for the two optional views pass straight into the constructor, whose parameters for
      // them are marked @Nullable.
      return new FragmentCustomKeybaordBinding((LinearLayout) rootView, keyboardCustomContentView,
          keyboardCustomRecylerView, keyboardCustomTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
