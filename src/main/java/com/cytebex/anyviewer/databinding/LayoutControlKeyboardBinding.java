/*
 * Wraps the control keyboard input layout, a LinearLayout root with thirteen child views, in one
 * object with a final field per child. The children are a top bar container with a close icon,
 * four numbered image views, a win image, text views for the alt, cmd, ctrl, opt and shift
 * modifier keys, and a ViewPager2 holding the keyboard pages. Both inflate methods end in bind,
 * which checks every child in a fixed order and throws naming the first missing id.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cytebex.anyviewer.R;

/**
 * 控制----键盘输入控件布局
 */
public final class LayoutControlKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields keyboard1 to keyboard4 match the ids keyboard_1 to keyboard_4 in that order, and bind
   * fetches them first.
   */
  @NonNull
  public final ImageView keyboard1;

  @NonNull
  public final ImageView keyboard2;

  @NonNull
  public final ImageView keyboard3;

  @NonNull
  public final ImageView keyboard4;

  /**
   * alt副键
   */
  @NonNull
  public final TextView keyboardAlt;

  /**
   * 关闭图标
   */
  @NonNull
  public final ImageView keyboardClose;

  /**
   * command副键
   */
  @NonNull
  public final TextView keyboardCmd;

  /**
   * ctrl副键
   */
  @NonNull
  public final TextView keyboardCtrl;

  /**
   * opt副键
   */
  @NonNull
  public final TextView keyboardOpt;

  /**
   * shift副键
   */
  @NonNull
  public final TextView keyboardShift;

  /**
   * 顶部图标容器
   */
  @NonNull
  public final LinearLayout keyboardTopView;

  /**
   * 键盘各个列表容器
   */
  @NonNull
  public final ViewPager2 keyboardViewpager;

  @NonNull
  public final ImageView keyboardWin;

  /**
   * Only bind calls this constructor, after all lookups succeed. Several neighbouring parameters
   * share the types ImageView or TextView, so the argument order must match the call at the end of
   * bind; a swap would compile and wire the wrong view to a field.
   */
  private LayoutControlKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView keyboard1, @NonNull ImageView keyboard2, @NonNull ImageView keyboard3,
      @NonNull ImageView keyboard4, @NonNull TextView keyboardAlt,
      @NonNull ImageView keyboardClose, @NonNull TextView keyboardCmd,
      @NonNull TextView keyboardCtrl, @NonNull TextView keyboardOpt,
      @NonNull TextView keyboardShift, @NonNull LinearLayout keyboardTopView,
      @NonNull ViewPager2 keyboardViewpager, @NonNull ImageView keyboardWin) {
    this.rootView = rootView;
    this.keyboard1 = keyboard1;
    this.keyboard2 = keyboard2;
    this.keyboard3 = keyboard3;
    this.keyboard4 = keyboard4;
    this.keyboardAlt = keyboardAlt;
    this.keyboardClose = keyboardClose;
    this.keyboardCmd = keyboardCmd;
    this.keyboardCtrl = keyboardCtrl;
    this.keyboardOpt = keyboardOpt;
    this.keyboardShift = keyboardShift;
    this.keyboardTopView = keyboardTopView;
    this.keyboardViewpager = keyboardViewpager;
    this.keyboardWin = keyboardWin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControlKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControlKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attaching happens below, once, when asked,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_control_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControlKeyboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so the first null result breaks out with id naming that view, and
    // no later lookups run.
    missingId: {
      id = R.id.keyboard_1;
      ImageView keyboard1 = ViewBindings.findChildViewById(rootView, id);
      if (keyboard1 == null) {
        break missingId;
      }

      id = R.id.keyboard_2;
      ImageView keyboard2 = ViewBindings.findChildViewById(rootView, id);
      if (keyboard2 == null) {
        break missingId;
      }

      id = R.id.keyboard_3;
      ImageView keyboard3 = ViewBindings.findChildViewById(rootView, id);
      if (keyboard3 == null) {
        break missingId;
      }

      id = R.id.keyboard_4;
      ImageView keyboard4 = ViewBindings.findChildViewById(rootView, id);
      if (keyboard4 == null) {
        break missingId;
      }

      id = R.id.keyboard_alt;
      TextView keyboardAlt = ViewBindings.findChildViewById(rootView, id);
      if (keyboardAlt == null) {
        break missingId;
      }

      id = R.id.keyboard_close;
      ImageView keyboardClose = ViewBindings.findChildViewById(rootView, id);
      if (keyboardClose == null) {
        break missingId;
      }

      id = R.id.keyboard_cmd;
      TextView keyboardCmd = ViewBindings.findChildViewById(rootView, id);
      if (keyboardCmd == null) {
        break missingId;
      }

      id = R.id.keyboard_ctrl;
      TextView keyboardCtrl = ViewBindings.findChildViewById(rootView, id);
      if (keyboardCtrl == null) {
        break missingId;
      }

      id = R.id.keyboard_opt;
      TextView keyboardOpt = ViewBindings.findChildViewById(rootView, id);
      if (keyboardOpt == null) {
        break missingId;
      }

      id = R.id.keyboard_shift;
      TextView keyboardShift = ViewBindings.findChildViewById(rootView, id);
      if (keyboardShift == null) {
        break missingId;
      }

      id = R.id.keyboard_top_view;
      LinearLayout keyboardTopView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardTopView == null) {
        break missingId;
      }

      id = R.id.keyboard_viewpager;
      // A view found under this id that is not a ViewPager2 fails with ClassCastException on this
      // assignment, not with the missing-view exception.
      ViewPager2 keyboardViewpager = ViewBindings.findChildViewById(rootView, id);
      if (keyboardViewpager == null) {
        break missingId;
      }

      id = R.id.keyboard_win;
      ImageView keyboardWin = ViewBindings.findChildViewById(rootView, id);
      if (keyboardWin == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is cast to LinearLayout, so a
      // root of another class throws ClassCastException here.
      return new LayoutControlKeyboardBinding((LinearLayout) rootView, keyboard1, keyboard2,
          keyboard3, keyboard4, keyboardAlt, keyboardClose, keyboardCmd, keyboardCtrl, keyboardOpt,
          keyboardShift, keyboardTopView, keyboardViewpager, keyboardWin);
    }
    // id holds the first id that resolved to null. For example, if keyboard_1 to keyboard_4
    // resolve but keyboard_alt does not, the message names the keyboard_alt resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
