/*
 * Inflates fragment_shopping_cart, or wraps a view already built from it, and resolves seven
 * required children under a LinearLayout root: a CheckBox, a plain View, a RecyclerView, a
 * RelativeLayout, a SwipeRefreshLayout and two TextViews. Every entry point ends in bind, which
 * either returns all seven references or throws on the first missing id.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;

/**
 * Typed handle to the required views in fragment_shopping_cart, with a LinearLayout root. Fields are
 * non-null once constructed.
 */
public final class FragmentShoppingCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Typed as plain View, so a view of any class under id line_bottom satisfies the lookup and no
   * ClassCastException is possible for it.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvPay;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded.
   */
  private FragmentShoppingCartBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull View lineBottom, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlBottom, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvClear, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.lineBottom = lineBottom;
    this.recyclerView = recyclerView;
    this.rlBottom = rlBottom;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvClear = tvClear;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout's own root, not the parent, which keeps
    // bind's LinearLayout cast valid when a parent is given.
    View root = inflater.inflate(R.layout.fragment_shopping_cart, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingCartBinding bind(@NonNull View rootView) {
    int id;
    // The first absent view breaks out with its id kept for the error message.
    missingId: {
      // check_box is looked up first and tv_pay last. If only tv_pay is missing, six lookups
      // succeed before the exception is raised.
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // Lookups are scoped to rootView's subtree, so the same id name used in another layout has
      // no effect here.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      return new FragmentShoppingCartBinding((LinearLayout) rootView, checkBox, lineBottom,
          recyclerView, rlBottom, swipeRefreshLayout, tvClear, tvPay);
    }
    // Reached only by a break. The resulting NullPointerException carries the name of the missing
    // id, for example one ending in id/tv_pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
