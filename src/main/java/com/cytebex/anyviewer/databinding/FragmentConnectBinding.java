/*
 * Binds the connect screen layout: a RelativeLayout root with a navigation bar, two edit rows with
 * clear and arrow icons, a connect button, tip texts, a scan icon, a device RecyclerView, a scroll
 * view, and a code-alert sub-layout with its background view. inflate builds
 * R.layout.fragment_connect and hands the root to bind. bind resolves each required child by id in
 * a fixed order and stores it in a public final field. The child under connect_code_view is
 * wrapped in a LayoutSafeCodeAlertBinding, so its inner views are reached through connectCodeView.
 * connectContentView is not looked up at all; it is the root object itself.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class FragmentConnectBinding implements ViewBinding {
  /**
   * Same object as connectContentView, because bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView connectArrowBtn;

  @NonNull
  public final ImageView connectArrowBtn2;

  @NonNull
  public final TextView connectBtn;

  @NonNull
  public final ImageView connectClearBtn;

  @NonNull
  public final ImageView connectClearBtn2;

  /**
   * A nested binding rather than a View, built by LayoutSafeCodeAlertBinding.bind on the view
   * found under R.id.connect_code_view.
   */
  @NonNull
  public final LayoutSafeCodeAlertBinding connectCodeView;

  @NonNull
  public final View connectCodeViewBackground;

  @NonNull
  public final RelativeLayout connectContainerView;

  /**
   * Not a child view: it aliases the root RelativeLayout, so a change made through either field
   * affects the same view.
   */
  @NonNull
  public final RelativeLayout connectContentView;

  @NonNull
  public final RecyclerView connectDeviceList;

  @NonNull
  public final EditText connectEdit;

  @NonNull
  public final EditText connectEdit2;

  @NonNull
  public final LinearLayout connectEditContainer;

  @NonNull
  public final LinearLayout connectEditContainer2;

  @NonNull
  public final ImageView connectHeadImg;

  @NonNull
  public final AMNavigationBar connectNavi;

  @NonNull
  public final TextView connectRegistTips;

  @NonNull
  public final ImageView connectScan;

  @NonNull
  public final ScrollView connectScrollView;

  @NonNull
  public final TextView connectTips;

  @NonNull
  public final TextView connectTipsAlert;

  @NonNull
  public final RelativeLayout connectTipsAlertContainer;

  /**
   * Takes twenty-two views plus the root. The argument order must match the call at the end of
   * bind; many parameters share a type, so a swapped pair would still compile.
   */
  private FragmentConnectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView connectArrowBtn, @NonNull ImageView connectArrowBtn2,
      @NonNull TextView connectBtn, @NonNull ImageView connectClearBtn,
      @NonNull ImageView connectClearBtn2, @NonNull LayoutSafeCodeAlertBinding connectCodeView,
      @NonNull View connectCodeViewBackground, @NonNull RelativeLayout connectContainerView,
      @NonNull RelativeLayout connectContentView, @NonNull RecyclerView connectDeviceList,
      @NonNull EditText connectEdit, @NonNull EditText connectEdit2,
      @NonNull LinearLayout connectEditContainer, @NonNull LinearLayout connectEditContainer2,
      @NonNull ImageView connectHeadImg, @NonNull AMNavigationBar connectNavi,
      @NonNull TextView connectRegistTips, @NonNull ImageView connectScan,
      @NonNull ScrollView connectScrollView, @NonNull TextView connectTips,
      @NonNull TextView connectTipsAlert, @NonNull RelativeLayout connectTipsAlertContainer) {
    this.rootView = rootView;
    this.connectArrowBtn = connectArrowBtn;
    this.connectArrowBtn2 = connectArrowBtn2;
    this.connectBtn = connectBtn;
    this.connectClearBtn = connectClearBtn;
    this.connectClearBtn2 = connectClearBtn2;
    this.connectCodeView = connectCodeView;
    this.connectCodeViewBackground = connectCodeViewBackground;
    this.connectContainerView = connectContainerView;
    this.connectContentView = connectContentView;
    this.connectDeviceList = connectDeviceList;
    this.connectEdit = connectEdit;
    this.connectEdit2 = connectEdit2;
    this.connectEditContainer = connectEditContainer;
    this.connectEditContainer2 = connectEditContainer2;
    this.connectHeadImg = connectHeadImg;
    this.connectNavi = connectNavi;
    this.connectRegistTips = connectRegistTips;
    this.connectScan = connectScan;
    this.connectScrollView = connectScrollView;
    this.connectTips = connectTips;
    this.connectTipsAlert = connectTipsAlert;
    this.connectTipsAlertContainer = connectTipsAlertContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached binding: the root gets no parent layout params, and the caller must add
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the returned View is the layout root. Attaching here would
    // return the parent, and bind would then search and cast the parent instead.
    View root = inflater.inflate(R.layout.fragment_connect, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every required lookup sets id first, so after a break id names the view that was not found,
    // and the lookups after it are skipped.
    missingId: {
      id = R.id.connect_arrow_btn;
      ImageView connectArrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectArrowBtn == null) {
        break missingId;
      }

      id = R.id.connect_arrow_btn2;
      ImageView connectArrowBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (connectArrowBtn2 == null) {
        break missingId;
      }

      id = R.id.connect_btn;
      TextView connectBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectBtn == null) {
        break missingId;
      }

      id = R.id.connect_clear_btn;
      ImageView connectClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectClearBtn == null) {
        break missingId;
      }

      id = R.id.connect_clear_btn2;
      ImageView connectClearBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (connectClearBtn2 == null) {
        break missingId;
      }

      id = R.id.connect_code_view;
      // Found as a plain View and then passed to LayoutSafeCodeAlertBinding.bind. That call runs
      // before connect_code_view_background is checked, so if it throws, the remaining ids are
      // never looked up.
      View connectCodeView = ViewBindings.findChildViewById(rootView, id);
      if (connectCodeView == null) {
        break missingId;
      }
      LayoutSafeCodeAlertBinding binding_connectCodeView = LayoutSafeCodeAlertBinding.bind(connectCodeView);

      id = R.id.connect_code_view_background;
      View connectCodeViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (connectCodeViewBackground == null) {
        break missingId;
      }

      id = R.id.connect_container_view;
      RelativeLayout connectContainerView = ViewBindings.findChildViewById(rootView, id);
      if (connectContainerView == null) {
        break missingId;
      }

      // There is no id lookup or null check here, because the root is reused; this step can never
      // break out. A root that is not a RelativeLayout throws ClassCastException at this cast.
      RelativeLayout connectContentView = (RelativeLayout) rootView;

      id = R.id.connect_device_list;
      RecyclerView connectDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (connectDeviceList == null) {
        break missingId;
      }

      id = R.id.connect_edit;
      EditText connectEdit = ViewBindings.findChildViewById(rootView, id);
      if (connectEdit == null) {
        break missingId;
      }

      id = R.id.connect_edit2;
      EditText connectEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (connectEdit2 == null) {
        break missingId;
      }

      id = R.id.connect_edit_container;
      LinearLayout connectEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (connectEditContainer == null) {
        break missingId;
      }

      id = R.id.connect_edit_container2;
      LinearLayout connectEditContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (connectEditContainer2 == null) {
        break missingId;
      }

      id = R.id.connect_head_img;
      ImageView connectHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (connectHeadImg == null) {
        break missingId;
      }

      id = R.id.connect_navi;
      // AMNavigationBar is a project view class. The view under connect_navi must be that type, or
      // assigning the lookup result throws ClassCastException.
      AMNavigationBar connectNavi = ViewBindings.findChildViewById(rootView, id);
      if (connectNavi == null) {
        break missingId;
      }

      id = R.id.connect_regist_tips;
      TextView connectRegistTips = ViewBindings.findChildViewById(rootView, id);
      if (connectRegistTips == null) {
        break missingId;
      }

      id = R.id.connect_scan;
      ImageView connectScan = ViewBindings.findChildViewById(rootView, id);
      if (connectScan == null) {
        break missingId;
      }

      id = R.id.connect_scroll_view;
      ScrollView connectScrollView = ViewBindings.findChildViewById(rootView, id);
      if (connectScrollView == null) {
        break missingId;
      }

      id = R.id.connect_tips;
      TextView connectTips = ViewBindings.findChildViewById(rootView, id);
      if (connectTips == null) {
        break missingId;
      }

      id = R.id.connect_tips_alert;
      TextView connectTipsAlert = ViewBindings.findChildViewById(rootView, id);
      if (connectTipsAlert == null) {
        break missingId;
      }

      id = R.id.connect_tips_alert_container;
      RelativeLayout connectTipsAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (connectTipsAlertContainer == null) {
        break missingId;
      }

      // Reached only when all twenty-two views resolved. The root is cast again for the rootView
      // parameter; that cast already succeeded for connectContentView.
      return new FragmentConnectBinding((RelativeLayout) rootView, connectArrowBtn,
          connectArrowBtn2, connectBtn, connectClearBtn, connectClearBtn2, binding_connectCodeView,
          connectCodeViewBackground, connectContainerView, connectContentView, connectDeviceList,
          connectEdit, connectEdit2, connectEditContainer, connectEditContainer2, connectHeadImg,
          connectNavi, connectRegistTips, connectScan, connectScrollView, connectTips,
          connectTipsAlert, connectTipsAlertContainer);
    }
    // Reached only through a break, with id set to the missing view, e.g.
    // "com.cytebex.anyviewer:id/connect_navi" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A partly filled binding is never returned: any break ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
