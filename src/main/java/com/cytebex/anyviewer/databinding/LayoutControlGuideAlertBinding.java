/*
 * Wraps the control guide alert layout in one object with a close icon, a done text, a
 * no-longer-show text and a RecyclerView for the toolbar item list. Both inflate methods end in
 * bind, which checks the four looked-up children in order and throws naming the first missing id.
 * The root LinearLayout also serves as the content container, so it is exposed twice: through
 * getRoot and through guideContent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

/**
 * 控制----控件引导弹窗布局
 */
public final class LayoutControlGuideAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 关闭按钮
   */
  @NonNull
  public final ImageView guideClose;

  /**
   * 主内容部分
   */
  @NonNull
  public final LinearLayout guideContent;

  /**
   * 完成按钮
   */
  @NonNull
  public final TextView guideDone;

  /**
   * 不再显示（文本）
   */
  @NonNull
  public final TextView guideNolongerShow;

  /**
   * 工具栏各项列表
   */
  @NonNull
  public final RecyclerView guideRecyclerView;

  private LayoutControlGuideAlertBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView guideClose, @NonNull LinearLayout guideContent,
      @NonNull TextView guideDone, @NonNull TextView guideNolongerShow,
      @NonNull RecyclerView guideRecyclerView) {
    this.rootView = rootView;
    this.guideClose = guideClose;
    this.guideContent = guideContent;
    this.guideDone = guideDone;
    this.guideNolongerShow = guideNolongerShow;
    this.guideRecyclerView = guideRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControlGuideAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControlGuideAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below when asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_control_guide_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControlGuideAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so breaking out leaves id on the first child not found, for the
    // exception after the block.
    missingId: {
      id = R.id.guide_close;
      ImageView guideClose = ViewBindings.findChildViewById(rootView, id);
      if (guideClose == null) {
        break missingId;
      }

      // The root view itself is the main content container.
      LinearLayout guideContent = (LinearLayout) rootView;

      // guideContent came from a cast rather than a lookup, so it cannot cause a break. Only the
      // four looked-up ids can end in the exception.
      id = R.id.guide_done;
      TextView guideDone = ViewBindings.findChildViewById(rootView, id);
      if (guideDone == null) {
        break missingId;
      }

      id = R.id.guide_nolonger_show;
      TextView guideNolongerShow = ViewBindings.findChildViewById(rootView, id);
      if (guideNolongerShow == null) {
        break missingId;
      }

      id = R.id.guide_recycler_view;
      // A view found under this id that is not a RecyclerView fails with ClassCastException on
      // this assignment.
      RecyclerView guideRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (guideRecyclerView == null) {
        break missingId;
      }

      // guideContent is passed both as rootView and as guideContent. getRoot() and the
      // guideContent field therefore return the same LinearLayout instance, so changes through
      // either affect the other.
      return new LayoutControlGuideAlertBinding(guideContent, guideClose, guideContent,
          guideDone, guideNolongerShow, guideRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
