/*
 * Holds typed references to the views of the activity_file_transfer_folder_list layout, which has
 * a RelativeLayout root. Both inflate methods inflate that layout and pass the result to bind, and
 * a caller can also call bind directly on a view it already has. bind looks up thirteen child
 * views by ID in a fixed order and stops at the first one that is absent, throwing an exception
 * that names that ID's resource. An instance is built only when every lookup succeeds, so each
 * public field is non-null whenever an object of this class exists.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class ActivityFileTransferFolderListBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView downloadBtn;

  @NonNull
  public final TextView downloadTipsText;

  @NonNull
  public final TextView downloadTopTips;

  @NonNull
  public final LinearLayout downloadView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final ImageView menuBtn;

  @NonNull
  public final LinearLayout menuView;

  @NonNull
  public final AMNavigationBar navi;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectBtn;

  @NonNull
  public final RecyclerView sortRecyclerView;

  /**
   * Private so that instances come only from bind, which has already checked every view argument
   * for null.
   */
  private ActivityFileTransferFolderListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backBtn, @NonNull ImageView closeBtn, @NonNull TextView downloadBtn,
      @NonNull TextView downloadTipsText, @NonNull TextView downloadTopTips,
      @NonNull LinearLayout downloadView, @NonNull RelativeLayout emptyView,
      @NonNull ImageView menuBtn, @NonNull LinearLayout menuView, @NonNull AMNavigationBar navi,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectBtn,
      @NonNull RecyclerView sortRecyclerView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.closeBtn = closeBtn;
    this.downloadBtn = downloadBtn;
    this.downloadTipsText = downloadTipsText;
    this.downloadTopTips = downloadTopTips;
    this.downloadView = downloadView;
    this.emptyView = emptyView;
    this.menuBtn = menuBtn;
    this.menuView = menuView;
    this.navi = navi;
    this.recyclerView = recyclerView;
    this.selectBtn = selectBtn;
    this.sortRecyclerView = sortRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileTransferFolderListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileTransferFolderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but the inflater
    // never attaches it; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_file_transfer_folder_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileTransferFolderListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code after it; reaching the
    // return inside means all thirteen views were found.
    missingId: {
      id = R.id.back_btn;
      // findChildViewById searches rootView's children for the ID; a null result means the layout
      // in use has no view with it.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.download_btn;
      TextView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.download_tips_text;
      TextView downloadTipsText = ViewBindings.findChildViewById(rootView, id);
      if (downloadTipsText == null) {
        break missingId;
      }

      id = R.id.download_top_tips;
      TextView downloadTopTips = ViewBindings.findChildViewById(rootView, id);
      if (downloadTopTips == null) {
        break missingId;
      }

      id = R.id.download_view;
      LinearLayout downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.menu_btn;
      ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.menu_view;
      LinearLayout menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.navi;
      AMNavigationBar navi = ViewBindings.findChildViewById(rootView, id);
      if (navi == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_btn;
      TextView selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.sort_recycler_view;
      RecyclerView sortRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sortRecyclerView == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other type fails here with a
      // ClassCastException, not with the missing-ID error.
      return new ActivityFileTransferFolderListBinding((RelativeLayout) rootView, backBtn, closeBtn,
          downloadBtn, downloadTipsText, downloadTopTips, downloadView, emptyView, menuBtn,
          menuView, navi, recyclerView, selectBtn, sortRecyclerView);
    }
    // The numeric ID is turned into its resource name so the message is readable; for example, a
    // missing back button yields a name of the form package:id/back_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
