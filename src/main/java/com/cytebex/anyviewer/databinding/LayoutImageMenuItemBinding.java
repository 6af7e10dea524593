/*
 * Inflates the layout_image_menu_item resource and holds typed references to its RelativeLayout
 * root and thirteen descendant views. These include AMSegmentView and AMCustomSwitch instances
 * alongside standard layouts, images and text. Both inflate overloads delegate to bind. bind
 * checks all thirteen IDs one after another and constructs the binding only if every one resolves;
 * the first absent ID stops the search and is reported in a NullPointerException. Because the
 * fields are final and public, callers read the views directly and can never swap them for views
 * from another tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.root.sub.control.view.AMSegmentView;
import com.cytebex.anyviewer.until.AMCustomSwitch;

public final class LayoutImageMenuItemBinding implements ViewBinding {
  /**
   * The root is kept private and is exposed only through getRoot, whose return type is narrowed to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout imageQualityContent;

  @NonNull
  public final AMSegmentView imageQualitySegment;

  @NonNull
  public final ImageView mouseThumb;

  @NonNull
  public final RelativeLayout mouseTrack;

  @NonNull
  public final LinearLayout normalContent;

  @NonNull
  public final ImageView normalIcon;

  @NonNull
  public final AMSegmentView normalSegment;

  @NonNull
  public final TextView normalSubTitle;

  @NonNull
  public final AMCustomSwitch normalSw;

  @NonNull
  public final TextView normalTitle;

  @NonNull
  public final LinearLayout privacyContent;

  @NonNull
  public final ImageView privacyIcon;

  @NonNull
  public final AMCustomSwitch privacySw;

  /**
   * The private constructor only stores references; every argument has already been checked for
   * null by bind, which is the only caller.
   */
  private LayoutImageMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout imageQualityContent, @NonNull AMSegmentView imageQualitySegment,
      @NonNull ImageView mouseThumb, @NonNull RelativeLayout mouseTrack,
      @NonNull LinearLayout normalContent, @NonNull ImageView normalIcon,
      @NonNull AMSegmentView normalSegment, @NonNull TextView normalSubTitle,
      @NonNull AMCustomSwitch normalSw, @NonNull TextView normalTitle,
      @NonNull LinearLayout privacyContent, @NonNull ImageView privacyIcon,
      @NonNull AMCustomSwitch privacySw) {
    this.rootView = rootView;
    this.imageQualityContent = imageQualityContent;
    this.imageQualitySegment = imageQualitySegment;
    this.mouseThumb = mouseThumb;
    this.mouseTrack = mouseTrack;
    this.normalContent = normalContent;
    this.normalIcon = normalIcon;
    this.normalSegment = normalSegment;
    this.normalSubTitle = normalSubTitle;
    this.normalSw = normalSw;
    this.normalTitle = normalTitle;
    this.privacyContent = privacyContent;
    this.privacyIcon = privacyIcon;
    this.privacySw = privacySw;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is left to
    // the next step, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.layout_image_menu_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageMenuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and the first null result leaves the block with id still set
    // to that ID. If both mouse_thumb and normal_icon are absent, only mouse_thumb is reported,
    // because later checks are skipped.
    missingId: {
      id = R.id.image_quality_content;
      LinearLayout imageQualityContent = ViewBindings.findChildViewById(rootView, id);
      if (imageQualityContent == null) {
        break missingId;
      }

      id = R.id.image_quality_segment;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this ID that is not an AMSegmentView fails with ClassCastException rather than
      // returning null.
      AMSegmentView imageQualitySegment = ViewBindings.findChildViewById(rootView, id);
      if (imageQualitySegment == null) {
        break missingId;
      }

      id = R.id.mouse_thumb;
      ImageView mouseThumb = ViewBindings.findChildViewById(rootView, id);
      if (mouseThumb == null) {
        break missingId;
      }

      id = R.id.mouse_track;
      // The search walks the root's children and their subtrees, never the root itself. A
      // mouse_track ID placed on the root would therefore count as missing.
      RelativeLayout mouseTrack = ViewBindings.findChildViewById(rootView, id);
      if (mouseTrack == null) {
        break missingId;
      }

      id = R.id.normal_content;
      LinearLayout normalContent = ViewBindings.findChildViewById(rootView, id);
      if (normalContent == null) {
        break missingId;
      }

      id = R.id.normal_icon;
      ImageView normalIcon = ViewBindings.findChildViewById(rootView, id);
      if (normalIcon == null) {
        break missingId;
      }

      id = R.id.normal_segment;
      AMSegmentView normalSegment = ViewBindings.findChildViewById(rootView, id);
      if (normalSegment == null) {
        break missingId;
      }

      id = R.id.normal_sub_title;
      TextView normalSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (normalSubTitle == null) {
        break missingId;
      }

      id = R.id.normal_sw;
      AMCustomSwitch normalSw = ViewBindings.findChildViewById(rootView, id);
      if (normalSw == null) {
        break missingId;
      }

      id = R.id.normal_title;
      TextView normalTitle = ViewBindings.findChildViewById(rootView, id);
      if (normalTitle == null) {
        break missingId;
      }

      id = R.id.privacy_content;
      LinearLayout privacyContent = ViewBindings.findChildViewById(rootView, id);
      if (privacyContent == null) {
        break missingId;
      }

      id = R.id.privacy_icon;
      ImageView privacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (privacyIcon == null) {
        break missingId;
      }

      id = R.id.privacy_sw;
      AMCustomSwitch privacySw = ViewBindings.findChildViewById(rootView, id);
      if (privacySw == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout; a different root type throws
      // ClassCastException.
      return new LayoutImageMenuItemBinding((RelativeLayout) rootView, imageQualityContent,
          imageQualitySegment, mouseThumb, mouseTrack, normalContent, normalIcon, normalSegment,
          normalSubTitle, normalSw, normalTitle, privacyContent, privacyIcon, privacySw);
    }
    // This is reached only through a break, so id is always a real ID that was not found, and
    // getResourceName can resolve it to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
