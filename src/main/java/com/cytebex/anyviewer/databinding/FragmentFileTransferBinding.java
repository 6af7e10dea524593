/*
 * Binds the fragment_file_transfer layout, giving typed access to its file list RecyclerView and
 * its upload tip TextView under a LinearLayout root. Each inflate overload inflates the layout and
 * hands it to bind. bind requires both views and throws with the resource name of the first
 * missing one.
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

public final class FragmentFileTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fileTransRecyclerView;

  @NonNull
  public final TextView fileTransUploadTip;

  private FragmentFileTransferBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fileTransRecyclerView, @NonNull TextView fileTransUploadTip) {
    this.rootView = rootView;
    this.fileTransRecyclerView = fileTransRecyclerView;
    this.fileTransUploadTip = fileTransUploadTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the layout root; attaching happens on the next line
    // when requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_file_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileTransferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The recycler is checked first, so if both ids are absent the exception names
      // file_trans_recycler_view.
      id = R.id.file_trans_recycler_view;
      RecyclerView fileTransRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fileTransRecyclerView == null) {
        break missingId;
      }

      id = R.id.file_trans_upload_tip;
      TextView fileTransUploadTip = ViewBindings.findChildViewById(rootView, id);
      if (fileTransUploadTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a LinearLayout.
      return new FragmentFileTransferBinding((LinearLayout) rootView, fileTransRecyclerView,
          fileTransUploadTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
