/*
 * Gives typed access to the fragment_team_device_list layout: a RelativeLayout root plus six
 * children, namely a SmartRefreshLayout, a RecyclerView, a LinearLayout, two TextViews and a
 * RelativeLayout. The inflate overloads build the root from that layout and pass it to bind. bind
 * resolves the six children by id in a fixed order and stops at the first absent one, so a
 * returned instance never holds a null field.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentTeamDeviceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the smart refresh library's SmartRefreshLayout; the team_fresh element must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout teamFresh;

  @NonNull
  public final RecyclerView teamRecyclerView;

  @NonNull
  public final LinearLayout teamSearchView;

  @NonNull
  public final TextView teamSearchViewText;

  @NonNull
  public final TextView teamTipsAlert;

  @NonNull
  public final RelativeLayout teamTipsAlertContainer;

  private FragmentTeamDeviceListBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout teamFresh, @NonNull RecyclerView teamRecyclerView,
      @NonNull LinearLayout teamSearchView, @NonNull TextView teamSearchViewText,
      @NonNull TextView teamTipsAlert, @NonNull RelativeLayout teamTipsAlertContainer) {
    this.rootView = rootView;
    this.teamFresh = teamFresh;
    this.teamRecyclerView = teamRecyclerView;
    this.teamSearchView = teamSearchView;
    this.teamSearchViewText = teamSearchViewText;
    this.teamTipsAlert = teamTipsAlert;
    this.teamTipsAlertContainer = teamTipsAlertContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here and the parent only supplies layout params; the addView below
    // does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_team_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // Example: if team_search_view is absent, team_fresh and team_recycler_view have been found,
    // the last three ids are never looked up, and id is left on team_search_view for the
    // exception.
    missingId: {
      id = R.id.team_fresh;
      SmartRefreshLayout teamFresh = ViewBindings.findChildViewById(rootView, id);
      if (teamFresh == null) {
        break missingId;
      }

      id = R.id.team_recycler_view;
      RecyclerView teamRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (teamRecyclerView == null) {
        break missingId;
      }

      id = R.id.team_search_view;
      LinearLayout teamSearchView = ViewBindings.findChildViewById(rootView, id);
      if (teamSearchView == null) {
        break missingId;
      }

      id = R.id.team_search_view_text;
      TextView teamSearchViewText = ViewBindings.findChildViewById(rootView, id);
      if (teamSearchViewText == null) {
        break missingId;
      }

      id = R.id.team_tips_alert;
      TextView teamTipsAlert = ViewBindings.findChildViewById(rootView, id);
      if (teamTipsAlert == null) {
        break missingId;
      }

      id = R.id.team_tips_alert_container;
      RelativeLayout teamTipsAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamTipsAlertContainer == null) {
        break missingId;
      }

      // Only reached when all six lookups succeed; the root must be a RelativeLayout for this
      // cast.
      return new FragmentTeamDeviceListBinding((RelativeLayout) rootView, teamFresh,
          teamRecyclerView, teamSearchView, teamSearchViewText, teamTipsAlert,
          teamTipsAlertContainer);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
