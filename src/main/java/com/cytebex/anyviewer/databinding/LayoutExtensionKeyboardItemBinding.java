/*
 * Inflates layout_extension_keyboard_item and binds its FrameLayout root to three views found by
 * id: a plain View, an ImageView and a TextView. The root itself is also exposed as
 * extensionContent. bind checks extension_background, then takes the root, then checks
 * extension_img and extension_text, throwing for the first missing id. inflate always ends in
 * bind.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutExtensionKeyboardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field without casting.
   */
  @NonNull
  public final View extensionBackground;

  /**
   * The same object as rootView, taken from the root in bind.
   */
  @NonNull
  public final FrameLayout extensionContent;

  @NonNull
  public final ImageView extensionImg;

  @NonNull
  public final TextView extensionText;

  private LayoutExtensionKeyboardItemBinding(@NonNull FrameLayout rootView,
      @NonNull View extensionBackground, @NonNull FrameLayout extensionContent,
      @NonNull ImageView extensionImg, @NonNull TextView extensionText) {
    this.rootView = rootView;
    this.extensionBackground = extensionBackground;
    this.extensionContent = extensionContent;
    this.extensionImg = extensionImg;
    this.extensionText = extensionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExtensionKeyboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the returned root is standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExtensionKeyboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView attaches the root afterwards when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_extension_keyboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExtensionKeyboardItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error can name the missing one
    int id;
    // Example: with extension_background present and extension_text absent, the cast and the image
    // lookup succeed. id ends at R.id.extension_text, and the message names that entry.
    missingId: {
      id = R.id.extension_background;
      View extensionBackground = ViewBindings.findChildViewById(rootView, id);
      if (extensionBackground == null) {
        break missingId;
      }

      // Taken from the root with no lookup, between the background and image lookups. It neither
      // changes id nor can break, so a missing image is still reported as extension_img.
      FrameLayout extensionContent = (FrameLayout) rootView;

      id = R.id.extension_img;
      ImageView extensionImg = ViewBindings.findChildViewById(rootView, id);
      if (extensionImg == null) {
        break missingId;
      }

      id = R.id.extension_text;
      TextView extensionText = ViewBindings.findChildViewById(rootView, id);
      if (extensionText == null) {
        break missingId;
      }

      return new LayoutExtensionKeyboardItemBinding((FrameLayout) rootView, extensionBackground,
          extensionContent, extensionImg, extensionText);
    }
    // Runs only after a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
