/*
 * Inflates activity_place_order, or wraps a view already built from it, and collects seven
 * required children: a Button, two RadioButtons, a RadioGroup, a RecyclerView and two TextViews.
 * The lookup happens once, in bind, and both inflate overloads end there. The returned object only
 * holds the references and never searches again, so a view replaced in the hierarchy later is not
 * picked up.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;

/**
 * Typed handle to the required views in activity_place_order, with a LinearLayout root. Fields are
 * non-null once constructed.
 */
public final class ActivityPlaceOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuy;

  /**
   * rbManage and rbSelf are looked up as separate descendants of the root, not read out of rgUse,
   * so each keeps its own reference however the layout nests them.
   */
  @NonNull
  public final RadioButton rbManage;

  @NonNull
  public final RadioButton rbSelf;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgUse;

  @NonNull
  public final TextView tvPriceBottom;

  @NonNull
  public final TextView tvTotalQuality;

  /**
   * Private, so instances come only from bind, which has already rejected every null before this
   * runs.
   */
  private ActivityPlaceOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuy,
      @NonNull RadioButton rbManage, @NonNull RadioButton rbSelf,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup rgUse,
      @NonNull TextView tvPriceBottom, @NonNull TextView tvTotalQuality) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.rbManage = rbManage;
    this.rbSelf = rbSelf;
    this.recyclerView = recyclerView;
    this.rgUse = rgUse;
    this.tvPriceBottom = tvPriceBottom;
    this.tvTotalQuality = tvTotalQuality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_place_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaceOrderBinding bind(@NonNull View rootView) {
    // id carries the most recently attempted resource id out of the labelled block. It is always
    // assigned before any break, so the error path never reads an unset value.
    int id;
    // The first absent view breaks out with its id kept for the error message.
    missingId: {
      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name. If both rb_manage and tv_price_bottom are
      // absent, the exception names rb_manage because it is tried first.
      id = R.id.rb_manage;
      RadioButton rbManage = ViewBindings.findChildViewById(rootView, id);
      if (rbManage == null) {
        break missingId;
      }

      id = R.id.rb_self;
      RadioButton rbSelf = ViewBindings.findChildViewById(rootView, id);
      if (rbSelf == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_use;
      RadioGroup rgUse = ViewBindings.findChildViewById(rootView, id);
      if (rgUse == null) {
        break missingId;
      }

      id = R.id.tv_price_bottom;
      TextView tvPriceBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBottom == null) {
        break missingId;
      }

      id = R.id.tv_total_quality;
      TextView tvTotalQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuality == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed. A root of any other class
      // throws ClassCastException here instead of the NullPointerException used for missing
      // children.
      return new ActivityPlaceOrderBinding((LinearLayout) rootView, btnBuy, rbManage, rbSelf,
          recyclerView, rgUse, tvPriceBottom, tvTotalQuality);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
