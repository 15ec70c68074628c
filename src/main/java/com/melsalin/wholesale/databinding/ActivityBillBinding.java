/*
 * Gives typed access to the views of activity_bill: three radio buttons and their group, a
 * recycler view and a swipe-refresh container. inflate creates the layout unattached and passes
 * its root to bind. bind finds each view below that root in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. A constructed binding therefore has all
 * six fields set.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;

/**
 * Typed handle to the required views in activity_bill, with a LinearLayout root. Fields are
 * non-null once constructed.
 */
public final class ActivityBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbNotPay;

  @NonNull
  public final RadioButton rbPayed;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgStatus;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private; bind calls it only after all six lookups have succeeded.
   */
  private ActivityBillBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbAll,
      @NonNull RadioButton rbNotPay, @NonNull RadioButton rbPayed,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup rgStatus,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rbAll = rbAll;
    this.rbNotPay = rbNotPay;
    this.rbPayed = rbPayed;
    this.recyclerView = recyclerView;
    this.rgStatus = rgStatus;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that the inflater returns the layout root; the view is added
    // to the parent separately.
    View root = inflater.inflate(R.layout.activity_bill, parent, false);
    if (attachToParent) {
      // Dereferences parent, so passing attachToParent as true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the view that was missing.
    int id;
    // The first absent view breaks out with its id kept for the error message.
    missingId: {
      // findChildViewById searches every descendant of the root, but not the root itself, so each
      // button is found directly even when it sits inside rgStatus.
      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_not_pay;
      RadioButton rbNotPay = ViewBindings.findChildViewById(rootView, id);
      if (rbNotPay == null) {
        break missingId;
      }

      id = R.id.rb_payed;
      RadioButton rbPayed = ViewBindings.findChildViewById(rootView, id);
      if (rbPayed == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_status;
      RadioGroup rgStatus = ViewBindings.findChildViewById(rootView, id);
      if (rgStatus == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The result is cast at assignment. A view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ActivityBillBinding((LinearLayout) rootView, rbAll, rbNotPay, rbPayed,
          recyclerView, rgStatus, swipeRefreshLayout);
    }
    // getResourceName turns the int id into package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
