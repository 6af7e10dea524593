/*
 * Gives typed access to the layout_active_success_alert layout: a LinearLayout root and one
 * TextView. The inflate overloads create the root from that layout and pass it to bind, which
 * returns an instance only when the TextView is found and otherwise throws.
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

public final class LayoutActiveSuccessAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activeSuccessOk;

  private LayoutActiveSuccessAlertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activeSuccessOk) {
    this.rootView = rootView;
    this.activeSuccessOk = activeSuccessOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActiveSuccessAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActiveSuccessAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so passing true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_active_success_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActiveSuccessAlertBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block either returns or exits with id set to active_success_ok.
    missingId: {
      id = R.id.active_success_ok;
      TextView activeSuccessOk = ViewBindings.findChildViewById(rootView, id);
      if (activeSuccessOk == null) {
        break missingId;
      }

      return new LayoutActiveSuccessAlertBinding((LinearLayout) rootView, activeSuccessOk);
    }
    // The thrown NullPointerException carries the id's resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
