/*
 * Binds the sheet_dialog layout: a cancel MaterialButton and a RecyclerView inside a LinearLayout
 * root. Either inflate overload creates the view tree and passes it to bind. bind resolves both
 * children by ID in order and fails with a NullPointerException naming the first one that is
 * absent.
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
import com.google.android.material.button.MaterialButton;

public final class SheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton sheetCancelBtn;

  @NonNull
  public final RecyclerView sheetRecyclerview;

  private SheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton sheetCancelBtn, @NonNull RecyclerView sheetRecyclerview) {
    this.rootView = rootView;
    this.sheetCancelBtn = sheetCancelBtn;
    this.sheetRecyclerview = sheetRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. The view is attached by addView below when
    // attachToParent is true, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // The cancel button is looked up first, then the recycler view. If both are missing, only
    // sheet_cancel_btn is reported, because the break happens before id is reassigned.
    missingId: {
      id = R.id.sheet_cancel_btn;
      MaterialButton sheetCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (sheetCancelBtn == null) {
        break missingId;
      }

      id = R.id.sheet_recyclerview;
      RecyclerView sheetRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (sheetRecyclerview == null) {
        break missingId;
      }

      return new SheetDialogBinding((LinearLayout) rootView, sheetCancelBtn, sheetRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
