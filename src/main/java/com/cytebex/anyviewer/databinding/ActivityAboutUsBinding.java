/*
 * Wraps the about-us layout so callers get its root LinearLayout and eight child views as typed
 * fields. Both inflate overloads build the view tree from R.layout.activity_about_us and pass it
 * to bind. bind finds each required child by id, and it can also be called directly on a tree that
 * is already inflated. The binding keeps only final references, so it holds the views found at
 * bind time and never looks them up again.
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
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutCopyRight;

  @NonNull
  public final AMNavigationBar aboutNavi;

  @NonNull
  public final TextView aboutOfficeWebsit;

  @NonNull
  public final TextView aboutSupportWebsit;

  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final LinearLayout aboutUserLicense;

  @NonNull
  public final LinearLayout aboutUserPrivacy;

  @NonNull
  public final TextView aboutVersion;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutCopyRight, @NonNull AMNavigationBar aboutNavi,
      @NonNull TextView aboutOfficeWebsit, @NonNull TextView aboutSupportWebsit,
      @NonNull TextView aboutTitle, @NonNull LinearLayout aboutUserLicense,
      @NonNull LinearLayout aboutUserPrivacy, @NonNull TextView aboutVersion) {
    this.rootView = rootView;
    this.aboutCopyRight = aboutCopyRight;
    this.aboutNavi = aboutNavi;
    this.aboutOfficeWebsit = aboutOfficeWebsit;
    this.aboutSupportWebsit = aboutSupportWebsit;
    this.aboutTitle = aboutTitle;
    this.aboutUserLicense = aboutUserLicense;
    this.aboutUserPrivacy = aboutUserPrivacy;
    this.aboutVersion = aboutVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout parameters from a container
    // and the caller has to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested. The parent is still used
    // to build layout parameters, and attaching is done by hand below, so bind always gets the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Each lookup either keeps its view or breaks out of this block. Lookups run in declared
    // order, and the first view that is missing stops the search, so the error names only that
    // view.
    missingId: {
      id = R.id.about_copy_right;
      TextView aboutCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (aboutCopyRight == null) {
        break missingId;
      }

      id = R.id.about_navi;
      AMNavigationBar aboutNavi = ViewBindings.findChildViewById(rootView, id);
      if (aboutNavi == null) {
        break missingId;
      }

      id = R.id.about_office_websit;
      TextView aboutOfficeWebsit = ViewBindings.findChildViewById(rootView, id);
      if (aboutOfficeWebsit == null) {
        break missingId;
      }

      id = R.id.about_support_websit;
      TextView aboutSupportWebsit = ViewBindings.findChildViewById(rootView, id);
      if (aboutSupportWebsit == null) {
        break missingId;
      }

      id = R.id.about_title;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.about_user_license;
      LinearLayout aboutUserLicense = ViewBindings.findChildViewById(rootView, id);
      if (aboutUserLicense == null) {
        break missingId;
      }

      id = R.id.about_user_privacy;
      LinearLayout aboutUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (aboutUserPrivacy == null) {
        break missingId;
      }

      id = R.id.about_version;
      TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; rootView is cast to LinearLayout, so a tree
      // with another root type throws ClassCastException here.
      return new ActivityAboutUsBinding((LinearLayout) rootView, aboutCopyRight, aboutNavi,
          aboutOfficeWebsit, aboutSupportWebsit, aboutTitle, aboutUserLicense, aboutUserPrivacy,
          aboutVersion);
    }
    // Turns the id of the first missing view into its full resource name. For example, a tree
    // without about_version produces a message ending in "package:id/about_version".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
