/*
 * Wraps the views of the activity_change_login_pwd layout so callers get them as typed fields
 * instead of by id. Each inflate variant builds the view tree from that layout and passes it to
 * bind. bind looks up the submit button and three text fields in a fixed order. It returns a
 * binding only when all four exist; otherwise it throws a NullPointerException naming the first
 * missing id. bind can also take a tree inflated elsewhere, provided its root is a LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;

/**
 * Typed handle to the required views in activity_change_login_pwd, with a LinearLayout root. Fields are
 * non-null once constructed.
 */
public final class ActivityChangeLoginPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etNew;

  @NonNull
  public final EditText etNewAgain;

  @NonNull
  public final EditText etOld;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityChangeLoginPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etNew, @NonNull EditText etNewAgain, @NonNull EditText etOld) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etNew = etNew;
    this.etNewAgain = etNewAgain;
    this.etOld = etOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflated root receives no layout params
    // generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // never done by the inflater, only by the explicit addView below, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.activity_change_login_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeLoginPwdBinding bind(@NonNull View rootView) {
    int id;
    // The first absent view breaks out with its id kept for the error message.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_new;
      EditText etNew = ViewBindings.findChildViewById(rootView, id);
      if (etNew == null) {
        break missingId;
      }

      id = R.id.et_new_again;
      EditText etNewAgain = ViewBindings.findChildViewById(rootView, id);
      if (etNewAgain == null) {
        break missingId;
      }

      id = R.id.et_old;
      EditText etOld = ViewBindings.findChildViewById(rootView, id);
      if (etOld == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. A tree with another root type
      // fails here with a ClassCastException, even when all four views were found.
      return new ActivityChangeLoginPwdBinding((LinearLayout) rootView, btnSubmit, etNew,
          etNewAgain, etOld);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
