/*
 * Wraps the alert_rate layout under a RelativeLayout root. inflate builds the tree, and bind
 * resolves sixteen child views into final fields: a close button, five star images, and three
 * LinearLayout panels with their buttons, a title and a text field. The class sets no visibility,
 * text or listeners on any of them; it only hands the views out. Any missing view makes bind throw
 * instead of returning a partial binding.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class AlertRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * The five stars are held as separate fields, each found by its own id from rate_star1 to
   * rate_star5; no array or list ranges over them.
   */
  @NonNull
  public final ImageView rateStar1;

  @NonNull
  public final ImageView rateStar2;

  @NonNull
  public final ImageView rateStar3;

  @NonNull
  public final ImageView rateStar4;

  @NonNull
  public final ImageView rateStar5;

  /**
   * Panel fields and the controls named after them are each looked up from the root, so the class
   * does not tie a control to its panel.
   */
  @NonNull
  public final LinearLayout rateView1;

  @NonNull
  public final TextView rateView1NextBtn;

  @NonNull
  public final TextView rateView1Title;

  @NonNull
  public final LinearLayout rateView2;

  @NonNull
  public final TextView rateView2GoBtn;

  @NonNull
  public final TextView rateView2NextBtn;

  @NonNull
  public final LinearLayout rateView3;

  @NonNull
  public final TextView rateView3CancelBtn;

  /**
   * The binding holds the EditText only, not its contents, so typed text must be read from the
   * view when needed.
   */
  @NonNull
  public final EditText rateView3Edit;

  @NonNull
  public final TextView rateView3SendBtn;

  /**
   * Called only by bind, with all sixteen views already checked non-null and passed in the same
   * order as the lookups.
   */
  private AlertRateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn,
      @NonNull ImageView rateStar1, @NonNull ImageView rateStar2, @NonNull ImageView rateStar3,
      @NonNull ImageView rateStar4, @NonNull ImageView rateStar5, @NonNull LinearLayout rateView1,
      @NonNull TextView rateView1NextBtn, @NonNull TextView rateView1Title,
      @NonNull LinearLayout rateView2, @NonNull TextView rateView2GoBtn,
      @NonNull TextView rateView2NextBtn, @NonNull LinearLayout rateView3,
      @NonNull TextView rateView3CancelBtn, @NonNull EditText rateView3Edit,
      @NonNull TextView rateView3SendBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.rateStar1 = rateStar1;
    this.rateStar2 = rateStar2;
    this.rateStar3 = rateStar3;
    this.rateStar4 = rateStar4;
    this.rateStar5 = rateStar5;
    this.rateView1 = rateView1;
    this.rateView1NextBtn = rateView1NextBtn;
    this.rateView1Title = rateView1Title;
    this.rateView2 = rateView2;
    this.rateView2GoBtn = rateView2GoBtn;
    this.rateView2NextBtn = rateView2NextBtn;
    this.rateView3 = rateView3;
    this.rateView3CancelBtn = rateView3CancelBtn;
    this.rateView3Edit = rateView3Edit;
    this.rateView3SendBtn = rateView3SendBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent only supplies layout parameters, then attaches with addView when
   * asked, which needs a non-null parent; both overloads finish in bind.
   */
  @NonNull
  public static AlertRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertRateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still held in "id".
    int id;
    // The sixteen lookups run in declaration order, starting with close_btn, so when several ids
    // are missing only the earliest is named. Each result is also cast to its field type, so a
    // view of the wrong class throws ClassCastException instead.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.rate_star1;
      ImageView rateStar1 = ViewBindings.findChildViewById(rootView, id);
      if (rateStar1 == null) {
        break missingId;
      }

      id = R.id.rate_star2;
      ImageView rateStar2 = ViewBindings.findChildViewById(rootView, id);
      if (rateStar2 == null) {
        break missingId;
      }

      id = R.id.rate_star3;
      ImageView rateStar3 = ViewBindings.findChildViewById(rootView, id);
      if (rateStar3 == null) {
        break missingId;
      }

      id = R.id.rate_star4;
      ImageView rateStar4 = ViewBindings.findChildViewById(rootView, id);
      if (rateStar4 == null) {
        break missingId;
      }

      id = R.id.rate_star5;
      ImageView rateStar5 = ViewBindings.findChildViewById(rootView, id);
      if (rateStar5 == null) {
        break missingId;
      }

      // Example: a layout lacking rate_view_1 passes the close button and the five stars, then
      // breaks here with id still R.id.rate_view_1.
      id = R.id.rate_view_1;
      LinearLayout rateView1 = ViewBindings.findChildViewById(rootView, id);
      if (rateView1 == null) {
        break missingId;
      }

      id = R.id.rate_view_1_next_btn;
      TextView rateView1NextBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateView1NextBtn == null) {
        break missingId;
      }

      id = R.id.rate_view_1_title;
      TextView rateView1Title = ViewBindings.findChildViewById(rootView, id);
      if (rateView1Title == null) {
        break missingId;
      }

      id = R.id.rate_view_2;
      LinearLayout rateView2 = ViewBindings.findChildViewById(rootView, id);
      if (rateView2 == null) {
        break missingId;
      }

      id = R.id.rate_view_2_go_btn;
      TextView rateView2GoBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateView2GoBtn == null) {
        break missingId;
      }

      id = R.id.rate_view_2_next_btn;
      TextView rateView2NextBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateView2NextBtn == null) {
        break missingId;
      }

      id = R.id.rate_view_3;
      LinearLayout rateView3 = ViewBindings.findChildViewById(rootView, id);
      if (rateView3 == null) {
        break missingId;
      }

      id = R.id.rate_view_3_cancel_btn;
      TextView rateView3CancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateView3CancelBtn == null) {
        break missingId;
      }

      // Must be an EditText in the layout; a plain TextView with this id would fail the cast.
      id = R.id.rate_view_3_edit;
      EditText rateView3Edit = ViewBindings.findChildViewById(rootView, id);
      if (rateView3Edit == null) {
        break missingId;
      }

      id = R.id.rate_view_3_send_btn;
      TextView rateView3SendBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateView3SendBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, not the LinearLayout that AlertDialogBinding uses, or
      // this cast throws.
      return new AlertRateBinding((RelativeLayout) rootView, closeBtn, rateStar1, rateStar2,
          rateStar3, rateStar4, rateStar5, rateView1, rateView1NextBtn, rateView1Title, rateView2,
          rateView2GoBtn, rateView2NextBtn, rateView3, rateView3CancelBtn, rateView3Edit,
          rateView3SendBtn);
    }
    // getResourceName turns the int id into a full resource name such as package:id/rate_view_1;
    // an id unknown to the resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
