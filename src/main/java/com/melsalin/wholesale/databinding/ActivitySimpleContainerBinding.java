/*
 * Wraps the activity_simple_container layout, whose root FrameLayout is itself the only bound
 * view, simpleContainer. bind performs no id lookups, so it fails only on a null root or a root
 * that is not a FrameLayout.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melsalin.wholesale.R;

public final class ActivitySimpleContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, so getRoot and simpleContainer return one FrameLayout.
   */
  @NonNull
  public final FrameLayout simpleContainer;

  private ActivitySimpleContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout simpleContainer) {
    this.rootView = rootView;
    this.simpleContainer = simpleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_simple_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleContainerBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of id lookups, giving a NullPointerException whose
    // message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout simpleContainer = (FrameLayout) rootView;

    return new ActivitySimpleContainerBinding((FrameLayout) rootView, simpleContainer);
  }
}
