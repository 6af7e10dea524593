/*
 * Binds the activity_introduction layout, whose RelativeLayout root must contain a BGABanner with
 * the ID banner_guide_content. Both inflate methods inflate the layout detached and hand it to
 * bind, which looks up that one view and throws, naming the ID, if it is absent.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cytebex.anyviewer.R;

public final class ActivityIntroductionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BGABanner bannerGuideContent;

  private ActivityIntroductionBinding(@NonNull RelativeLayout rootView,
      @NonNull BGABanner bannerGuideContent) {
    this.rootView = rootView;
    this.bannerGuideContent = bannerGuideContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_introduction, parent, false);
    // attachToParent true needs a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroductionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_guide_content;
      BGABanner bannerGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (bannerGuideContent == null) {
        break missingId;
      }

      // Reached only once the banner has been found; the root must be a RelativeLayout or the cast
      // throws.
      return new ActivityIntroductionBinding((RelativeLayout) rootView, bannerGuideContent);
    }
    // id can only be banner_guide_content here, the one ID this method checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
