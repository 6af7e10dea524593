/*
 * Binds the device-bind layout, a LinearLayout root holding a navigation bar and a web view, to
 * typed fields. inflate builds the view tree from the layout resource and passes it to bind, which
 * looks up each required child by ID and builds the holder that callers then use.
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

public final class ActivityDeviceBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AMNavigationBar bindNavi;

  @NonNull
  public final WebView bindWebview;

  private ActivityDeviceBindBinding(@NonNull LinearLayout rootView,
      @NonNull AMNavigationBar bindNavi, @NonNull WebView bindWebview) {
    this.rootView = rootView;
    this.bindNavi = bindNavi;
    this.bindWebview = bindWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still applies the parent's layout params, and attaching
    // separately keeps root as the layout root for bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID before checking, so a break leaves the first missing view's ID for
    // the error.
    missingId: {
      id = R.id.bind_navi;
      AMNavigationBar bindNavi = ViewBindings.findChildViewById(rootView, id);
      if (bindNavi == null) {
        break missingId;
      }

      id = R.id.bind_webview;
      WebView bindWebview = ViewBindings.findChildViewById(rootView, id);
      if (bindWebview == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout.
      return new ActivityDeviceBindBinding((LinearLayout) rootView, bindNavi, bindWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
