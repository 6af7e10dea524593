/*
 * Binds a tips panel that holds a title and a subtitle text under a RelativeLayout root. Both
 * inflate overloads end in bind. bind resolves the subtitle first, then the title, and throws a
 * NullPointerException naming the first of them that is absent.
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

public final class LayoutControlTopMoreTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up before the title, so when both are absent the error names top_more_tips_subtitle.
   */
  @NonNull
  public final TextView topMoreTipsSubtitle;

  @NonNull
  public final TextView topMoreTipsTitle;

  private LayoutControlTopMoreTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView topMoreTipsSubtitle, @NonNull TextView topMoreTipsTitle) {
    this.rootView = rootView;
    this.topMoreTipsSubtitle = topMoreTipsSubtitle;
    this.topMoreTipsTitle = topMoreTipsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControlTopMoreTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControlTopMoreTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the panel's own root because attachToRoot is false. parent, if given, only provides
    // layout params for it.
    View root = inflater.inflate(R.layout.layout_control_top_more_tips, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControlTopMoreTipsBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing required view; id then names it.
    int id;
    missingId: {
      id = R.id.top_more_tips_subtitle;
      TextView topMoreTipsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (topMoreTipsSubtitle == null) {
        break missingId;
      }

      id = R.id.top_more_tips_title;
      TextView topMoreTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (topMoreTipsTitle == null) {
        break missingId;
      }

      // Reached only with both texts found. The cast requires the root to be a RelativeLayout or
      // throws ClassCastException.
      return new LayoutControlTopMoreTipsBinding((RelativeLayout) rootView, topMoreTipsSubtitle,
          topMoreTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
