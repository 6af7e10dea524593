/*
 * Binds the privacy-guide layout to typed references for its three TextView children, held in
 * final public fields under a RelativeLayout root. Both inflate overloads end in bind, and a view
 * that is already inflated can be passed to bind directly. bind finds every child before it calls
 * the constructor, so an instance only ever exists with all three fields set.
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

public final class LayoutUserPrivacyGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView privacyGuideAgree;

  @NonNull
  public final TextView privacyGuideDisAgree;

  @NonNull
  public final TextView privacyGuideText;

  private LayoutUserPrivacyGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView privacyGuideAgree, @NonNull TextView privacyGuideDisAgree,
      @NonNull TextView privacyGuideText) {
    this.rootView = rootView;
    this.privacyGuideAgree = privacyGuideAgree;
    this.privacyGuideDisAgree = privacyGuideDisAgree;
    this.privacyGuideText = privacyGuideText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserPrivacyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserPrivacyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent only supplies layout params, and attaching
    // happens by hand below, so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_user_privacy_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserPrivacyGuideBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Children are looked up in a fixed order. The first null breaks out of the block past the
    // return, so the exception reports only that child's id.
    missingId: {
      id = R.id.privacy_guide_agree;
      TextView privacyGuideAgree = ViewBindings.findChildViewById(rootView, id);
      if (privacyGuideAgree == null) {
        break missingId;
      }

      id = R.id.privacy_guide_disAgree;
      TextView privacyGuideDisAgree = ViewBindings.findChildViewById(rootView, id);
      if (privacyGuideDisAgree == null) {
        break missingId;
      }

      id = R.id.privacy_guide_text;
      TextView privacyGuideText = ViewBindings.findChildViewById(rootView, id);
      if (privacyGuideText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a root of another class fails here with a
      // ClassCastException.
      return new LayoutUserPrivacyGuideBinding((RelativeLayout) rootView, privacyGuideAgree,
          privacyGuideDisAgree, privacyGuideText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
