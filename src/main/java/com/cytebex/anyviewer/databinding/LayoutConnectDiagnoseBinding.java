/*
 * Wraps the connection diagnose panel layout, a RelativeLayout root with fifteen child views, in
 * one object with a final field per child. The children fall into folded parts (fold, fold button,
 * close, title, top bar), unfolded parts (unfold, unfold button, title) and text or image
 * readouts. Both inflate methods funnel into bind, which checks every child in a fixed order and
 * builds the object only when all are present; otherwise it throws naming the first missing id.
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

/**
 * 连接诊断弹窗布局
 */
public final class LayoutConnectDiagnoseBinding implements ViewBinding {
  /**
   * Held privately and reached only through getRoot, whose return type is narrowed to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 延迟悬浮信息
   */
  @NonNull
  public final TextView diagnoseDelay;

  /**
   * 会话时长悬浮信息
   */
  @NonNull
  public final TextView diagnoseDuration;

  /**
   * 待折叠内容
   */
  @NonNull
  public final RelativeLayout diagnoseFold;

  /**
   * 折叠按钮
   */
  @NonNull
  public final ImageView diagnoseFoldBtn;

  /**
   * 关闭弹窗按钮
   */
  @NonNull
  public final ImageView diagnoseFoldClose;

  /**
   * 连接诊断标题
   */
  @NonNull
  public final TextView diagnoseFoldTitle;

  /**
   * 折叠栏
   */
  @NonNull
  public final LinearLayout diagnoseFoldTop;

  /**
   * 帧率悬浮信息
   */
  @NonNull
  public final TextView diagnoseFrame;

  /**
   * 画质悬浮信息
   */
  @NonNull
  public final TextView diagnoseImageQuality;

  /**
   * 网络
   */
  @NonNull
  public final ImageView diagnoseNetwork;

  /**
   * 网速悬浮信息
   */
  @NonNull
  public final TextView diagnoseSpeed;

  /**
   * 待展开内容
   */
  @NonNull
  public final LinearLayout diagnoseUnfold;

  /**
   * 展开按钮
   */
  @NonNull
  public final ImageView diagnoseUnfoldBtn;

  /**
   * 标题
   */
  @NonNull
  public final TextView diagnoseUnfoldTitle;

  /**
   * 传输方式悬浮信息
   */
  @NonNull
  public final TextView diagnoseWay;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. Argument order must match
   * the call at the end of bind, because many neighbouring parameters share the type TextView or
   * ImageView and a swap would still compile but wire the wrong views.
   */
  private LayoutConnectDiagnoseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView diagnoseDelay, @NonNull TextView diagnoseDuration,
      @NonNull RelativeLayout diagnoseFold, @NonNull ImageView diagnoseFoldBtn,
      @NonNull ImageView diagnoseFoldClose, @NonNull TextView diagnoseFoldTitle,
      @NonNull LinearLayout diagnoseFoldTop, @NonNull TextView diagnoseFrame,
      @NonNull TextView diagnoseImageQuality, @NonNull ImageView diagnoseNetwork,
      @NonNull TextView diagnoseSpeed, @NonNull LinearLayout diagnoseUnfold,
      @NonNull ImageView diagnoseUnfoldBtn, @NonNull TextView diagnoseUnfoldTitle,
      @NonNull TextView diagnoseWay) {
    this.rootView = rootView;
    this.diagnoseDelay = diagnoseDelay;
    this.diagnoseDuration = diagnoseDuration;
    this.diagnoseFold = diagnoseFold;
    this.diagnoseFoldBtn = diagnoseFoldBtn;
    this.diagnoseFoldClose = diagnoseFoldClose;
    this.diagnoseFoldTitle = diagnoseFoldTitle;
    this.diagnoseFoldTop = diagnoseFoldTop;
    this.diagnoseFrame = diagnoseFrame;
    this.diagnoseImageQuality = diagnoseImageQuality;
    this.diagnoseNetwork = diagnoseNetwork;
    this.diagnoseSpeed = diagnoseSpeed;
    this.diagnoseUnfold = diagnoseUnfold;
    this.diagnoseUnfoldBtn = diagnoseUnfoldBtn;
    this.diagnoseUnfoldTitle = diagnoseUnfoldTitle;
    this.diagnoseWay = diagnoseWay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectDiagnoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below, once, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_connect_diagnose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectDiagnoseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and each sets id first. The first null result breaks out of the
    // block with id still holding that id, so the code after the block knows which view was
    // absent.
    missingId: {
      id = R.id.diagnose_delay;
      // Each result is assigned to its declared widget type, so a view found under this id but of
      // another class fails with ClassCastException rather than the missing-view exception below.
      TextView diagnoseDelay = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseDelay == null) {
        break missingId;
      }

      id = R.id.diagnose_duration;
      TextView diagnoseDuration = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseDuration == null) {
        break missingId;
      }

      id = R.id.diagnose_fold;
      RelativeLayout diagnoseFold = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseFold == null) {
        break missingId;
      }

      id = R.id.diagnose_fold_btn;
      ImageView diagnoseFoldBtn = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseFoldBtn == null) {
        break missingId;
      }

      id = R.id.diagnose_fold_close;
      ImageView diagnoseFoldClose = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseFoldClose == null) {
        break missingId;
      }

      id = R.id.diagnose_fold_title;
      TextView diagnoseFoldTitle = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseFoldTitle == null) {
        break missingId;
      }

      id = R.id.diagnose_fold_top;
      LinearLayout diagnoseFoldTop = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseFoldTop == null) {
        break missingId;
      }

      id = R.id.diagnose_frame;
      TextView diagnoseFrame = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseFrame == null) {
        break missingId;
      }

      id = R.id.diagnose_image_quality;
      TextView diagnoseImageQuality = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseImageQuality == null) {
        break missingId;
      }

      id = R.id.diagnose_network;
      ImageView diagnoseNetwork = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseNetwork == null) {
        break missingId;
      }

      id = R.id.diagnose_speed;
      TextView diagnoseSpeed = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseSpeed == null) {
        break missingId;
      }

      id = R.id.diagnose_unfold;
      LinearLayout diagnoseUnfold = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseUnfold == null) {
        break missingId;
      }

      id = R.id.diagnose_unfold_btn;
      ImageView diagnoseUnfoldBtn = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseUnfoldBtn == null) {
        break missingId;
      }

      id = R.id.diagnose_unfold_title;
      TextView diagnoseUnfoldTitle = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseUnfoldTitle == null) {
        break missingId;
      }

      id = R.id.diagnose_way;
      TextView diagnoseWay = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseWay == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root itself is cast, so a root that
      // is not a RelativeLayout throws ClassCastException here.
      return new LayoutConnectDiagnoseBinding((RelativeLayout) rootView, diagnoseDelay,
          diagnoseDuration, diagnoseFold, diagnoseFoldBtn, diagnoseFoldClose, diagnoseFoldTitle,
          diagnoseFoldTop, diagnoseFrame, diagnoseImageQuality, diagnoseNetwork, diagnoseSpeed,
          diagnoseUnfold, diagnoseUnfoldBtn, diagnoseUnfoldTitle, diagnoseWay);
    }
    // id is the last id tried, which is the first that came back null. For example, if
    // diagnose_delay and diagnose_duration resolve but diagnose_fold does not, the message names
    // the diagnose_fold resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
