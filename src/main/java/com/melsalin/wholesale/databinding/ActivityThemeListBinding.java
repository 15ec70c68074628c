/*
 * Inflates activity_theme_list, or wraps a view already built from it, and resolves a
 * RecyclerView, a TitleBarView and a TextView under a RelativeLayout root. inflate defers to bind,
 * which looks each child up once and throws on the first one missing.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.views.TitleBarView;

/**
 * Typed handle to the required views in activity_theme_list, with a RelativeLayout root. Fields are
 * non-null once constructed.
 */
public final class ActivityThemeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final TextView tvWaitRedPoint;

  /**
   * The field set is fixed at construction. Replacing one of these views in the hierarchy later
   * leaves the field pointing at the old instance.
   */
  private ActivityThemeListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TitleBarView titleBarView,
      @NonNull TextView tvWaitRedPoint) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBarView = titleBarView;
    this.tvWaitRedPoint = tvWaitRedPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeListBinding bind(@NonNull View rootView) {
    int id;
    // The first absent view breaks out with its id kept for the error message.
    missingId: {
      // If two descendants share recycler_view, the search returns the first match it reaches and
      // the other is never bound.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_wait_red_point;
      TextView tvWaitRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitRedPoint == null) {
        break missingId;
      }

      // The cast is to RelativeLayout. A view from a layout with a different root class fails
      // here, and only after every child id has resolved.
      return new ActivityThemeListBinding((RelativeLayout) rootView, recyclerView, titleBarView,
          tvWaitRedPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
