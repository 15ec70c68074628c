/*
 * Connects the activity_company layout to typed fields under a ConstraintLayout root. inflate
 * builds the layout without letting the inflater attach it, optionally adds it to the given
 * parent, and passes the root to bind. bind finds nine child views by id in a fixed order and
 * returns a binding only when all of them exist. Otherwise it throws a NullPointerException naming
 * the first one missing.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.views.TitleBarView;

public final class ActivityCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View split;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStaffTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null.
   */
  private ActivityCompanyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull ImageView ivAvatar, @NonNull RecyclerView recyclerView, @NonNull View split,
      @NonNull TitleBarView titleBar, @NonNull TextView tvAddress, @NonNull TextView tvName,
      @NonNull TextView tvStaffTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivAvatar = ivAvatar;
    this.recyclerView = recyclerView;
    this.split = split;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvStaffTitle = tvStaffTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The parent, when given, only supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.activity_company, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, skipping the return. id still holds the failed id,
    // so the exception below names that view, and the lookups after it do not run.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_staff_title;
      TextView tvStaffTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all nine lookups. A root of another type
      // therefore passes every lookup and then fails here with ClassCastException, not with the
      // missing-view exception.
      return new ActivityCompanyBinding((ConstraintLayout) rootView, btnAdd, ivAvatar, recyclerView,
          split, titleBar, tvAddress, tvName, tvStaffTitle, tvType);
    }
    // Reports the missing view by resource name, for example com.melsalin.wholesale:id/tv_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
