/*
 * Wraps the views of the activity_invoice layout: a save button, six text fields and a TextView
 * for the amount. Both inflate variants build the tree from the layout resource and always end in
 * bind. bind checks the eight views in a fixed order and returns a binding only when every one is
 * found; otherwise it throws a NullPointerException naming the first missing id. Fields are final
 * and set once in the private constructor, so a binding never changes which views it refers to.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;

/**
 * Typed handle to the required views in activity_invoice, with a LinearLayout root. Fields are
 * non-null once constructed.
 */
public final class ActivityInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etBank;

  @NonNull
  public final EditText etBankNo;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNo;

  @NonNull
  public final EditText etPhone;

  /**
   * The lookup in bind is generic and casts to the declared type. Whatever view carries tv_amount
   * must therefore be a TextView or subclass, or bind throws a ClassCastException at that
   * assignment.
   */
  @NonNull
  public final TextView tvAmount;

  private ActivityInvoiceBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etAddress, @NonNull EditText etBank, @NonNull EditText etBankNo,
      @NonNull EditText etName, @NonNull EditText etNo, @NonNull EditText etPhone,
      @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etAddress = etAddress;
    this.etBank = etBank;
    this.etBankNo = etBankNo;
    this.etName = etName;
    this.etNo = etNo;
    this.etPhone = etPhone;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root from parent's
    // layout params without adding it. The addView below is the only place the root is attached.
    View root = inflater.inflate(R.layout.activity_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceBinding bind(@NonNull View rootView) {
    // Checks run in declaration order, from btn_save to tv_amount. If both et_bank and et_phone
    // are absent, the block exits at et_bank, so only that id appears in the exception message.
    int id;
    // The first absent view breaks out with its id kept for the error message.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_bank;
      EditText etBank = ViewBindings.findChildViewById(rootView, id);
      if (etBank == null) {
        break missingId;
      }

      id = R.id.et_bank_no;
      EditText etBankNo = ViewBindings.findChildViewById(rootView, id);
      if (etBankNo == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_no;
      EditText etNo = ViewBindings.findChildViewById(rootView, id);
      if (etNo == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The cast still requires the layout's root
      // to be a LinearLayout, else a ClassCastException is thrown.
      return new ActivityInvoiceBinding((LinearLayout) rootView, btnSave, etAddress, etBank,
          etBankNo, etName, etNo, etPhone, tvAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
