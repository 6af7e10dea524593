/*
 * Binds the sheet_dialog_item layout and exposes only its LinearLayout root, since no child views
 * are bound. inflate builds the view and bind wraps it, so there is no ID lookup that could fail.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytebex.anyviewer.R;

public final class SheetDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SheetDialogItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDialogItemBinding bind(@NonNull View rootView) {
    // The explicit null check is needed because no child lookup touches rootView first. The cast
    // below still requires a LinearLayout root, or it throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SheetDialogItemBinding((LinearLayout) rootView);
  }
}
