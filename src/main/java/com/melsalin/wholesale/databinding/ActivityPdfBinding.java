/*
 * Wraps the activity_pdf layout's ProgressBar and a PDFViewPager from the pdfviewpager library,
 * under a LinearLayout root. Both inflate variants build the tree from the layout resource and
 * call bind. bind finds the two views by id in order and either returns the binding or throws a
 * NullPointerException naming the first missing id. Fields are final and non-null after
 * construction.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;
import es.voghdev.pdfviewpager.library.PDFViewPager;

/**
 * Typed handle to the required views in activity_pdf, with a LinearLayout root. Fields are
 * non-null once constructed.
 */
public final class ActivityPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbBar;

  @NonNull
  public final PDFViewPager pdfViewPager;

  /**
   * Private, so only bind creates instances, once both lookups succeed.
   */
  private ActivityPdfBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbBar,
      @NonNull PDFViewPager pdfViewPager) {
    this.rootView = rootView;
    this.pbBar = pbBar;
    this.pdfViewPager = pdfViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the explicit addView below is the sole attach step.
    View root = inflater.inflate(R.layout.activity_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfBinding bind(@NonNull View rootView) {
    // pb_bar is checked before pdf_view_pager. If both are missing, the exception names pb_bar.
    int id;
    // The first absent view breaks out with its id kept for the error message.
    missingId: {
      id = R.id.pb_bar;
      ProgressBar pbBar = ViewBindings.findChildViewById(rootView, id);
      if (pbBar == null) {
        break missingId;
      }

      id = R.id.pdf_view_pager;
      PDFViewPager pdfViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityPdfBinding((LinearLayout) rootView, pbBar, pdfViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
