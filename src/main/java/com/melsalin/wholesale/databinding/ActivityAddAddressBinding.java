/*
 * Gives typed access to the seven required views of activity_add_address: four text inputs, a
 * switch, a title bar and a text view. inflate creates the layout unattached and passes its root
 * to bind. bind looks up the views one by one and throws a NullPointerException naming the first
 * id it cannot find. Only a complete lookup reaches the private constructor, so no field is ever
 * null.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.views.TitleBarView;

/**
 * Typed handle to the required views in activity_add_address, with a LinearLayout root. Fields are
 * non-null once constructed.
 */
public final class ActivityAddAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPostCode;

  @NonNull
  public final SwitchCompat swDefault;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvArea;

  /**
   * Receives every view already found, and its parameter order must match the call at the end of
   * bind.
   */
  private ActivityAddAddressBinding(@NonNull LinearLayout rootView, @NonNull EditText etAddress,
      @NonNull EditText etName, @NonNull EditText etPhone, @NonNull EditText etPostCode,
      @NonNull SwitchCompat swDefault, @NonNull TitleBarView titleBar, @NonNull TextView tvArea) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etPostCode = etPostCode;
    this.swDefault = swDefault;
    this.titleBar = titleBar;
    this.tvArea = tvArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added afterwards, so bind always receives
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_add_address, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, despite the Nullable mark on
      // the parameter.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAddressBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id of the view that was
    // absent.
    int id;
    // The first absent view breaks out with its id kept for the error message.
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if et_name is missing,
      // etAddress is found first, id then becomes R.id.et_name, and the exception names that id.
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_post_code;
      EditText etPostCode = ViewBindings.findChildViewById(rootView, id);
      if (etPostCode == null) {
        break missingId;
      }

      id = R.id.sw_default;
      // The generic lookup casts at assignment. A view of another class under sw_default therefore
      // throws ClassCastException instead of the missing-view error.
      SwitchCompat swDefault = ViewBindings.findChildViewById(rootView, id);
      if (swDefault == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      return new ActivityAddAddressBinding((LinearLayout) rootView, etAddress, etName, etPhone,
          etPostCode, swDefault, titleBar, tvArea);
    }
    // getResourceName turns the int id back into package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
