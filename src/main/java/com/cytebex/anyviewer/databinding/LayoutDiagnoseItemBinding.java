/*
 * Inflates layout_diagnose_item, or binds an existing instance of it, giving a LinearLayout root
 * and two TextViews found by id. Both inflate overloads feed bind. bind checks the sub title
 * before the title and throws a NullPointerException naming the first one that is absent.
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

public final class LayoutDiagnoseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView diagnoseItemSubTitle;

  @NonNull
  public final TextView diagnoseItemTitle;

  /**
   * Private, so the only route to an instance is bind, once both text views are found.
   */
  private LayoutDiagnoseItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView diagnoseItemSubTitle, @NonNull TextView diagnoseItemTitle) {
    this.rootView = rootView;
    this.diagnoseItemSubTitle = diagnoseItemSubTitle;
    this.diagnoseItemTitle = diagnoseItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiagnoseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add the root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiagnoseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_diagnose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiagnoseItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error can name the missing one
    int id;
    // If both views are missing, only diagnose_item_sub_title is reported, because the first break
    // ends the block.
    missingId: {
      id = R.id.diagnose_item_sub_title;
      TextView diagnoseItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseItemSubTitle == null) {
        break missingId;
      }

      id = R.id.diagnose_item_title;
      TextView diagnoseItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseItemTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and any other type throws ClassCastException.
      return new LayoutDiagnoseItemBinding((LinearLayout) rootView, diagnoseItemSubTitle,
          diagnoseItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
