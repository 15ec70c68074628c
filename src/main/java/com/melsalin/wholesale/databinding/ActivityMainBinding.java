/*
 * Wraps the activity_main layout's two required views, a NavBottomView and a NoScrollViewPager,
 * under a LinearLayout root. Both inflate variants build the tree from the layout resource and end
 * in bind. bind finds each view by id and either returns the binding or throws a
 * NullPointerException naming the first id that is absent.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.views.NavBottomView;
import com.melsalin.wholesale.views.NoScrollViewPager;

/**
 * Typed handle to the required views in activity_main, with a LinearLayout root. Fields are
 * non-null once constructed.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavBottomView mainNavView;

  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * Private, so only bind creates instances, after both lookups returned non-null views.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull NavBottomView mainNavView,
      @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.mainNavView = mainNavView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the root; attaching happens solely through the
    // explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // main_nav_view is checked before viewpager. If both are absent, the exception names
    // main_nav_view.
    int id;
    // The first absent view breaks out with its id kept for the error message.
    missingId: {
      id = R.id.main_nav_view;
      NavBottomView mainNavView = ViewBindings.findChildViewById(rootView, id);
      if (mainNavView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; a different root class makes this cast throw a
      // ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, mainNavView, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
