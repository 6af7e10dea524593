/*
 * Inflates the layout_force_update_alert resource and keeps direct, typed references to its
 * LinearLayout root and five TextViews. Both inflate overloads end in bind, which looks up each
 * required child by ID in a fixed order. bind builds the object only when every lookup succeeds;
 * otherwise it throws an exception naming the first missing ID. All fields are final and are set
 * once in the private constructor, so one binding always refers to the views of a single inflated
 * tree.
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

public final class LayoutForceUpdateAlertBinding implements ViewBinding {
  /**
   * The root is private and is reached only through getRoot, which returns it typed as
   * LinearLayout rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forceUpdateContent;

  @NonNull
  public final TextView forceUpdateNextBtn;

  @NonNull
  public final TextView forceUpdateOkBtn;

  @NonNull
  public final TextView forceUpdateTitle;

  @NonNull
  public final TextView forceUpdateVersion;

  private LayoutForceUpdateAlertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView forceUpdateContent, @NonNull TextView forceUpdateNextBtn,
      @NonNull TextView forceUpdateOkBtn, @NonNull TextView forceUpdateTitle,
      @NonNull TextView forceUpdateVersion) {
    this.rootView = rootView;
    this.forceUpdateContent = forceUpdateContent;
    this.forceUpdateNextBtn = forceUpdateNextBtn;
    this.forceUpdateOkBtn = forceUpdateOkBtn;
    this.forceUpdateTitle = forceUpdateTitle;
    this.forceUpdateVersion = forceUpdateVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForceUpdateAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForceUpdateAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only supplies layout params. With true,
    // inflate would return the parent instead of the inflated root, and bind would then search the
    // wrong tree.
    View root = inflater.inflate(R.layout.layout_force_update_alert, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForceUpdateAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null, id still holds the ID
    // that failed. For example, if the content view is found but force_update_next_btn is not, the
    // block exits with id equal to R.id.force_update_next_btn, and the remaining lookups never
    // run.
    missingId: {
      id = R.id.force_update_content;
      TextView forceUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateContent == null) {
        break missingId;
      }

      id = R.id.force_update_next_btn;
      TextView forceUpdateNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateNextBtn == null) {
        break missingId;
      }

      id = R.id.force_update_ok_btn;
      TextView forceUpdateOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateOkBtn == null) {
        break missingId;
      }

      id = R.id.force_update_title;
      TextView forceUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateTitle == null) {
        break missingId;
      }

      id = R.id.force_update_version;
      TextView forceUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new LayoutForceUpdateAlertBinding((LinearLayout) rootView, forceUpdateContent,
          forceUpdateNextBtn, forceUpdateOkBtn, forceUpdateTitle, forceUpdateVersion);
    }
    // This is reached only after a break. getResourceName turns the numeric ID into its
    // package:type/name string so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
