/*
 * Gives typed access to the override alert's views. Either inflate layout_override_alert or hand
 * an already-inflated tree to bind. bind finds five child views by id and passes them, with the
 * root, to the private constructor, so every field of a returned binding is non-null and fixed.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutOverrideAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checktBtn;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView replaceBtn;

  @NonNull
  public final TextView skipBtn;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so every instance comes from bind, after all five lookups have succeeded.
   */
  private LayoutOverrideAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView checktBtn,
      @NonNull LinearLayout contentView, @NonNull TextView replaceBtn, @NonNull TextView skipBtn,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checktBtn = checktBtn;
    this.contentView = contentView;
    this.replaceBtn = replaceBtn;
    this.skipBtn = skipBtn;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOverrideAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is not placed in any view group; the caller must
    // add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOverrideAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only shapes the root's layout params.
    // When attachToParent is true, parent must not be null, because addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_override_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOverrideAlertBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that failed.
    int id;
    // The lookups run in a fixed order and stop at the first miss. For example, if content_view is
    // absent, the break leaves id as R.id.content_view, and replace_btn, skip_btn and title_text
    // are never searched.
    missingId: {
      id = R.id.checkt_btn;
      TextView checktBtn = ViewBindings.findChildViewById(rootView, id);
      if (checktBtn == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.replace_btn;
      TextView replaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (replaceBtn == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; a root of any other type fails here
      // with a ClassCastException.
      return new LayoutOverrideAlertBinding((LinearLayout) rootView, checktBtn, contentView,
          replaceBtn, skipBtn, titleText);
    }
    // The numeric id is turned into its resource name so the exception message names the view that
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
