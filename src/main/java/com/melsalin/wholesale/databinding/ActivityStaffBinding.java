/*
 * Inflates activity_staff, or wraps a view already built from it, and resolves a Button, two
 * EditTexts, a SwitchCompat and a TitleBarView. The three entry points share one route: inflate,
 * optionally add to the parent, then bind, which either fills every field or throws.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.views.TitleBarView;

/**
 * Typed handle to the required views in activity_staff, with a LinearLayout root. Fields are
 * non-null once constructed.
 */
public final class ActivityStaffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final EditText phoneNum;

  @NonNull
  public final SwitchCompat swManage;

  @NonNull
  public final TitleBarView titleBar;

  private ActivityStaffBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull EditText etUserName, @NonNull EditText phoneNum, @NonNull SwitchCompat swManage,
      @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etUserName = etUserName;
    this.phoneNum = phoneNum;
    this.swManage = swManage;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even with attach off, lets the inflater build layout parameters for the
    // root that suit that parent's class.
    View root = inflater.inflate(R.layout.activity_staff, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaffBinding bind(@NonNull View rootView) {
    int id;
    // The first absent view breaks out with its id kept for the error message.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.phone_num;
      // findChildViewById is generic over the target type. If the view with this id were of
      // another class, this assignment would throw ClassCastException rather than yield null.
      EditText phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.sw_manage;
      SwitchCompat swManage = ViewBindings.findChildViewById(rootView, id);
      if (swManage == null) {
        break missingId;
      }

      // title_bar is checked last because ids are tried in alphabetical order of name, so a layout
      // missing both sw_manage and title_bar reports sw_manage.
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityStaffBinding((LinearLayout) rootView, btnAdd, etUserName, phoneNum,
          swManage, titleBar);
    }
    // getResourceName turns the int id into a package:type/entry string, such as one ending in
    // id/title_bar. If the id has no resource entry, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
