/*
 * Binds the views of the fragment_profession_purchase layout to typed fields, so callers reach
 * each widget without doing their own lookups. Either inflate overload builds the layout and hands
 * its root to bind. bind finds every required child by id in a fixed order and passes them all to
 * the private constructor. If any lookup returns null, bind stops there and throws with the
 * resource name of the id it was seeking, so a binding object exists only when every field is
 * filled. The root must be a LinearLayout, and that same object is also exposed as
 * purchaseContentView.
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

public final class FragmentProfessionPurchaseBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind stores the passed-in root here after casting it to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView purchaseAccount;

  @NonNull
  public final LinearLayout purchaseActiveCode;

  @NonNull
  public final ImageView purchaseAvatar;

  @NonNull
  public final TextView purchaseBtn;

  /**
   * Points at the root view itself, not a child, because bind assigns it from the cast root
   * without a lookup. It is the same object getRoot returns, so changes made through either one
   * affect both.
   */
  @NonNull
  public final LinearLayout purchaseContentView;

  @NonNull
  public final TextView purchaseEditRights;

  @NonNull
  public final View purchaseMonthBackground;

  @NonNull
  public final RelativeLayout purchaseMonthContainer;

  @NonNull
  public final TextView purchaseMonthDiscount;

  @NonNull
  public final TextView purchaseMonthPrice;

  @NonNull
  public final ImageView purchaseMonthRec;

  @NonNull
  public final TextView purchaseMoreRights;

  @NonNull
  public final TextView purchaseName;

  @NonNull
  public final TextView purchaseProtocol;

  @NonNull
  public final RecyclerView purchaseRecyclerView;

  @NonNull
  public final View purchaseYearBackground;

  @NonNull
  public final RelativeLayout purchaseYearContainer;

  @NonNull
  public final TextView purchaseYearDesc;

  @NonNull
  public final TextView purchaseYearPrice;

  @NonNull
  public final ImageView purchaseYearRec;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   * The body stores the references as given, with no checks of its own.
   */
  private FragmentProfessionPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView purchaseAccount, @NonNull LinearLayout purchaseActiveCode,
      @NonNull ImageView purchaseAvatar, @NonNull TextView purchaseBtn,
      @NonNull LinearLayout purchaseContentView, @NonNull TextView purchaseEditRights,
      @NonNull View purchaseMonthBackground, @NonNull RelativeLayout purchaseMonthContainer,
      @NonNull TextView purchaseMonthDiscount, @NonNull TextView purchaseMonthPrice,
      @NonNull ImageView purchaseMonthRec, @NonNull TextView purchaseMoreRights,
      @NonNull TextView purchaseName, @NonNull TextView purchaseProtocol,
      @NonNull RecyclerView purchaseRecyclerView, @NonNull View purchaseYearBackground,
      @NonNull RelativeLayout purchaseYearContainer, @NonNull TextView purchaseYearDesc,
      @NonNull TextView purchaseYearPrice, @NonNull ImageView purchaseYearRec) {
    this.rootView = rootView;
    this.purchaseAccount = purchaseAccount;
    this.purchaseActiveCode = purchaseActiveCode;
    this.purchaseAvatar = purchaseAvatar;
    this.purchaseBtn = purchaseBtn;
    this.purchaseContentView = purchaseContentView;
    this.purchaseEditRights = purchaseEditRights;
    this.purchaseMonthBackground = purchaseMonthBackground;
    this.purchaseMonthContainer = purchaseMonthContainer;
    this.purchaseMonthDiscount = purchaseMonthDiscount;
    this.purchaseMonthPrice = purchaseMonthPrice;
    this.purchaseMonthRec = purchaseMonthRec;
    this.purchaseMoreRights = purchaseMoreRights;
    this.purchaseName = purchaseName;
    this.purchaseProtocol = purchaseProtocol;
    this.purchaseRecyclerView = purchaseRecyclerView;
    this.purchaseYearBackground = purchaseYearBackground;
    this.purchaseYearContainer = purchaseYearContainer;
    this.purchaseYearDesc = purchaseYearDesc;
    this.purchaseYearPrice = purchaseYearPrice;
    this.purchaseYearRec = purchaseYearRec;
  }

  /**
   * Returns the root as its concrete LinearLayout type, narrowing the View return type that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root's layout_ attributes get no parent to produce
   * layout params. The caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static FragmentProfessionPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfessionPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Hands parent to the inflater so it can build layout params for the root, but passes false so
    // the inflater does not attach. Attaching is left to the explicit addView below, and bind runs
    // on the root in either case.
    View root = inflater.inflate(R.layout.fragment_profession_purchase, parent, false);
    // Callers that pass true must also pass a non-null parent, because parent is dereferenced here
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, as long as it holds every required id. A root that is
   * not a LinearLayout fails with ClassCastException at the purchaseContentView cast, once the
   * first four lookups have succeeded.
   */
  @NonNull
  public static FragmentProfessionPurchaseBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, and the error message below depends on that.
    int id;
    // The labeled block works as a jump. Every break skips construction and lands on the throw,
    // which gives all nineteen lookups one shared error path.
    missingId: {
      id = R.id.purchase_account;
      // findChildViewById searches the children of rootView and returns the match as the declared
      // type. If the layout gives this id to a different widget class, the assignment throws
      // ClassCastException instead of yielding null.
      TextView purchaseAccount = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAccount == null) {
        break missingId;
      }

      id = R.id.purchase_active_code;
      LinearLayout purchaseActiveCode = ViewBindings.findChildViewById(rootView, id);
      if (purchaseActiveCode == null) {
        break missingId;
      }

      id = R.id.purchase_avatar;
      ImageView purchaseAvatar = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAvatar == null) {
        break missingId;
      }

      id = R.id.purchase_btn;
      TextView purchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBtn == null) {
        break missingId;
      }

      // Needs no lookup or null check, since it reuses the root. The order here does not matter to
      // the error path, because id is not changed.
      LinearLayout purchaseContentView = (LinearLayout) rootView;

      id = R.id.purchase_edit_rights;
      TextView purchaseEditRights = ViewBindings.findChildViewById(rootView, id);
      if (purchaseEditRights == null) {
        break missingId;
      }

      id = R.id.purchase_month_background;
      View purchaseMonthBackground = ViewBindings.findChildViewById(rootView, id);
      if (purchaseMonthBackground == null) {
        break missingId;
      }

      id = R.id.purchase_month_container;
      RelativeLayout purchaseMonthContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchaseMonthContainer == null) {
        break missingId;
      }

      id = R.id.purchase_month_discount;
      TextView purchaseMonthDiscount = ViewBindings.findChildViewById(rootView, id);
      if (purchaseMonthDiscount == null) {
        break missingId;
      }

      id = R.id.purchase_month_price;
      TextView purchaseMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (purchaseMonthPrice == null) {
        break missingId;
      }

      id = R.id.purchase_month_rec;
      ImageView purchaseMonthRec = ViewBindings.findChildViewById(rootView, id);
      if (purchaseMonthRec == null) {
        break missingId;
      }

      id = R.id.purchase_more_rights;
      TextView purchaseMoreRights = ViewBindings.findChildViewById(rootView, id);
      if (purchaseMoreRights == null) {
        break missingId;
      }

      id = R.id.purchase_name;
      TextView purchaseName = ViewBindings.findChildViewById(rootView, id);
      if (purchaseName == null) {
        break missingId;
      }

      id = R.id.purchase_protocol;
      TextView purchaseProtocol = ViewBindings.findChildViewById(rootView, id);
      if (purchaseProtocol == null) {
        break missingId;
      }

      id = R.id.purchase_recycler_view;
      RecyclerView purchaseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseRecyclerView == null) {
        break missingId;
      }

      id = R.id.purchase_year_background;
      View purchaseYearBackground = ViewBindings.findChildViewById(rootView, id);
      if (purchaseYearBackground == null) {
        break missingId;
      }

      id = R.id.purchase_year_container;
      RelativeLayout purchaseYearContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchaseYearContainer == null) {
        break missingId;
      }

      id = R.id.purchase_year_desc;
      TextView purchaseYearDesc = ViewBindings.findChildViewById(rootView, id);
      if (purchaseYearDesc == null) {
        break missingId;
      }

      id = R.id.purchase_year_price;
      TextView purchaseYearPrice = ViewBindings.findChildViewById(rootView, id);
      if (purchaseYearPrice == null) {
        break missingId;
      }

      id = R.id.purchase_year_rec;
      ImageView purchaseYearRec = ViewBindings.findChildViewById(rootView, id);
      if (purchaseYearRec == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The arguments must follow the
      // constructor's parameter order, because many share the type TextView and a swap would still
      // compile.
      return new FragmentProfessionPurchaseBinding((LinearLayout) rootView, purchaseAccount,
          purchaseActiveCode, purchaseAvatar, purchaseBtn, purchaseContentView, purchaseEditRights,
          purchaseMonthBackground, purchaseMonthContainer, purchaseMonthDiscount, purchaseMonthPrice,
          purchaseMonthRec, purchaseMoreRights, purchaseName, purchaseProtocol, purchaseRecyclerView,
          purchaseYearBackground, purchaseYearContainer, purchaseYearDesc, purchaseYearPrice,
          purchaseYearRec);
    }
    // Turns the numeric id into its full resource name so the message identifies the view. For
    // example, if the fourth lookup failed, it ends in the form package:id/purchase_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
