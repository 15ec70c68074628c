/*
 * Binds the bottom navigation layout to typed fields: a LinearLayout root holding four tabs, each
 * pairing an image with a text, plus a red-point text on the fourth tab. Both inflate overloads
 * funnel into bind. bind looks up every child by id under the given root and builds the object
 * only when all are found; otherwise it throws, naming the first absent id. Once built, the final
 * fields point at views inside the one tree returned by getRoot.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;

public final class ViewNavBottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navImage1;

  @NonNull
  public final ImageView navImage2;

  @NonNull
  public final ImageView navImage3;

  @NonNull
  public final ImageView navImage4;

  @NonNull
  public final RelativeLayout navImage4Rl;

  @NonNull
  public final LinearLayout navLl1;

  @NonNull
  public final LinearLayout navLl2;

  @NonNull
  public final LinearLayout navLl3;

  @NonNull
  public final RelativeLayout navLl4;

  @NonNull
  public final TextView navRedPoint;

  @NonNull
  public final LinearLayout navRoot;

  @NonNull
  public final TextView navText1;

  @NonNull
  public final TextView navText2;

  @NonNull
  public final TextView navText3;

  @NonNull
  public final TextView navText4;

  /**
   * Private, so bind is the only path that creates instances; by then every argument has been
   * checked non-null, and rootView and navRoot are the same object.
   */
  private ViewNavBottomViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView navImage1,
      @NonNull ImageView navImage2, @NonNull ImageView navImage3, @NonNull ImageView navImage4,
      @NonNull RelativeLayout navImage4Rl, @NonNull LinearLayout navLl1,
      @NonNull LinearLayout navLl2, @NonNull LinearLayout navLl3, @NonNull RelativeLayout navLl4,
      @NonNull TextView navRedPoint, @NonNull LinearLayout navRoot, @NonNull TextView navText1,
      @NonNull TextView navText2, @NonNull TextView navText3, @NonNull TextView navText4) {
    this.rootView = rootView;
    this.navImage1 = navImage1;
    this.navImage2 = navImage2;
    this.navImage3 = navImage3;
    this.navImage4 = navImage4;
    this.navImage4Rl = navImage4Rl;
    this.navLl1 = navLl1;
    this.navLl2 = navLl2;
    this.navLl3 = navLl3;
    this.navLl4 = navLl4;
    this.navRedPoint = navRedPoint;
    this.navRoot = navRoot;
    this.navText1 = navText1;
    this.navText2 = navText2;
    this.navText3 = navText3;
    this.navText4 = navText4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with parent used only to build layout params;
    // attaching happens separately through addView, so bind receives the layout's own root either
    // way. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.view_nav_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavBottomViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the code after the block knows which view was absent. A complete run returns from inside
    // and never reaches that code.
    missingId: {
      id = R.id.nav_image1;
      ImageView navImage1 = ViewBindings.findChildViewById(rootView, id);
      if (navImage1 == null) {
        break missingId;
      }

      id = R.id.nav_image2;
      ImageView navImage2 = ViewBindings.findChildViewById(rootView, id);
      if (navImage2 == null) {
        break missingId;
      }

      id = R.id.nav_image3;
      ImageView navImage3 = ViewBindings.findChildViewById(rootView, id);
      if (navImage3 == null) {
        break missingId;
      }

      id = R.id.nav_image4;
      ImageView navImage4 = ViewBindings.findChildViewById(rootView, id);
      if (navImage4 == null) {
        break missingId;
      }

      id = R.id.nav_image4_rl;
      RelativeLayout navImage4Rl = ViewBindings.findChildViewById(rootView, id);
      if (navImage4Rl == null) {
        break missingId;
      }

      id = R.id.nav_ll1;
      LinearLayout navLl1 = ViewBindings.findChildViewById(rootView, id);
      if (navLl1 == null) {
        break missingId;
      }

      id = R.id.nav_ll2;
      LinearLayout navLl2 = ViewBindings.findChildViewById(rootView, id);
      if (navLl2 == null) {
        break missingId;
      }

      id = R.id.nav_ll3;
      LinearLayout navLl3 = ViewBindings.findChildViewById(rootView, id);
      if (navLl3 == null) {
        break missingId;
      }

      id = R.id.nav_ll4;
      RelativeLayout navLl4 = ViewBindings.findChildViewById(rootView, id);
      if (navLl4 == null) {
        break missingId;
      }

      id = R.id.nav_red_point;
      TextView navRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (navRedPoint == null) {
        break missingId;
      }

      // navRoot needs no lookup because it is the root itself; the cast throws ClassCastException
      // if the view passed to bind is not a LinearLayout.
      LinearLayout navRoot = (LinearLayout) rootView;

      id = R.id.nav_text1;
      TextView navText1 = ViewBindings.findChildViewById(rootView, id);
      if (navText1 == null) {
        break missingId;
      }

      id = R.id.nav_text2;
      TextView navText2 = ViewBindings.findChildViewById(rootView, id);
      if (navText2 == null) {
        break missingId;
      }

      id = R.id.nav_text3;
      TextView navText3 = ViewBindings.findChildViewById(rootView, id);
      if (navText3 == null) {
        break missingId;
      }

      id = R.id.nav_text4;
      TextView navText4 = ViewBindings.findChildViewById(rootView, id);
      if (navText4 == null) {
        break missingId;
      }

      return new ViewNavBottomViewBinding((LinearLayout) rootView, navImage1, navImage2, navImage3,
          navImage4, navImage4Rl, navLl1, navLl2, navLl3, navLl4, navRedPoint, navRoot, navText1,
          navText2, navText3, navText4);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the child the layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
