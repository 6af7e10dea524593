/*
 * Binds the activation-code screen's layout to typed references: the root LinearLayout plus seven
 * child views. Both inflate overloads inflate R.layout.activity_active_code and pass the tree to
 * bind. bind finds each child by id in a fixed order and fails fast on the first one that is
 * missing. After construction the fields are final and are never looked up again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class ActivityActiveCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activeBtn;

  @NonNull
  public final TextView activeContact;

  @NonNull
  public final EditText activeEdit;

  /**
   * Typed as plain View, so any view class in the layout with this id passes the lookup.
   */
  @NonNull
  public final View activeLine;

  @NonNull
  public final AMNavigationBar activeNavi;

  @NonNull
  public final TextView activeTips;

  @NonNull
  public final TextView activeTopTips;

  private ActivityActiveCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView activeBtn,
      @NonNull TextView activeContact, @NonNull EditText activeEdit, @NonNull View activeLine,
      @NonNull AMNavigationBar activeNavi, @NonNull TextView activeTips,
      @NonNull TextView activeTopTips) {
    this.rootView = rootView;
    this.activeBtn = activeBtn;
    this.activeContact = activeContact;
    this.activeEdit = activeEdit;
    this.activeLine = activeLine;
    this.activeNavi = activeNavi;
    this.activeTips = activeTips;
    this.activeTopTips = activeTopTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActiveCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout parameters; the caller must attach getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActiveCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below, so the returned
    // root is the inflated layout and not the parent.
    View root = inflater.inflate(R.layout.activity_active_code, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActiveCodeBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block is the only way to reach the throw. Only a null lookup
    // triggers a break, and id still holds the id of that failed lookup.
    missingId: {
      id = R.id.active_btn;
      TextView activeBtn = ViewBindings.findChildViewById(rootView, id);
      if (activeBtn == null) {
        break missingId;
      }

      id = R.id.active_contact;
      TextView activeContact = ViewBindings.findChildViewById(rootView, id);
      if (activeContact == null) {
        break missingId;
      }

      id = R.id.active_edit;
      EditText activeEdit = ViewBindings.findChildViewById(rootView, id);
      if (activeEdit == null) {
        break missingId;
      }

      id = R.id.active_line;
      View activeLine = ViewBindings.findChildViewById(rootView, id);
      if (activeLine == null) {
        break missingId;
      }

      id = R.id.active_navi;
      AMNavigationBar activeNavi = ViewBindings.findChildViewById(rootView, id);
      if (activeNavi == null) {
        break missingId;
      }

      id = R.id.active_tips;
      TextView activeTips = ViewBindings.findChildViewById(rootView, id);
      if (activeTips == null) {
        break missingId;
      }

      id = R.id.active_top_tips;
      TextView activeTopTips = ViewBindings.findChildViewById(rootView, id);
      if (activeTopTips == null) {
        break missingId;
      }

      // All seven views were found. The cast requires the root to be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new ActivityActiveCodeBinding((LinearLayout) rootView, activeBtn, activeContact,
          activeEdit, activeLine, activeNavi, activeTips, activeTopTips);
    }
    // Only the first missing id is reported, even if several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
