/*
 * Inflates the layout_move_group_item resource and holds its LinearLayout root plus an ImageView
 * and a TextView. Both inflate overloads delegate to bind. bind requires both child IDs to be
 * present below the root before building the binding, and reports the first missing one in a
 * NullPointerException.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutMoveGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moveGroupItemCheck;

  @NonNull
  public final TextView moveGroupItemFolderName;

  private LayoutMoveGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView moveGroupItemCheck, @NonNull TextView moveGroupItemFolderName) {
    this.rootView = rootView;
    this.moveGroupItemCheck = moveGroupItemCheck;
    this.moveGroupItemFolderName = moveGroupItemFolderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoveGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoveGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root itself; the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_move_group_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoveGroupItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The check is ordered: if move_group_item_check is missing, the block exits with that ID in
    // id, and the folder-name lookup is never performed.
    missingId: {
      id = R.id.move_group_item_check;
      ImageView moveGroupItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (moveGroupItemCheck == null) {
        break missingId;
      }

      id = R.id.move_group_item_folder_name;
      TextView moveGroupItemFolderName = ViewBindings.findChildViewById(rootView, id);
      if (moveGroupItemFolderName == null) {
        break missingId;
      }

      // Both lookups succeeded by this point. The cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new LayoutMoveGroupItemBinding((LinearLayout) rootView, moveGroupItemCheck,
          moveGroupItemFolderName);
    }
    // The numeric id is turned into its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
