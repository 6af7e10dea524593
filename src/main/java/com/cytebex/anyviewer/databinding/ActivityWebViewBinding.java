/*
 * Gives typed access to the WebView and AMNavigationBar in the activity_web_view layout. The
 * inflate overloads create the tree and call bind. bind looks up both ids, throws on the first one
 * absent, and otherwise builds the binding around a LinearLayout root.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webViewBrowser;

  @NonNull
  public final AMNavigationBar webViewNavi;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull WebView webViewBrowser,
      @NonNull AMNavigationBar webViewNavi) {
    this.rootView = rootView;
    this.webViewBrowser = webViewBrowser;
    this.webViewNavi = webViewNavi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the layout root. The optional attach follows and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // If the WebView is missing, the navigation bar is never looked up and the message names
    // web_view_browser.
    missingId: {
      id = R.id.web_view_browser;
      WebView webViewBrowser = ViewBindings.findChildViewById(rootView, id);
      if (webViewBrowser == null) {
        break missingId;
      }

      id = R.id.web_view_navi;
      AMNavigationBar webViewNavi = ViewBindings.findChildViewById(rootView, id);
      if (webViewNavi == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityWebViewBinding((LinearLayout) rootView, webViewBrowser, webViewNavi);
    }
    // Resource name of the missing id, used for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
