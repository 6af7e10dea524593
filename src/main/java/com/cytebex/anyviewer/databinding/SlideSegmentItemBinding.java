/*
 * Binds the slide_segment_item layout, exposing its LinearLayout root and one TextView. Both
 * inflate overloads end in bind, which finds the text view by ID. bind either builds the binding
 * or throws a NullPointerException carrying the resource name of slide_segment_text.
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

public final class SlideSegmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView slideSegmentText;

  private SlideSegmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView slideSegmentText) {
    this.rootView = rootView;
    this.slideSegmentText = slideSegmentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideSegmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideSegmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout params. Attaching happens
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.slide_segment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideSegmentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.slide_segment_text;
      TextView slideSegmentText = ViewBindings.findChildViewById(rootView, id);
      if (slideSegmentText == null) {
        break missingId;
      }

      return new SlideSegmentItemBinding((LinearLayout) rootView, slideSegmentText);
    }
    // There is only one lookup, so id here is always R.id.slide_segment_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
