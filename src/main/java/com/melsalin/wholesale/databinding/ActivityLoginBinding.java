/*
 * Wraps the views of the activity_login layout: a button, a clickable-looking TextView, a
 * checkbox, two text fields and a register TextView. Each inflate variant turns the layout
 * resource into a view tree and hands it to bind. bind resolves the six ids in a fixed order, then
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * id it could not find. Every field is final and non-null once the private constructor has run.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;

/**
 * Typed handle to the required views in activity_login, with a LinearLayout root. Fields are
 * non-null once constructed.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  /**
   * Declared and looked up as a TextView. Any view type under btn_send works if it is a TextView
   * or subclass, such as a Button; otherwise the generic lookup throws a ClassCastException.
   */
  @NonNull
  public final TextView btnSend;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phoneNum;

  @NonNull
  public final TextView tvRegister;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull TextView btnSend, @NonNull CheckBox cbPrivacy, @NonNull EditText password,
      @NonNull EditText phoneNum, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSend = btnSend;
    this.cbPrivacy = cbPrivacy;
    this.password = password;
    this.phoneNum = phoneNum;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the inflater never attaches. When
    // attachToParent is true, the addView below adds the root once.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Order of checks is btnLogin, btn_send, cb_privacy, password, phone_num, tv_register. With
    // cb_privacy and tv_register both missing, the message names cb_privacy, because the first
    // null ends the block.
    int id;
    // The first absent view breaks out with its id kept for the error message.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cb_privacy;
      CheckBox cbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone_num;
      EditText phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root class throws a
      // ClassCastException here.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, btnSend, cbPrivacy,
          password, phoneNum, tvRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
