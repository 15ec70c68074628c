/*
 * Wraps the activity_register layout in an object whose final fields hold its fourteen views, so
 * callers reach them without repeated lookups. Both inflate overloads build the layout and pass
 * its root to bind. bind finds each view by id and calls the private constructor only after all
 * fourteen are found. The root is kept privately and returned by getRoot. If any view is absent,
 * binding stops with a NullPointerException naming its id, so no instance ever has a null field.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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
import com.melsalin.wholesale.views.ImageAddView;
import com.melsalin.wholesale.views.TitleBarView;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The top-level view, which bind casts to LinearLayout. It is private and exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  /**
   * Typed as TextView, so the view found under btn_send must be a TextView or a subclass of it.
   * Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView btnSend;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final AutoCompleteTextView etAddress;

  @NonNull
  public final AutoCompleteTextView etCompanyName;

  @NonNull
  public final AutoCompleteTextView etUserName;

  @NonNull
  public final ImageAddView ivAddId;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final EditText password;

  @NonNull
  public final AutoCompleteTextView phoneNum;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUser;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull TextView btnSend, @NonNull CheckBox cbPrivacy,
      @NonNull AutoCompleteTextView etAddress, @NonNull AutoCompleteTextView etCompanyName,
      @NonNull AutoCompleteTextView etUserName, @NonNull ImageAddView ivAddId,
      @NonNull LinearLayout llLogin, @NonNull EditText password,
      @NonNull AutoCompleteTextView phoneNum, @NonNull TitleBarView titleBar,
      @NonNull TextView tvAnd, @NonNull TextView tvPrivacy, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSend = btnSend;
    this.cbPrivacy = cbPrivacy;
    this.etAddress = etAddress;
    this.etCompanyName = etCompanyName;
    this.etUserName = etUserName;
    this.ivAddId = ivAddId;
    this.llLogin = llLogin;
    this.password = password;
    this.phoneNum = phoneNum;
    this.titleBar = titleBar;
    this.tvAnd = tvAnd;
    this.tvPrivacy = tvPrivacy;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). The root gets no layout parameters from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only lets the inflater build layout parameters for the
    // root. Attaching is done separately below so that bind always receives the layout's own root
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw, and id still holds the id
    // just searched. Lookups run in this order, so if both btn_send and tv_user are absent, only
    // btn_send is reported.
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

      id = R.id.et_address;
      AutoCompleteTextView etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      AutoCompleteTextView etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      AutoCompleteTextView etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.iv_add_id;
      ImageAddView ivAddId = ViewBindings.findChildViewById(rootView, id);
      if (ivAddId == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone_num;
      AutoCompleteTextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_and;
      TextView tvAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAnd == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnLogin, btnSend, cbPrivacy,
          etAddress, etCompanyName, etUserName, ivAddId, llLogin, password, phoneNum, titleBar,
          tvAnd, tvPrivacy, tvUser);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
