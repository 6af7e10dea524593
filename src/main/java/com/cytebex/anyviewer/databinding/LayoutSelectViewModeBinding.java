/*
 * Binds the layout_select_view_mode tree, whose LinearLayout root holds three mode entries, each
 * paired with a check ImageView, plus a title container. The inflate overloads create the tree and
 * pass it to bind. bind resolves all seven children in a fixed order and builds the binding only
 * if none is missing; otherwise it throws with the name of the first absent id.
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

public final class LayoutSelectViewModeBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it as a LinearLayout, the type bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectContrlCheck;

  /**
   * This mode entry is a RelativeLayout container, while the other two mode entries are TextViews.
   */
  @NonNull
  public final RelativeLayout selectContrlMode;

  /**
   * A LinearLayout container rather than a single text view.
   */
  @NonNull
  public final LinearLayout selectControlTitle;

  @NonNull
  public final ImageView selectDisableCheck;

  @NonNull
  public final TextView selectDisableMode;

  @NonNull
  public final ImageView selectWatchCheck;

  @NonNull
  public final TextView selectWatchMode;

  /**
   * Reachable only from bind, after each child has passed its null check.
   */
  private LayoutSelectViewModeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selectContrlCheck, @NonNull RelativeLayout selectContrlMode,
      @NonNull LinearLayout selectControlTitle, @NonNull ImageView selectDisableCheck,
      @NonNull TextView selectDisableMode, @NonNull ImageView selectWatchCheck,
      @NonNull TextView selectWatchMode) {
    this.rootView = rootView;
    this.selectContrlCheck = selectContrlCheck;
    this.selectContrlMode = selectContrlMode;
    this.selectControlTitle = selectControlTitle;
    this.selectDisableCheck = selectDisableCheck;
    this.selectDisableMode = selectDisableMode;
    this.selectWatchCheck = selectWatchCheck;
    this.selectWatchMode = selectWatchMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's own layout params from the XML are not applied and
   * nothing is attached.
   */
  @NonNull
  public static LayoutSelectViewModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so the inflated root, not parent, is returned and bound.
   * attachToParent then triggers an explicit parent.addView, which needs a non-null parent.
   */
  @NonNull
  public static LayoutSelectViewModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_select_view_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectViewModeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its resource name can be reported.
    int id;
    // Worked case: if select_contrl_check, select_contrl_mode and select_control_title are found
    // but select_disable_check is not, id equals R.id.select_disable_check when the break leaves
    // the block.
    missingId: {
      id = R.id.select_contrl_check;
      ImageView selectContrlCheck = ViewBindings.findChildViewById(rootView, id);
      if (selectContrlCheck == null) {
        break missingId;
      }

      id = R.id.select_contrl_mode;
      RelativeLayout selectContrlMode = ViewBindings.findChildViewById(rootView, id);
      if (selectContrlMode == null) {
        break missingId;
      }

      id = R.id.select_control_title;
      LinearLayout selectControlTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectControlTitle == null) {
        break missingId;
      }

      id = R.id.select_disable_check;
      ImageView selectDisableCheck = ViewBindings.findChildViewById(rootView, id);
      if (selectDisableCheck == null) {
        break missingId;
      }

      id = R.id.select_disable_mode;
      TextView selectDisableMode = ViewBindings.findChildViewById(rootView, id);
      if (selectDisableMode == null) {
        break missingId;
      }

      id = R.id.select_watch_check;
      ImageView selectWatchCheck = ViewBindings.findChildViewById(rootView, id);
      if (selectWatchCheck == null) {
        break missingId;
      }

      id = R.id.select_watch_mode;
      TextView selectWatchMode = ViewBindings.findChildViewById(rootView, id);
      if (selectWatchMode == null) {
        break missingId;
      }

      // All seven lookups succeeded; a root that is not a LinearLayout makes the cast throw
      // ClassCastException.
      return new LayoutSelectViewModeBinding((LinearLayout) rootView, selectContrlCheck,
          selectContrlMode, selectControlTitle, selectDisableCheck, selectDisableMode,
          selectWatchCheck, selectWatchMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
