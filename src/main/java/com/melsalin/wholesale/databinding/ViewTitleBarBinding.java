/*
 * Binds the title bar layout to typed fields: a RelativeLayout root with left, right and title
 * texts and a divider view. inflate hands the new tree to bind, which finds each child by id and
 * either returns the binding or throws, naming the first missing id.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;

public final class ViewTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionbarLeft;

  @NonNull
  public final TextView actionbarRight;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout titleBarRoot;

  private ViewTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionbarLeft,
      @NonNull TextView actionbarRight, @NonNull TextView actionbarTitle, @NonNull View line,
      @NonNull RelativeLayout titleBarRoot) {
    this.rootView = rootView;
    this.actionbarLeft = actionbarLeft;
    this.actionbarRight = actionbarRight;
    this.actionbarTitle = actionbarTitle;
    this.line = line;
    this.titleBarRoot = titleBarRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params, then attached by addView when
    // asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.view_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in the fixed order left, right, title, line, so when several children are absent
    // the reported one is the earliest in that order.
    missingId: {
      id = R.id.actionbar_left;
      TextView actionbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLeft == null) {
        break missingId;
      }

      id = R.id.actionbar_right;
      TextView actionbarRight = ViewBindings.findChildViewById(rootView, id);
      if (actionbarRight == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      TextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // titleBarRoot is the root itself, not a child; a root that is not a RelativeLayout makes
      // this cast throw ClassCastException.
      RelativeLayout titleBarRoot = (RelativeLayout) rootView;

      return new ViewTitleBarBinding((RelativeLayout) rootView, actionbarLeft, actionbarRight,
          actionbarTitle, line, titleBarRoot);
    }
    // Reached only via break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
