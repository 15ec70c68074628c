/*
 * Wraps the activity_order_detail layout's sixteen required views: one RecyclerView, two
 * RelativeLayouts and thirteen TextViews under a LinearLayout root. Each inflate variant builds
 * the tree from the layout resource and always ends in bind. bind resolves the ids in a fixed
 * order and stops at the first one it cannot find, throwing a NullPointerException with that id's
 * resource name. Only when every lookup succeeds does it pass all views, in the constructor's
 * parameter order, to the private constructor. The constructor stores them in final fields.
 */
package com.melsalin.wholesale.databinding;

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

import com.melsalin.wholesale.R;

/**
 * Typed handle to the required views in activity_order_detail, with a LinearLayout root. Fields are
 * non-null once constructed.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared and looked up as a RelativeLayout, so the view under rl_address must be a
   * RelativeLayout or subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvAddress;

  /**
   * Like every TextView field here, it accepts any TextView subclass under tv_confirm, including a
   * Button.
   */
  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInvoice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPriceBottom;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTip;

  @NonNull
  public final TextView tvType;

  /**
   * Thirteen of the parameters are TextViews in a row. Swapping two of them at the call site in
   * bind still compiles, but leaves fields pointing at the wrong views, so argument order must
   * match parameter order exactly.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAddress,
      @NonNull RelativeLayout rlBottom, @NonNull TextView tvAddress, @NonNull TextView tvConfirm,
      @NonNull TextView tvDate, @NonNull TextView tvInvoice, @NonNull TextView tvName,
      @NonNull TextView tvOrderId, @NonNull TextView tvPay, @NonNull TextView tvPhone, @NonNull TextView tvPriceBottom,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusTip, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlAddress = rlAddress;
    this.rlBottom = rlBottom;
    this.tvAddress = tvAddress;
    this.tvConfirm = tvConfirm;
    this.tvDate = tvDate;
    this.tvInvoice = tvInvoice;
    this.tvName = tvName;
    this.tvOrderId = tvOrderId;
    this.tvPay = tvPay;
    this.tvPhone = tvPhone;
    this.tvPriceBottom = tvPriceBottom;
    this.tvStatus = tvStatus;
    this.tvStatusTip = tvStatusTip;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive layout params from it
    // without attaching. Attaching happens only in the addView below, when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Checks follow the order recycler_view, rl_address, rl_bottom, then the TextViews from
    // tv_address to tv_type. If tv_date and tv_type are both absent, the block exits at tv_date,
    // and only that name reaches the exception.
    int id;
    // The first absent view breaks out with its id kept for the error message.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_invoice;
      TextView tvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_price_bottom;
      TextView tvPriceBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBottom == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_tip;
      TextView tvStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTip == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; the compiler cannot catch two
      // TextViews swapped here. The cast also requires the root to be a LinearLayout.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, recyclerView, rlAddress,
          rlBottom, tvAddress, tvConfirm, tvDate, tvInvoice, tvName, tvOrderId, tvPay, tvPhone,
          tvPriceBottom, tvStatus, tvStatusTip, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
