/*
 * Binds the activity_search_device layout: two TextViews, an EditText, a LinearLayout and a
 * RecyclerView under a LinearLayout root. inflate builds the tree from
 * R.layout.activity_search_device and passes its root to bind. bind looks up the five ids in field
 * order, builds the binding through the private constructor only when all are present, and
 * otherwise throws a NullPointerException naming the first absent id.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class ActivitySearchDeviceBinding implements ViewBinding {
  /**
   * Root for getRoot; bind obtains it by casting the passed view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final LinearLayout searchNotFound;

  @NonNull
  public final TextView searchNotFoundText;

  @NonNull
  public final RecyclerView searchRecyclerView;

  /**
   * Only bind calls this, so the five child references are non-null by the time they are stored.
   */
  private ActivitySearchDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchCancel, @NonNull EditText searchEdit,
      @NonNull LinearLayout searchNotFound, @NonNull TextView searchNotFoundText,
      @NonNull RecyclerView searchRecyclerView) {
    this.rootView = rootView;
    this.searchCancel = searchCancel;
    this.searchEdit = searchEdit;
    this.searchNotFound = searchNotFound;
    this.searchNotFoundText = searchNotFoundText;
    this.searchRecyclerView = searchRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no parent-derived layout parameters, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching was requested; the parent is used only for layout
    // parameters, and addView below attaches. A true flag with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDeviceBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // search_cancel is checked first and search_recycler_view last. If search_not_found and
    // search_not_found_text are both absent, the message names search_not_found, and the lookups
    // after it are skipped.
    missingId: {
      id = R.id.search_cancel;
      TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // search_not_found is bound as a LinearLayout, while search_not_found_text below is a
      // TextView; the ids differ only by a suffix, so they need to stay distinct in the layout.
      id = R.id.search_not_found;
      LinearLayout searchNotFound = ViewBindings.findChildViewById(rootView, id);
      if (searchNotFound == null) {
        break missingId;
      }

      id = R.id.search_not_found_text;
      TextView searchNotFoundText = ViewBindings.findChildViewById(rootView, id);
      if (searchNotFoundText == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, even though all five
      // children were found.
      return new ActivitySearchDeviceBinding((LinearLayout) rootView, searchCancel, searchEdit,
          searchNotFound, searchNotFoundText, searchRecyclerView);
    }
    // id names the lookup that failed, so the message reads like "Missing required view with ID:
    // <package>:id/search_edit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
