/*
 * Inflates fragment_mine, or wraps a view already built from it, and resolves fifteen required
 * children, one ImageView and fourteen TextViews, under a ScrollView root. bind runs the fifteen
 * lookups in alphabetical order of id name and constructs the object only once all have succeeded,
 * so a partial binding is never returned. The inflate overloads differ only in whether a parent is
 * supplied and whether the root is added to it.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;

/**
 * Typed handle to the required views in fragment_mine, with a ScrollView root. Fields are
 * non-null once constructed.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * A ScrollView takes a single direct child, so every view bind finds is that child or lies
   * inside it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The only child that is not a TextView. Because the lookup is generic, a view of another class
   * with id avatar would throw ClassCastException in bind.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView tvAlready;

  @NonNull
  public final TextView tvAlreadyBuy;

  @NonNull
  public final TextView tvBill;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCollection;

  /**
   * tvCompany and tvCompanyDetail come from separate lookups, so both ids must be present even
   * though one name extends the other.
   */
  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCompanyDetail;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvWait;

  /**
   * Fifteen parameters, fourteen of them TextView. Swapping two TextView arguments at the call
   * site compiles and binds the wrong view to a field without any error.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull ImageView avatar,
      @NonNull TextView tvAlready, @NonNull TextView tvAlreadyBuy, @NonNull TextView tvBill,
      @NonNull TextView tvCancel, @NonNull TextView tvCollection, @NonNull TextView tvCompany,
      @NonNull TextView tvCompanyDetail, @NonNull TextView tvCompleted, @NonNull TextView tvMobile,
      @NonNull TextView tvMsg, @NonNull TextView tvName, @NonNull TextView tvNotice,
      @NonNull TextView tvSetting, @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.tvAlready = tvAlready;
    this.tvAlreadyBuy = tvAlreadyBuy;
    this.tvBill = tvBill;
    this.tvCancel = tvCancel;
    this.tvCollection = tvCollection;
    this.tvCompany = tvCompany;
    this.tvCompanyDetail = tvCompanyDetail;
    this.tvCompleted = tvCompleted;
    this.tvMobile = tvMobile;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
    this.tvSetting = tvSetting;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then optionally added, so root is always the layout's top view, which
    // is what the ScrollView cast in bind expects.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // The first absent view breaks out with its id kept for the error message.
    missingId: {
      // avatar is tried first. If it is absent, no TextView lookup runs and the message names
      // avatar.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_already;
      TextView tvAlready = ViewBindings.findChildViewById(rootView, id);
      if (tvAlready == null) {
        break missingId;
      }

      id = R.id.tv_already_buy;
      TextView tvAlreadyBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyBuy == null) {
        break missingId;
      }

      id = R.id.tv_bill;
      TextView tvBill = ViewBindings.findChildViewById(rootView, id);
      if (tvBill == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      // tv_company_detail falls after tv_company and before tv_completed in this order. With
      // tv_company_detail and tv_wait both missing, the exception names tv_company_detail.
      id = R.id.tv_company_detail;
      TextView tvCompanyDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyDetail == null) {
        break missingId;
      }

      id = R.id.tv_completed;
      TextView tvCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      // The last of the fifteen checks; reaching the return below means every lookup produced a
      // non-null view.
      id = R.id.tv_wait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      // The ScrollView cast comes after all lookups. A root of another class with all ids present
      // fails here with ClassCastException rather than the missing-view NullPointerException.
      return new FragmentMineBinding((ScrollView) rootView, avatar, tvAlready, tvAlreadyBuy, tvBill,
          tvCancel, tvCollection, tvCompany, tvCompanyDetail, tvCompleted, tvMobile, tvMsg, tvName,
          tvNotice, tvSetting, tvWait);
    }
    // id still holds the value of the failing lookup, because each assignment comes just before
    // its own search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
