/*
 * Gives typed access to the two text inputs and the title bar of the activity_contact_us layout,
 * whose root is a LinearLayout. inflate creates the views and forwards the root to bind. bind
 * checks et_phone, et_question and title_bar in that order and throws a NullPointerException
 * naming the first one absent.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.views.TitleBarView;

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Private, so only bind constructs it, and only after all three views were found.
   */
  private ActivityContactUsBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone,
      @NonNull EditText etQuestion, @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etQuestion = etQuestion;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. A given parent only supplies layout params, and
    // attaching is done below on request.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block. id keeps the failing value for the message below.
    missingId: {
      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_question;
      EditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast runs last, so a root that is not a LinearLayout fails only after all three
      // lookups succeed.
      return new ActivityContactUsBinding((LinearLayout) rootView, etPhone, etQuestion, titleBar);
    }
    // Turns the failing id into its full resource name, for example
    // com.melsalin.wholesale:id/et_question, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
