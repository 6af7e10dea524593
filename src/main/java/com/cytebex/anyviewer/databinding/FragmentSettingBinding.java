/*
 * Binds the views of the fragment_setting layout to typed fields on a LinearLayout root. inflate
 * builds the layout and calls bind, which looks up fourteen children by id, one after another, and
 * passes them to the private constructor only when all are present. A missing id stops the
 * sequence and is reported by its resource name in a NullPointerException. settingNavi is typed as
 * the app's AMNavigationBar, so the layout must use that class under setting_navi.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the root passed to bind, cast to LinearLayout once every
   * lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setAccount;

  @NonNull
  public final LinearLayout setActiveContainer;

  @NonNull
  public final ImageView setAvatar;

  @NonNull
  public final TextView setExpir;

  @NonNull
  public final RelativeLayout setHeader;

  @NonNull
  public final RecyclerView setListView;

  @NonNull
  public final TextView setNickName;

  @NonNull
  public final TextView setUpgrade;

  @NonNull
  public final TextView setVersion;

  @NonNull
  public final TextView settingActive;

  @NonNull
  public final TextView settingLan;

  @NonNull
  public final AMNavigationBar settingNavi;

  @NonNull
  public final ImageView settingNotice;

  @NonNull
  public final ImageView settingNoticeRedPoint;

  /**
   * Private, so bind is the only way to create an instance. By the time the constructor runs,
   * every argument has been checked non-null.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView setAccount,
      @NonNull LinearLayout setActiveContainer, @NonNull ImageView setAvatar,
      @NonNull TextView setExpir, @NonNull RelativeLayout setHeader,
      @NonNull RecyclerView setListView, @NonNull TextView setNickName,
      @NonNull TextView setUpgrade, @NonNull TextView setVersion, @NonNull TextView settingActive,
      @NonNull TextView settingLan, @NonNull AMNavigationBar settingNavi,
      @NonNull ImageView settingNotice, @NonNull ImageView settingNoticeRedPoint) {
    this.rootView = rootView;
    this.setAccount = setAccount;
    this.setActiveContainer = setActiveContainer;
    this.setAvatar = setAvatar;
    this.setExpir = setExpir;
    this.setHeader = setHeader;
    this.setListView = setListView;
    this.setNickName = setNickName;
    this.setUpgrade = setUpgrade;
    this.setVersion = setVersion;
    this.settingActive = settingActive;
    this.settingLan = settingLan;
    this.settingNavi = settingNavi;
    this.settingNotice = settingNotice;
    this.settingNoticeRedPoint = settingNoticeRedPoint;
  }

  /**
   * Narrows the interface's View return type to LinearLayout for callers.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not turned into layout params until
   * the caller adds it somewhere.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent, if any, is used only for layout params, and
    // attaching happens through addView below.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it names the missing view for the exception.
    int id;
    // Any null result breaks out of this block to the shared throw, skipping construction.
    missingId: {
      id = R.id.set_account;
      TextView setAccount = ViewBindings.findChildViewById(rootView, id);
      if (setAccount == null) {
        break missingId;
      }

      id = R.id.set_active_container;
      LinearLayout setActiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (setActiveContainer == null) {
        break missingId;
      }

      id = R.id.set_avatar;
      ImageView setAvatar = ViewBindings.findChildViewById(rootView, id);
      if (setAvatar == null) {
        break missingId;
      }

      id = R.id.set_expir;
      TextView setExpir = ViewBindings.findChildViewById(rootView, id);
      if (setExpir == null) {
        break missingId;
      }

      id = R.id.set_header;
      RelativeLayout setHeader = ViewBindings.findChildViewById(rootView, id);
      if (setHeader == null) {
        break missingId;
      }

      // The R field name keeps the mixed-case id set_listView, so it must match the layout's id
      // exactly.
      id = R.id.set_listView;
      RecyclerView setListView = ViewBindings.findChildViewById(rootView, id);
      if (setListView == null) {
        break missingId;
      }

      id = R.id.set_nick_name;
      TextView setNickName = ViewBindings.findChildViewById(rootView, id);
      if (setNickName == null) {
        break missingId;
      }

      id = R.id.set_upgrade;
      TextView setUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (setUpgrade == null) {
        break missingId;
      }

      id = R.id.set_version;
      TextView setVersion = ViewBindings.findChildViewById(rootView, id);
      if (setVersion == null) {
        break missingId;
      }

      id = R.id.setting_active;
      TextView settingActive = ViewBindings.findChildViewById(rootView, id);
      if (settingActive == null) {
        break missingId;
      }

      id = R.id.setting_lan;
      TextView settingLan = ViewBindings.findChildViewById(rootView, id);
      if (settingLan == null) {
        break missingId;
      }

      id = R.id.setting_navi;
      // Like every lookup here, the result is cast to the declared type. A different view class
      // under setting_navi would throw ClassCastException at this assignment.
      AMNavigationBar settingNavi = ViewBindings.findChildViewById(rootView, id);
      if (settingNavi == null) {
        break missingId;
      }

      id = R.id.setting_notice;
      ImageView settingNotice = ViewBindings.findChildViewById(rootView, id);
      if (settingNotice == null) {
        break missingId;
      }

      id = R.id.setting_notice_red_point;
      ImageView settingNoticeRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (settingNoticeRedPoint == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found. The argument order must match the
      // constructor, because many share the type TextView.
      return new FragmentSettingBinding((LinearLayout) rootView, setAccount, setActiveContainer,
          setAvatar, setExpir, setHeader, setListView, setNickName, setUpgrade, setVersion,
          settingActive, settingLan, settingNavi, settingNotice, settingNoticeRedPoint);
    }
    // Produces a name in the form package:id/entry. For example, a missing setting_notice ends the
    // message with id/setting_notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
