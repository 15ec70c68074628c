/*
 * Binds the activity_setting layout into an object whose fields hold thirteen views under a
 * LinearLayout root: nine LinearLayout rows, one SwitchCompat and three TextViews. Callers either
 * inflate the layout or wrap an existing view through bind, and both paths end in bind. bind
 * resolves each id in declaration order and calls the private constructor only after every lookup
 * has returned a view. The first id that finds nothing ends binding with a NullPointerException
 * carrying that id's resource name, so a partly bound object never exists.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Private. getRoot returns it as a LinearLayout, the type bind casts the passed view to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llExit;

  @NonNull
  public final LinearLayout mySettingAboutUs;

  @NonNull
  public final LinearLayout mySettingChangeLoginPwd;

  @NonNull
  public final LinearLayout mySettingChangePwd;

  @NonNull
  public final LinearLayout mySettingDeleteAccount;

  @NonNull
  public final LinearLayout settingCheckUpdate;

  /**
   * A TextView, unlike llExit, which is a LinearLayout. The two ids are bound separately, and both
   * must exist.
   */
  @NonNull
  public final TextView settingExit;

  @NonNull
  public final LinearLayout settingLlAddress;

  @NonNull
  public final LinearLayout settingLlClear;

  @NonNull
  public final LinearLayout settingPush;

  /**
   * A SwitchCompat from appcompat. A framework Switch under this id does not satisfy this type,
   * and bind would fail with a ClassCastException.
   */
  @NonNull
  public final SwitchCompat swPush;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvMobile;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llExit,
      @NonNull LinearLayout mySettingAboutUs, @NonNull LinearLayout mySettingChangeLoginPwd,
      @NonNull LinearLayout mySettingChangePwd, @NonNull LinearLayout mySettingDeleteAccount,
      @NonNull LinearLayout settingCheckUpdate, @NonNull TextView settingExit,
      @NonNull LinearLayout settingLlAddress, @NonNull LinearLayout settingLlClear,
      @NonNull LinearLayout settingPush, @NonNull SwitchCompat swPush, @NonNull TextView tvCache,
      @NonNull TextView tvMobile) {
    this.rootView = rootView;
    this.llExit = llExit;
    this.mySettingAboutUs = mySettingAboutUs;
    this.mySettingChangeLoginPwd = mySettingChangeLoginPwd;
    this.mySettingChangePwd = mySettingChangePwd;
    this.mySettingDeleteAccount = mySettingDeleteAccount;
    this.settingCheckUpdate = settingCheckUpdate;
    this.settingExit = settingExit;
    this.settingLlAddress = settingLlAddress;
    this.settingLlClear = settingLlClear;
    this.settingPush = settingPush;
    this.swPush = swPush;
    this.tvCache = tvCache;
    this.tvMobile = tvMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root is neither attached nor given layout parameters from a
   * container.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root. If the
    // inflater attached it here, it would return parent, and bind would receive parent instead.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check lands on the throw after this block, with id naming the view that was
    // not found. The order of the checks decides which id is reported when several are absent.
    missingId: {
      id = R.id.ll_exit;
      LinearLayout llExit = ViewBindings.findChildViewById(rootView, id);
      if (llExit == null) {
        break missingId;
      }

      id = R.id.my_setting_about_us;
      LinearLayout mySettingAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (mySettingAboutUs == null) {
        break missingId;
      }

      id = R.id.my_setting_change_login_pwd;
      LinearLayout mySettingChangeLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (mySettingChangeLoginPwd == null) {
        break missingId;
      }

      id = R.id.my_setting_change_pwd;
      LinearLayout mySettingChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (mySettingChangePwd == null) {
        break missingId;
      }

      id = R.id.my_setting_delete_account;
      LinearLayout mySettingDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (mySettingDeleteAccount == null) {
        break missingId;
      }

      id = R.id.setting_check_update;
      LinearLayout settingCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (settingCheckUpdate == null) {
        break missingId;
      }

      id = R.id.setting_exit;
      TextView settingExit = ViewBindings.findChildViewById(rootView, id);
      if (settingExit == null) {
        break missingId;
      }

      id = R.id.setting_ll_address;
      LinearLayout settingLlAddress = ViewBindings.findChildViewById(rootView, id);
      if (settingLlAddress == null) {
        break missingId;
      }

      id = R.id.setting_ll_clear;
      LinearLayout settingLlClear = ViewBindings.findChildViewById(rootView, id);
      if (settingLlClear == null) {
        break missingId;
      }

      id = R.id.setting_push;
      LinearLayout settingPush = ViewBindings.findChildViewById(rootView, id);
      if (settingPush == null) {
        break missingId;
      }

      // For example, if the layout lacks swPush but has every view checked above, the block is
      // left here and the message names the swPush id.
      id = R.id.swPush;
      SwitchCompat swPush = ViewBindings.findChildViewById(rootView, id);
      if (swPush == null) {
        break missingId;
      }

      id = R.id.tvCache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast throws ClassCastException when
      // the passed root is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, llExit, mySettingAboutUs,
          mySettingChangeLoginPwd, mySettingChangePwd, mySettingDeleteAccount, settingCheckUpdate,
          settingExit, settingLlAddress, settingLlClear, settingPush, swPush, tvCache, tvMobile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block. An absent view only shows
    // up at runtime, when the layout is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
