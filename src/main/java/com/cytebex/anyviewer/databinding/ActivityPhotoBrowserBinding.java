/*
 * Binds the activity_photo_browser layout, whose root is a RelativeLayout, to five typed child
 * views, one of them a PhotoView from the app's third package. inflate creates the tree from
 * R.layout.activity_photo_browser, optionally adds it to a parent, and calls bind. bind resolves
 * the children by id in a fixed order and builds the binding only when all are present; otherwise
 * it throws with the missing id's resource name.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.third.photoview.PhotoView;
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class ActivityPhotoBrowserBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is a RelativeLayout here, so bind casts to that type rather than
   * to LinearLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView downloadBtn;

  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final AMNavigationBar naviBar;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final LinearLayout toolView;

  /**
   * Reachable only through bind, which supplies non-null views found under the root.
   */
  private ActivityPhotoBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView downloadBtn, @NonNull PhotoView imageView,
      @NonNull AMNavigationBar naviBar, @NonNull ImageView shareBtn,
      @NonNull LinearLayout toolView) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.imageView = imageView;
    this.naviBar = naviBar;
    this.shareBtn = shareBtn;
    this.toolView = toolView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form, equivalent to calling the three-argument form with no parent and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root by hand keeps the root in the variable
    // passed to bind. A true flag with a null parent makes parent.addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_photo_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBrowserBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Order is download_btn, image_view, navi_bar, share_btn, tool_view. With image_view and
    // tool_view both missing, the message names image_view and tool_view is never looked up.
    missingId: {
      id = R.id.download_btn;
      ImageView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.image_view;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.navi_bar;
      AMNavigationBar naviBar = ViewBindings.findChildViewById(rootView, id);
      if (naviBar == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.tool_view;
      LinearLayout toolView = ViewBindings.findChildViewById(rootView, id);
      if (toolView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even if all five
      // children were found.
      return new ActivityPhotoBrowserBinding((RelativeLayout) rootView, downloadBtn, imageView,
          naviBar, shareBtn, toolView);
    }
    // Converts the failing id to its package:type/entry name for the message; an id unknown to the
    // resources throws Resources.NotFoundException at this call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
