/*
 * Binds the activity_custom_keyboard layout, which holds a navigation bar, back and enter text
 * views, and eight RecyclerViews under a LinearLayout root. Seven of the RecyclerViews are
 * numbered and one is the top one. inflate creates the tree and calls bind, which checks eleven
 * ids one by one and builds the binding only when every view is present. The RecyclerViews are
 * exposed as bare views, and this class sets no adapters on them. A missing view makes bind throw
 * a NullPointerException naming its resource id.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

/**
 * Fields are public and final, so callers read views directly but cannot replace them.
 */
public final class ActivityCustomKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customKeyboardBack;

  @NonNull
  public final TextView customKeyboardEnter;

  @NonNull
  public final AMNavigationBar customKeyboardNavi;

  /**
   * The numbered fields map one to one onto ids custom_keyboard_recycler_view_1 through
   * custom_keyboard_recycler_view_7, and each field's number matches its id's suffix.
   */
  @NonNull
  public final RecyclerView customKeyboardRecyclerView1;

  @NonNull
  public final RecyclerView customKeyboardRecyclerView2;

  @NonNull
  public final RecyclerView customKeyboardRecyclerView3;

  @NonNull
  public final RecyclerView customKeyboardRecyclerView4;

  @NonNull
  public final RecyclerView customKeyboardRecyclerView5;

  @NonNull
  public final RecyclerView customKeyboardRecyclerView6;

  @NonNull
  public final RecyclerView customKeyboardRecyclerView7;

  /**
   * Looked up after recycler_view_7, so it is reported missing only when all ten earlier views
   * exist.
   */
  @NonNull
  public final RecyclerView customKeyboardTopRecyclerView;

  /**
   * Twelve parameters, in field order; bind passes them in the same order, and mixing up two
   * RecyclerView arguments would still compile.
   */
  private ActivityCustomKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customKeyboardBack, @NonNull TextView customKeyboardEnter,
      @NonNull AMNavigationBar customKeyboardNavi,
      @NonNull RecyclerView customKeyboardRecyclerView1,
      @NonNull RecyclerView customKeyboardRecyclerView2,
      @NonNull RecyclerView customKeyboardRecyclerView3,
      @NonNull RecyclerView customKeyboardRecyclerView4,
      @NonNull RecyclerView customKeyboardRecyclerView5,
      @NonNull RecyclerView customKeyboardRecyclerView6,
      @NonNull RecyclerView customKeyboardRecyclerView7,
      @NonNull RecyclerView customKeyboardTopRecyclerView) {
    this.rootView = rootView;
    this.customKeyboardBack = customKeyboardBack;
    this.customKeyboardEnter = customKeyboardEnter;
    this.customKeyboardNavi = customKeyboardNavi;
    this.customKeyboardRecyclerView1 = customKeyboardRecyclerView1;
    this.customKeyboardRecyclerView2 = customKeyboardRecyclerView2;
    this.customKeyboardRecyclerView3 = customKeyboardRecyclerView3;
    this.customKeyboardRecyclerView4 = customKeyboardRecyclerView4;
    this.customKeyboardRecyclerView5 = customKeyboardRecyclerView5;
    this.customKeyboardRecyclerView6 = customKeyboardRecyclerView6;
    this.customKeyboardRecyclerView7 = customKeyboardRecyclerView7;
    this.customKeyboardTopRecyclerView = customKeyboardTopRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: there is no parent for layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind then searches and
    // casts.
    View root = inflater.inflate(R.layout.activity_custom_keyboard, parent, false);
    // parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomKeyboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Eleven lookups run in a fixed order. With recycler views 4 and 6 both missing, the block
    // exits at 4, and 6 is never searched.
    missingId: {
      id = R.id.custom_keyboard_back;
      TextView customKeyboardBack = ViewBindings.findChildViewById(rootView, id);
      if (customKeyboardBack == null) {
        break missingId;
      }

      id = R.id.custom_keyboard_enter;
      TextView customKeyboardEnter = ViewBindings.findChildViewById(rootView, id);
      if (customKeyboardEnter == null) {
        break missingId;
      }

      id = R.id.custom_keyboard_navi;
      AMNavigationBar customKeyboardNavi = ViewBindings.findChildViewById(rootView, id);
      if (customKeyboardNavi == null) {
        break missingId;
      }

      // Each numbered list is checked on its own, so one missing list among the seven is enough to
      // fail the whole bind.
      id = R.id.custom_keyboard_recycler_view_1;
      RecyclerView customKeyboardRecyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (customKeyboardRecyclerView1 == null) {
        break missingId;
      }

      id = R.id.custom_keyboard_recycler_view_2;
      RecyclerView customKeyboardRecyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (customKeyboardRecyclerView2 == null) {
        break missingId;
      }

      id = R.id.custom_keyboard_recycler_view_3;
      RecyclerView customKeyboardRecyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (customKeyboardRecyclerView3 == null) {
        break missingId;
      }

      id = R.id.custom_keyboard_recycler_view_4;
      RecyclerView customKeyboardRecyclerView4 = ViewBindings.findChildViewById(rootView, id);
      if (customKeyboardRecyclerView4 == null) {
        break missingId;
      }

      id = R.id.custom_keyboard_recycler_view_5;
      RecyclerView customKeyboardRecyclerView5 = ViewBindings.findChildViewById(rootView, id);
      if (customKeyboardRecyclerView5 == null) {
        break missingId;
      }

      id = R.id.custom_keyboard_recycler_view_6;
      RecyclerView customKeyboardRecyclerView6 = ViewBindings.findChildViewById(rootView, id);
      if (customKeyboardRecyclerView6 == null) {
        break missingId;
      }

      id = R.id.custom_keyboard_recycler_view_7;
      RecyclerView customKeyboardRecyclerView7 = ViewBindings.findChildViewById(rootView, id);
      if (customKeyboardRecyclerView7 == null) {
        break missingId;
      }

      id = R.id.custom_keyboard_top_recycler_view;
      RecyclerView customKeyboardTopRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customKeyboardTopRecyclerView == null) {
        break missingId;
      }

      // Reached only with all eleven children found; the root must be a LinearLayout for the cast.
      return new ActivityCustomKeyboardBinding((LinearLayout) rootView, customKeyboardBack,
          customKeyboardEnter, customKeyboardNavi, customKeyboardRecyclerView1,
          customKeyboardRecyclerView2, customKeyboardRecyclerView3, customKeyboardRecyclerView4,
          customKeyboardRecyclerView5, customKeyboardRecyclerView6, customKeyboardRecyclerView7,
          customKeyboardTopRecyclerView);
    }
    // getResourceName turns the int id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, "Missing required view with ID:
    // com.cytebex.anyviewer:id/custom_keyboard_recycler_view_4" when that list is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
