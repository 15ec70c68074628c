/*
 * Binds the activity_return_goods layout to an object holding its ten views under a
 * ConstraintLayout root. inflate builds the layout and passes its root to bind, which looks up
 * each view by id and constructs the binding only when all are found. If a view is absent, bind
 * throws a NullPointerException naming the first id it cannot find. rootLayout is the one field
 * that is not searched for, because it is the root view itself.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.views.TitleBarView;

public final class ActivityReturnGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView, so getRoot() and rootLayout always refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Spinner spReason;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTips;

  /**
   * Typed as a plain View, so any kind of view may carry this id in the layout.
   */
  @NonNull
  public final View view;

  private ActivityReturnGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etRemark, @NonNull ImageView iv, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootLayout, @NonNull Spinner spReason,
      @NonNull TitleBarView titleBar, @NonNull TextView tvReason, @NonNull TextView tvTips,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etRemark = etRemark;
    this.iv = iv;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.spReason = spReason;
    this.titleBar = titleBar;
    this.tvReason = tvReason;
    this.tvTips = tvTips;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReturnGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReturnGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens below so that bind gets the
    // layout's root, not parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_return_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReturnGoodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the throw, leaving id set to the id that was
    // not found.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is taken as rootLayout without a lookup, so this step can never break out of the
      // block. If the root is not a ConstraintLayout, the cast throws ClassCastException instead.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sp_reason;
      Spinner spReason = ViewBindings.findChildViewById(rootView, id);
      if (spReason == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as rootLayout.
      return new ActivityReturnGoodsBinding((ConstraintLayout) rootView, btnSubmit, etRemark, iv,
          recyclerView, rootLayout, spReason, titleBar, tvReason, tvTips, view);
    }
    // The resource name of the failing id, for example one ending in id/sp_reason when the spinner
    // is absent, makes the message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
