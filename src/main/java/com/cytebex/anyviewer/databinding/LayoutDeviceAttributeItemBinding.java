/*
 * Binds a device attribute row: a divider-like View and three texts (title, subtitle and arrow
 * subtitle) under a RelativeLayout root. Either inflate overload calls bind. bind looks up line,
 * subArrowTitle, subTitle and title in that order and throws a NullPointerException naming the
 * first id absent below the root.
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

public final class LayoutDeviceAttributeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so callers can use only View methods on it, yet bind requires it just
   * like the text views.
   */
  @NonNull
  public final View attriItemLine;

  @NonNull
  public final TextView attriItemSubArrowTitle;

  @NonNull
  public final TextView attriItemSubTitle;

  @NonNull
  public final TextView attriItemTitle;

  private LayoutDeviceAttributeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View attriItemLine, @NonNull TextView attriItemSubArrowTitle,
      @NonNull TextView attriItemSubTitle, @NonNull TextView attriItemTitle) {
    this.rootView = rootView;
    this.attriItemLine = attriItemLine;
    this.attriItemSubArrowTitle = attriItemSubArrowTitle;
    this.attriItemSubTitle = attriItemSubTitle;
    this.attriItemTitle = attriItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceAttributeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceAttributeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row's own root because attachToRoot is false. parent only supplies its layout
    // params.
    View root = inflater.inflate(R.layout.layout_device_attribute_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceAttributeItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing required view; id then names it.
    int id;
    missingId: {
      id = R.id.attri_item_line;
      View attriItemLine = ViewBindings.findChildViewById(rootView, id);
      if (attriItemLine == null) {
        break missingId;
      }

      // Checked after the line, so if both are missing the error still names attri_item_line.
      id = R.id.attri_item_subArrowTitle;
      TextView attriItemSubArrowTitle = ViewBindings.findChildViewById(rootView, id);
      if (attriItemSubArrowTitle == null) {
        break missingId;
      }

      id = R.id.attri_item_subTitle;
      TextView attriItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (attriItemSubTitle == null) {
        break missingId;
      }

      id = R.id.attri_item_title;
      TextView attriItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (attriItemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is a RelativeLayout.
      return new LayoutDeviceAttributeItemBinding((RelativeLayout) rootView, attriItemLine,
          attriItemSubArrowTitle, attriItemSubTitle, attriItemTitle);
    }
    // For example, if the line and the arrow subtitle exist but the subtitle does not, id holds
    // R.id.attri_item_subTitle and the message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
