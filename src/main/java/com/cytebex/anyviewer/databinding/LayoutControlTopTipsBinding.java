/*
 * Binds a tips strip made of a progress view and a title text under a RelativeLayout root.
 * Inflation always leads to bind. bind checks the progress view first, then the title, and throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutControlTopTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held only as View, so the caller needs a cast before making any call specific to a progress
   * widget.
   */
  @NonNull
  public final View topTipsProgress;

  @NonNull
  public final TextView topTipsTitle;

  private LayoutControlTopTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull View topTipsProgress, @NonNull TextView topTipsTitle) {
    this.rootView = rootView;
    this.topTipsProgress = topTipsProgress;
    this.topTipsTitle = topTipsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControlTopTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControlTopTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the strip's root is returned. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_control_top_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControlTopTipsBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing required view; id then names it.
    int id;
    missingId: {
      id = R.id.top_tips_progress;
      View topTipsProgress = ViewBindings.findChildViewById(rootView, id);
      if (topTipsProgress == null) {
        break missingId;
      }

      // Reached only when the progress view was found. id is overwritten here so that a failure
      // below names the title instead.
      id = R.id.top_tips_title;
      TextView topTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTipsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is a RelativeLayout.
      return new LayoutControlTopTipsBinding((RelativeLayout) rootView, topTipsProgress,
          topTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
