/*
 * Holds typed references to the views of the activity_commodity_detail layout, so callers reach
 * them through fields instead of repeated id lookups. Callers get an instance in one of two ways:
 * inflate builds the layout and hands its root to bind, or bind is called directly on a view tree
 * that already exists. bind looks up twenty-three child views in a fixed order and builds the
 * object only when all of them are found. The first one that is absent stops the search and raises
 * a NullPointerException naming it. Every field is final and set once, so an instance never
 * changes which views it points to.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.views.NoScrollWebView;
import com.melsalin.wholesale.views.TitleBarView;
import com.youth.banner.Banner;

public final class ActivityCommodityDetailBinding implements ViewBinding {
  /**
   * The view that bind received. getRoot returns it, and it is the same object stored in
   * rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddShopping;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final Button btnZero;

  @NonNull
  public final CheckBox cbCollection;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llTopTitle;

  @NonNull
  public final Banner mBanner;

  @NonNull
  public final RelativeLayout rlWv;

  /**
   * Not looked up by id. bind casts the root itself into this field, so it and getRoot always
   * refer to the same view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvMini;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvShoppingCount;

  @NonNull
  public final TextView tvShoppingCountLeft;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final View vSplit;

  @NonNull
  public final NoScrollWebView webView;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup returned a
   * non-null view.
   */
  private ActivityCommodityDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddShopping, @NonNull Button btnBuy, @NonNull Button btnZero,
      @NonNull CheckBox cbCollection, @NonNull View line, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llTop, @NonNull LinearLayout llTopTitle,
      @NonNull Banner mBanner, @NonNull RelativeLayout rlWv, @NonNull RelativeLayout rootLayout,
      @NonNull NestedScrollView scrollView, @NonNull TitleBarView titleBar, @NonNull TextView tvMini,
      @NonNull TextView tvName, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceUnit, @NonNull TextView tvShoppingCount,
      @NonNull TextView tvShoppingCountLeft, @NonNull TextView tvSubTitle, @NonNull View vSplit,
      @NonNull NoScrollWebView webView) {
    this.rootView = rootView;
    this.btnAddShopping = btnAddShopping;
    this.btnBuy = btnBuy;
    this.btnZero = btnZero;
    this.cbCollection = cbCollection;
    this.line = line;
    this.llBottom = llBottom;
    this.llTitle = llTitle;
    this.llTop = llTop;
    this.llTopTitle = llTopTitle;
    this.mBanner = mBanner;
    this.rlWv = rlWv;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvMini = tvMini;
    this.tvName = tvName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvShoppingCount = tvShoppingCount;
    this.tvShoppingCountLeft = tvShoppingCountLeft;
    this.tvSubTitle = tvSubTitle;
    this.vSplit = vSplit;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout because bind casts the root to that type before constructing the
    // binding.
    return rootView;
  }

  @NonNull
  public static ActivityCommodityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach. The inflater then ignores the layout params
    // declared on the XML root, and the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommodityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view on its own. A non-null parent still
    // supplies layout params for the root, and attaching happens just below, only when asked.
    View root = inflater.inflate(R.layout.activity_commodity_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since the call goes straight
      // to parent.
      parent.addView(root);
    }
    // The view is built before bind runs, so a layout lacking a required id fails here, after
    // inflation and any attach above.
    return bind(root);
  }

  @NonNull
  public static ActivityCommodityDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still holds the id that failed,
    // which the message below reports.
    int id;
    // A null result at any lookup breaks out of this block, skipping the return, so control falls
    // through to the throw with id set to the first absent view. For example, if btn_add_shopping
    // and btn_buy exist but btn_zero does not, id is R.id.btn_zero when the block exits and the
    // later lookups never run.
    missingId: {
      id = R.id.btn_add_shopping;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when the id is not found there.
      Button btnAddShopping = ViewBindings.findChildViewById(rootView, id);
      if (btnAddShopping == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_zero;
      Button btnZero = ViewBindings.findChildViewById(rootView, id);
      if (btnZero == null) {
        break missingId;
      }

      id = R.id.cb_collection;
      CheckBox cbCollection = ViewBindings.findChildViewById(rootView, id);
      if (cbCollection == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_top_title;
      LinearLayout llTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTopTitle == null) {
        break missingId;
      }

      id = R.id.m_banner;
      Banner mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      id = R.id.rl_wv;
      RelativeLayout rlWv = ViewBindings.findChildViewById(rootView, id);
      if (rlWv == null) {
        break missingId;
      }

      // The root itself fills rootLayout, so it needs no lookup and can never be reported missing.
      // A root that is not a RelativeLayout fails this cast with ClassCastException, but only
      // after the eleven earlier lookups have all succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_mini;
      TextView tvMini = ViewBindings.findChildViewById(rootView, id);
      if (tvMini == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_shopping_count;
      TextView tvShoppingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShoppingCount == null) {
        break missingId;
      }

      id = R.id.tv_shopping_count_left;
      TextView tvShoppingCountLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvShoppingCountLeft == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.v_split;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      id = R.id.web_view;
      NoScrollWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view. The one root object goes in
      // twice, as rootView and as rootLayout.
      return new ActivityCommodityDetailBinding((RelativeLayout) rootView, btnAddShopping, btnBuy,
          btnZero, cbCollection, line, llBottom, llTitle, llTop, llTopTitle, mBanner, rlWv,
          rootLayout, scrollView, titleBar, tvMini, tvName, tvOriginalPrice, tvPrice, tvPriceUnit,
          tvShoppingCount, tvShoppingCountLeft, tvSubTitle, vSplit, webView);
    }
    // Turns the numeric id into its full resource name, for example
    // com.melsalin.wholesale:id/web_view, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces when bind or inflate is called, before any field of a half-built
    // binding could be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
