/*
 * Inflates fragment_main, or wraps a view already built from it, and resolves nine required
 * children under a LinearLayout root: a Banner, four RecyclerViews, a SwipeRefreshLayout and three
 * TextViews. bind resolves them in a fixed order and hands them to the private constructor, and no
 * field is reassigned afterwards. Both inflate overloads return whatever bind returns.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;
import com.youth.banner.Banner;

/**
 * Typed handle to the required views in fragment_main, with a LinearLayout root. Fields are
 * non-null once constructed.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Banner is a third-party view type. bind only confirms that a view with id banner exists and is
   * assignable to it.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView categoryList;

  /**
   * Typed as TextView, so code reaching it through this field gets TextView methods only.
   */
  @NonNull
  public final TextView ivSearch;

  @NonNull
  public final RecyclerView mainList;

  @NonNull
  public final RecyclerView newList;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNewMore;

  /**
   * Parameters follow the field order. Swapping arguments of the same type, such as the four
   * RecyclerViews, would compile and silently bind the wrong views.
   */
  private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull RecyclerView categoryList, @NonNull TextView ivSearch,
      @NonNull RecyclerView mainList, @NonNull RecyclerView newList,
      @NonNull RecyclerView rvCategory, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView title, @NonNull TextView tvNewMore) {
    this.rootView = rootView;
    this.banner = banner;
    this.categoryList = categoryList;
    this.ivSearch = ivSearch;
    this.mainList = mainList;
    this.newList = newList;
    this.rvCategory = rvCategory;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
    this.tvNewMore = tvNewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives attach false, so root is the layout's own top view, which bind then
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // The first absent view breaks out with its id kept for the error message.
    missingId: {
      // Nine lookups follow in alphabetical order of id name. Each one searches the root's
      // descendants afresh, so the cost grows with the size of the subtree.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.iv_search;
      TextView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.main_list;
      RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
      if (mainList == null) {
        break missingId;
      }

      id = R.id.new_list;
      RecyclerView newList = ViewBindings.findChildViewById(rootView, id);
      if (newList == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      // swipe_refresh_layout is checked seventh. If it and title are both missing, only
      // swipe_refresh_layout is reported.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_new_more;
      TextView tvNewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMore == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, not the lookup order; here
      // the two happen to coincide.
      return new FragmentMainBinding((LinearLayout) rootView, banner, categoryList, ivSearch,
          mainList, newList, rvCategory, swipeRefreshLayout, title, tvNewMore);
    }
    // Resolving the name needs the root's Resources. An id without a resource entry makes
    // getResourceName throw Resources.NotFoundException before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
