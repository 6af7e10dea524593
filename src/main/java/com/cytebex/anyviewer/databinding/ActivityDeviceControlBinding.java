/*
 * Gives typed access to the views of the activity_device_control layout so callers never search
 * the view tree themselves. The inflate methods build the layout and pass its root to bind, and
 * bind looks up each required view by ID under that root. bind then hands the results to the
 * private constructor, which stores them in final fields. Four sub-layouts (diagnose, keyboard,
 * top tips and top more-tips) are wrapped in their own binding objects rather than flattened into
 * this class. If any required view is missing, bind stops at the first one and throws a
 * NullPointerException naming its resource, so a partly filled binding is never returned.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.third.photoview.PhotoView;

/**
 * Immutable holder: every field is final and set once by the private constructor, and bind is the
 * only way to create one, so any instance already has all of its views resolved.
 */
public final class ActivityDeviceControlBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it, and controlContentView
   * points to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomMenuContianer;

  @NonNull
  public final ViewPager2 bottomMenuViewPager;

  @NonNull
  public final RecyclerView controlBottomBar;

  @NonNull
  public final RelativeLayout controlBottomBarView;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this field and getRoot() refer
   * to one instance, and changing the layout's root element away from a RelativeLayout breaks the
   * cast in bind.
   */
  @NonNull
  public final RelativeLayout controlContentView;

  /**
   * Binding for the included diagnose layout; its inner views are reached through this object, not
   * through fields on this class.
   */
  @NonNull
  public final LayoutConnectDiagnoseBinding controlDiagnose;

  @NonNull
  public final RelativeLayout controlDiagnoseContainer;

  @NonNull
  public final ImageView controlDoubleTouchArrow;

  @NonNull
  public final EditText controlEdit;

  /**
   * Typed as the app's PhotoView, so the view with this ID in the layout must be that class or a
   * subclass, or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final PhotoView controlImageView;

  @NonNull
  public final ImageView controlInnerPointer;

  /**
   * Binding for the included keyboard layout, built by that class's own bind from the view found
   * under control_keyboard.
   */
  @NonNull
  public final LayoutControlKeyboardBinding controlKeyboard;

  @NonNull
  public final RelativeLayout controlKeyboardContianer;

  @NonNull
  public final RelativeLayout controlPointer;

  @NonNull
  public final LinearLayout controlShortcutBar;

  @NonNull
  public final ImageView controlShortcutBarEditBtn;

  @NonNull
  public final ImageView controlShortcutBarFoldBtn;

  @NonNull
  public final HorizontalScrollView controlShortcutBarScrollview;

  @NonNull
  public final LinearLayout controlShortcutBarView;

  /**
   * Declared as plain View, so callers get no subtype methods and the layout may use any view
   * class for this ID.
   */
  @NonNull
  public final View controlSpaceView;

  @NonNull
  public final LinearLayout controlTopContianer;

  /**
   * Binding for the included top more-tips layout, wrapped separately like the other included
   * layouts.
   */
  @NonNull
  public final LayoutControlTopMoreTipsBinding controlTopMoreTips;

  /**
   * Binding for the included top tips layout; its child views belong to that binding, not to this
   * one.
   */
  @NonNull
  public final LayoutControlTopTipsBinding controlTopTips;

  @NonNull
  public final RelativeLayout controlTopView;

  @NonNull
  public final ImageView controlTouchMouseCloseBtn;

  @NonNull
  public final RelativeLayout controlTouchMouseWheel;

  @NonNull
  public final ImageView controlTouchMouseWheelCircle;

  @NonNull
  public final ImageView controlTouchMouseWheelPointer;

  @NonNull
  public final ImageView minTouchMouse;

  @NonNull
  public final RelativeLayout minTouchMouseView;

  @NonNull
  public final RelativeLayout pointerModeMiddle;

  @NonNull
  public final ImageView pointerModeMiddleIndicator;

  @NonNull
  public final LinearLayout pointerModeMouse;

  @NonNull
  public final ImageView pointerRollBg;

  @NonNull
  public final ImageView pointerRollPointer;

  @NonNull
  public final RelativeLayout pointerRollView;

  @NonNull
  public final ImageView quickDisconnectBtn;

  @NonNull
  public final RelativeLayout quickDisconnectView;

  @NonNull
  public final RelativeLayout touchVirtualMouse;

  @NonNull
  public final RelativeLayout touchVirtualMouseContent;

  @NonNull
  public final ImageView touchVirtualMouseFrame;

  @NonNull
  public final ImageView touchVirtualMouseLeft;

  @NonNull
  public final ImageView touchVirtualMouseMiddle;

  @NonNull
  public final ImageView touchVirtualMouseMove;

  @NonNull
  public final ImageView touchVirtualMousePointer;

  @NonNull
  public final ImageView touchVirtualMouseRight;

  @NonNull
  public final ImageView touchVirtualMouseScroll;

  @NonNull
  public final ImageView virtualMouseLeft;

  @NonNull
  public final ImageView virtualMouseRight;

  /**
   * Stores each argument with no checks; bind supplies only non-null values. Many parameters share
   * a type (ImageView, RelativeLayout), so swapping two arguments in the call from bind would
   * still compile but bind the wrong views.
   */
  private ActivityDeviceControlBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomMenuContianer, @NonNull ViewPager2 bottomMenuViewPager,
      @NonNull RecyclerView controlBottomBar, @NonNull RelativeLayout controlBottomBarView,
      @NonNull RelativeLayout controlContentView,
      @NonNull LayoutConnectDiagnoseBinding controlDiagnose,
      @NonNull RelativeLayout controlDiagnoseContainer, @NonNull ImageView controlDoubleTouchArrow,
      @NonNull EditText controlEdit, @NonNull PhotoView controlImageView,
      @NonNull ImageView controlInnerPointer, @NonNull LayoutControlKeyboardBinding controlKeyboard,
      @NonNull RelativeLayout controlKeyboardContianer, @NonNull RelativeLayout controlPointer,
      @NonNull LinearLayout controlShortcutBar, @NonNull ImageView controlShortcutBarEditBtn,
      @NonNull ImageView controlShortcutBarFoldBtn,
      @NonNull HorizontalScrollView controlShortcutBarScrollview,
      @NonNull LinearLayout controlShortcutBarView, @NonNull View controlSpaceView,
      @NonNull LinearLayout controlTopContianer,
      @NonNull LayoutControlTopMoreTipsBinding controlTopMoreTips,
      @NonNull LayoutControlTopTipsBinding controlTopTips,
      @NonNull RelativeLayout controlTopView, @NonNull ImageView controlTouchMouseCloseBtn,
      @NonNull RelativeLayout controlTouchMouseWheel,
      @NonNull ImageView controlTouchMouseWheelCircle,
      @NonNull ImageView controlTouchMouseWheelPointer, @NonNull ImageView minTouchMouse,
      @NonNull RelativeLayout minTouchMouseView, @NonNull RelativeLayout pointerModeMiddle,
      @NonNull ImageView pointerModeMiddleIndicator, @NonNull LinearLayout pointerModeMouse,
      @NonNull ImageView pointerRollBg, @NonNull ImageView pointerRollPointer,
      @NonNull RelativeLayout pointerRollView, @NonNull ImageView quickDisconnectBtn,
      @NonNull RelativeLayout quickDisconnectView, @NonNull RelativeLayout touchVirtualMouse,
      @NonNull RelativeLayout touchVirtualMouseContent,
      @NonNull ImageView touchVirtualMouseFrame, @NonNull ImageView touchVirtualMouseLeft,
      @NonNull ImageView touchVirtualMouseMiddle, @NonNull ImageView touchVirtualMouseMove,
      @NonNull ImageView touchVirtualMousePointer, @NonNull ImageView touchVirtualMouseRight,
      @NonNull ImageView touchVirtualMouseScroll, @NonNull ImageView virtualMouseLeft,
      @NonNull ImageView virtualMouseRight) {
    // The root and controlContentView receive the same object from bind, one under each name.
    this.rootView = rootView;
    this.bottomMenuContianer = bottomMenuContianer;
    this.bottomMenuViewPager = bottomMenuViewPager;
    this.controlBottomBar = controlBottomBar;
    this.controlBottomBarView = controlBottomBarView;
    this.controlContentView = controlContentView;
    this.controlDiagnose = controlDiagnose;
    this.controlDiagnoseContainer = controlDiagnoseContainer;
    this.controlDoubleTouchArrow = controlDoubleTouchArrow;
    this.controlEdit = controlEdit;
    this.controlImageView = controlImageView;
    this.controlInnerPointer = controlInnerPointer;
    this.controlKeyboard = controlKeyboard;
    this.controlKeyboardContianer = controlKeyboardContianer;
    this.controlPointer = controlPointer;
    this.controlShortcutBar = controlShortcutBar;
    this.controlShortcutBarEditBtn = controlShortcutBarEditBtn;
    this.controlShortcutBarFoldBtn = controlShortcutBarFoldBtn;
    this.controlShortcutBarScrollview = controlShortcutBarScrollview;
    this.controlShortcutBarView = controlShortcutBarView;
    this.controlSpaceView = controlSpaceView;
    this.controlTopContianer = controlTopContianer;
    this.controlTopMoreTips = controlTopMoreTips;
    this.controlTopTips = controlTopTips;
    this.controlTopView = controlTopView;
    this.controlTouchMouseCloseBtn = controlTouchMouseCloseBtn;
    this.controlTouchMouseWheel = controlTouchMouseWheel;
    this.controlTouchMouseWheelCircle = controlTouchMouseWheelCircle;
    this.controlTouchMouseWheelPointer = controlTouchMouseWheelPointer;
    this.minTouchMouse = minTouchMouse;
    this.minTouchMouseView = minTouchMouseView;
    this.pointerModeMiddle = pointerModeMiddle;
    this.pointerModeMiddleIndicator = pointerModeMiddleIndicator;
    this.pointerModeMouse = pointerModeMouse;
    this.pointerRollBg = pointerRollBg;
    this.pointerRollPointer = pointerRollPointer;
    this.pointerRollView = pointerRollView;
    this.quickDisconnectBtn = quickDisconnectBtn;
    this.quickDisconnectView = quickDisconnectView;
    this.touchVirtualMouse = touchVirtualMouse;
    this.touchVirtualMouseContent = touchVirtualMouseContent;
    this.touchVirtualMouseFrame = touchVirtualMouseFrame;
    this.touchVirtualMouseLeft = touchVirtualMouseLeft;
    this.touchVirtualMouseMiddle = touchVirtualMouseMiddle;
    this.touchVirtualMouseMove = touchVirtualMouseMove;
    this.touchVirtualMousePointer = touchVirtualMousePointer;
    this.touchVirtualMouseRight = touchVirtualMouseRight;
    this.touchVirtualMouseScroll = touchVirtualMouseScroll;
    this.virtualMouseLeft = virtualMouseLeft;
    this.virtualMouseRight = virtualMouseRight;
  }

  /**
   * Meets the ViewBinding contract by returning the exact view that bind received, with no copy or
   * lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach; with a null parent the inflater has no container from
   * which to build the root's layout parameters.
   */
  @NonNull
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent, when present, only supplies layout
    // parameters here, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_device_control, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the lookups search the same view that now sits in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceControlBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found, which the error message below relies on.
    int id;
    // Labeled block: each failed lookup breaks out of it, and the success path returns from inside
    // it, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.bottom_menu_contianer;
      // findChildViewById searches rootView's descendants for the ID. The return type comes from
      // the variable, so a view of another class under this ID throws a ClassCastException rather
      // than returning null.
      RelativeLayout bottomMenuContianer = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuContianer == null) {
        break missingId;
      }

      // The same find-then-check pattern repeats for every field, in declaration order; the first
      // null wins, so only one missing ID is ever reported even if several are absent.
      id = R.id.bottom_menu_viewPager;
      ViewPager2 bottomMenuViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuViewPager == null) {
        break missingId;
      }

      id = R.id.control_bottom_bar;
      RecyclerView controlBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBottomBar == null) {
        break missingId;
      }

      id = R.id.control_bottom_bar_view;
      RelativeLayout controlBottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (controlBottomBarView == null) {
        break missingId;
      }

      // Uses the root itself with no ID lookup, so id is not updated and this step cannot trigger
      // the missing-view path.
      RelativeLayout controlContentView = (RelativeLayout) rootView;

      id = R.id.control_diagnose;
      // Finds the include's root as a plain View first; only if it exists is the nested binding
      // created from it.
      View controlDiagnoseView = ViewBindings.findChildViewById(rootView, id);
      if (controlDiagnoseView == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own IDs and may itself throw, naming an ID
      // from that layout rather than from this one.
      LayoutConnectDiagnoseBinding controlDiagnose = LayoutConnectDiagnoseBinding.bind(controlDiagnoseView);

      id = R.id.control_diagnose_container;
      RelativeLayout controlDiagnoseContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlDiagnoseContainer == null) {
        break missingId;
      }

      id = R.id.control_double_touch_arrow;
      ImageView controlDoubleTouchArrow = ViewBindings.findChildViewById(rootView, id);
      if (controlDoubleTouchArrow == null) {
        break missingId;
      }

      id = R.id.control_edit;
      EditText controlEdit = ViewBindings.findChildViewById(rootView, id);
      if (controlEdit == null) {
        break missingId;
      }

      id = R.id.control_image_view;
      PhotoView controlImageView = ViewBindings.findChildViewById(rootView, id);
      if (controlImageView == null) {
        break missingId;
      }

      id = R.id.control_inner_pointer;
      ImageView controlInnerPointer = ViewBindings.findChildViewById(rootView, id);
      if (controlInnerPointer == null) {
        break missingId;
      }

      id = R.id.control_keyboard;
      View controlKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (controlKeyboardView == null) {
        break missingId;
      }
      // Same two-step pattern as the diagnose include: find the container view, then let the
      // keyboard binding resolve its children.
      LayoutControlKeyboardBinding controlKeyboard = LayoutControlKeyboardBinding.bind(controlKeyboardView);

      id = R.id.control_keyboard_contianer;
      RelativeLayout controlKeyboardContianer = ViewBindings.findChildViewById(rootView, id);
      if (controlKeyboardContianer == null) {
        break missingId;
      }

      id = R.id.control_pointer;
      RelativeLayout controlPointer = ViewBindings.findChildViewById(rootView, id);
      if (controlPointer == null) {
        break missingId;
      }

      id = R.id.control_shortcut_bar;
      LinearLayout controlShortcutBar = ViewBindings.findChildViewById(rootView, id);
      if (controlShortcutBar == null) {
        break missingId;
      }

      id = R.id.control_shortcut_bar_edit_btn;
      ImageView controlShortcutBarEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlShortcutBarEditBtn == null) {
        break missingId;
      }

      id = R.id.control_shortcut_bar_fold_btn;
      ImageView controlShortcutBarFoldBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlShortcutBarFoldBtn == null) {
        break missingId;
      }

      id = R.id.control_shortcut_bar_scrollview;
      HorizontalScrollView controlShortcutBarScrollview = ViewBindings.findChildViewById(rootView, id);
      if (controlShortcutBarScrollview == null) {
        break missingId;
      }

      id = R.id.control_shortcut_bar_view;
      LinearLayout controlShortcutBarView = ViewBindings.findChildViewById(rootView, id);
      if (controlShortcutBarView == null) {
        break missingId;
      }

      id = R.id.control_space_view;
      // Looked up as a plain View to match the field, so any view class under this ID passes.
      View controlSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (controlSpaceView == null) {
        break missingId;
      }

      id = R.id.control_top_contianer;
      LinearLayout controlTopContianer = ViewBindings.findChildViewById(rootView, id);
      if (controlTopContianer == null) {
        break missingId;
      }

      id = R.id.control_top_more_tips;
      View controlTopMoreTipsView = ViewBindings.findChildViewById(rootView, id);
      if (controlTopMoreTipsView == null) {
        break missingId;
      }
      // Nested bind for the more-tips include; a failure inside it escapes directly and bypasses
      // this method's own message.
      LayoutControlTopMoreTipsBinding controlTopMoreTips = LayoutControlTopMoreTipsBinding.bind(controlTopMoreTipsView);

      id = R.id.control_top_tips;
      View controlTopTipsView = ViewBindings.findChildViewById(rootView, id);
      if (controlTopTipsView == null) {
        break missingId;
      }
      // Nested bind for the tips include, following the same pattern as the other three.
      LayoutControlTopTipsBinding controlTopTips = LayoutControlTopTipsBinding.bind(controlTopTipsView);

      id = R.id.control_top_view;
      RelativeLayout controlTopView = ViewBindings.findChildViewById(rootView, id);
      if (controlTopView == null) {
        break missingId;
      }

      id = R.id.control_touch_mouse_close_btn;
      ImageView controlTouchMouseCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlTouchMouseCloseBtn == null) {
        break missingId;
      }

      id = R.id.control_touch_mouse_wheel;
      RelativeLayout controlTouchMouseWheel = ViewBindings.findChildViewById(rootView, id);
      if (controlTouchMouseWheel == null) {
        break missingId;
      }

      id = R.id.control_touch_mouse_wheel_circle;
      ImageView controlTouchMouseWheelCircle = ViewBindings.findChildViewById(rootView, id);
      if (controlTouchMouseWheelCircle == null) {
        break missingId;
      }

      id = R.id.control_touch_mouse_wheel_pointer;
      ImageView controlTouchMouseWheelPointer = ViewBindings.findChildViewById(rootView, id);
      if (controlTouchMouseWheelPointer == null) {
        break missingId;
      }

      id = R.id.min_touch_mouse;
      ImageView minTouchMouse = ViewBindings.findChildViewById(rootView, id);
      if (minTouchMouse == null) {
        break missingId;
      }

      id = R.id.min_touch_mouse_view;
      RelativeLayout minTouchMouseView = ViewBindings.findChildViewById(rootView, id);
      if (minTouchMouseView == null) {
        break missingId;
      }

      id = R.id.pointer_mode_middle;
      RelativeLayout pointerModeMiddle = ViewBindings.findChildViewById(rootView, id);
      if (pointerModeMiddle == null) {
        break missingId;
      }

      id = R.id.pointer_mode_middle_indicator;
      ImageView pointerModeMiddleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pointerModeMiddleIndicator == null) {
        break missingId;
      }

      id = R.id.pointer_mode_mouse;
      LinearLayout pointerModeMouse = ViewBindings.findChildViewById(rootView, id);
      if (pointerModeMouse == null) {
        break missingId;
      }

      id = R.id.pointer_roll_bg;
      ImageView pointerRollBg = ViewBindings.findChildViewById(rootView, id);
      if (pointerRollBg == null) {
        break missingId;
      }

      id = R.id.pointer_roll_pointer;
      ImageView pointerRollPointer = ViewBindings.findChildViewById(rootView, id);
      if (pointerRollPointer == null) {
        break missingId;
      }

      id = R.id.pointer_roll_view;
      RelativeLayout pointerRollView = ViewBindings.findChildViewById(rootView, id);
      if (pointerRollView == null) {
        break missingId;
      }

      id = R.id.quick_disconnect_btn;
      ImageView quickDisconnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (quickDisconnectBtn == null) {
        break missingId;
      }

      id = R.id.quick_disconnect_view;
      RelativeLayout quickDisconnectView = ViewBindings.findChildViewById(rootView, id);
      if (quickDisconnectView == null) {
        break missingId;
      }

      id = R.id.touch_virtual_mouse;
      RelativeLayout touchVirtualMouse = ViewBindings.findChildViewById(rootView, id);
      if (touchVirtualMouse == null) {
        break missingId;
      }

      id = R.id.touch_virtual_mouse_content;
      RelativeLayout touchVirtualMouseContent = ViewBindings.findChildViewById(rootView, id);
      if (touchVirtualMouseContent == null) {
        break missingId;
      }

      id = R.id.touch_virtual_mouse_frame;
      ImageView touchVirtualMouseFrame = ViewBindings.findChildViewById(rootView, id);
      if (touchVirtualMouseFrame == null) {
        break missingId;
      }

      id = R.id.touch_virtual_mouse_left;
      ImageView touchVirtualMouseLeft = ViewBindings.findChildViewById(rootView, id);
      if (touchVirtualMouseLeft == null) {
        break missingId;
      }

      id = R.id.touch_virtual_mouse_middle;
      ImageView touchVirtualMouseMiddle = ViewBindings.findChildViewById(rootView, id);
      if (touchVirtualMouseMiddle == null) {
        break missingId;
      }

      id = R.id.touch_virtual_mouse_move;
      ImageView touchVirtualMouseMove = ViewBindings.findChildViewById(rootView, id);
      if (touchVirtualMouseMove == null) {
        break missingId;
      }

      id = R.id.touch_virtual_mouse_pointer;
      ImageView touchVirtualMousePointer = ViewBindings.findChildViewById(rootView, id);
      if (touchVirtualMousePointer == null) {
        break missingId;
      }

      id = R.id.touch_virtual_mouse_right;
      ImageView touchVirtualMouseRight = ViewBindings.findChildViewById(rootView, id);
      if (touchVirtualMouseRight == null) {
        break missingId;
      }

      id = R.id.touch_virtual_mouse_scroll;
      ImageView touchVirtualMouseScroll = ViewBindings.findChildViewById(rootView, id);
      if (touchVirtualMouseScroll == null) {
        break missingId;
      }

      id = R.id.virtual_mouse_left;
      ImageView virtualMouseLeft = ViewBindings.findChildViewById(rootView, id);
      if (virtualMouseLeft == null) {
        break missingId;
      }

      id = R.id.virtual_mouse_right;
      ImageView virtualMouseRight = ViewBindings.findChildViewById(rootView, id);
      if (virtualMouseRight == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; the root is cast again
      // here, the same cast already used for controlContentView.
      return new ActivityDeviceControlBinding((RelativeLayout) rootView, bottomMenuContianer,
          bottomMenuViewPager, controlBottomBar, controlBottomBarView, controlContentView,
          controlDiagnose, controlDiagnoseContainer, controlDoubleTouchArrow, controlEdit,
          controlImageView, controlInnerPointer, controlKeyboard, controlKeyboardContianer,
          controlPointer, controlShortcutBar, controlShortcutBarEditBtn, controlShortcutBarFoldBtn,
          controlShortcutBarScrollview, controlShortcutBarView, controlSpaceView,
          controlTopContianer, controlTopMoreTips, controlTopTips, controlTopView,
          controlTouchMouseCloseBtn, controlTouchMouseWheel, controlTouchMouseWheelCircle,
          controlTouchMouseWheelPointer, minTouchMouse, minTouchMouseView, pointerModeMiddle,
          pointerModeMiddleIndicator, pointerModeMouse, pointerRollBg, pointerRollPointer,
          pointerRollView, quickDisconnectBtn, quickDisconnectView, touchVirtualMouse,
          touchVirtualMouseContent, touchVirtualMouseFrame, touchVirtualMouseLeft,
          touchVirtualMouseMiddle, touchVirtualMouseMove, touchVirtualMousePointer,
          touchVirtualMouseRight, touchVirtualMouseScroll, virtualMouseLeft, virtualMouseRight);
    }
    // Turns the numeric ID into its resource name in package:type/entry form; for example, a
    // missing control_edit is reported as the app package followed by id/control_edit.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signaled by throwing, never by returning null, so callers of inflate or bind
    // either get a fully populated binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
