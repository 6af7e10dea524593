/*
 * Inflates the layout_introduction resource and exposes its LinearLayout root together with three
 * TextViews and one ImageView as final fields. The inflate overloads produce the view tree and
 * pass it to bind. bind verifies that each of the four IDs exists beneath the root before
 * constructing the binding. If any ID is absent, no binding is returned; a NullPointerException
 * reports the first missing ID in lookup order.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutIntroductionBinding implements ViewBinding {
  /**
   * This field is private and is returned as LinearLayout by getRoot; the public fields cover only
   * the children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView introButton;

  @NonNull
  public final ImageView introImg;

  @NonNull
  public final TextView introSubTitle;

  @NonNull
  public final TextView introTitle;

  private LayoutIntroductionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView introButton, @NonNull ImageView introImg,
      @NonNull TextView introSubTitle, @NonNull TextView introTitle) {
    this.rootView = rootView;
    this.introButton = introButton;
    this.introImg = introImg;
    this.introSubTitle = introSubTitle;
    this.introTitle = introTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root itself, which bind needs; the
    // parent, if any, only shapes the layout params.
    View root = inflater.inflate(R.layout.layout_introduction, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntroductionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each assignment to id happens before its lookup. A null result therefore breaks out with id
    // naming exactly the view that was not found; for example, a missing intro_img is reported
    // even if intro_title is also absent.
    missingId: {
      id = R.id.intro_button;
      TextView introButton = ViewBindings.findChildViewById(rootView, id);
      if (introButton == null) {
        break missingId;
      }

      id = R.id.intro_img;
      ImageView introImg = ViewBindings.findChildViewById(rootView, id);
      if (introImg == null) {
        break missingId;
      }

      id = R.id.intro_subTitle;
      TextView introSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (introSubTitle == null) {
        break missingId;
      }

      id = R.id.intro_title;
      TextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      // This runs only after all four lookups succeed, and the cast requires the root to be a
      // LinearLayout.
      return new LayoutIntroductionBinding((LinearLayout) rootView, introButton, introImg,
          introSubTitle, introTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName expands the failed numeric ID into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
