/*
 * Binds the activity_commodity_list layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds thirteen child views by id in a fixed order. bind builds
 * the object only if all of them are present. The root RelativeLayout is kept twice, once as the
 * private root returned by getRoot and once as the public rootLayout field. A missing view stops
 * bind at the first gap and raises a NullPointerException naming that view's resource, so no
 * binding is ever returned with some fields unset.
 */
package com.melsalin.wholesale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalin.wholesale.R;

public final class ActivityCommodityListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionbarLeft;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final View line;

  @NonNull
  public final RadioButton rbSortComprehensive;

  @NonNull
  public final RadioButton rbSortPrice;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgSort;

  /**
   * Same object as the private root. bind fills it by casting the root rather than searching for
   * an id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View split;

  /**
   * Found by id among the root's descendants, so it is a different view from rootLayout even
   * though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout titleBarRoot;

  @NonNull
  public final TextView tvSortBrand;

  @NonNull
  public final TextView tvSortSection;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWaitRedPoint;

  /**
   * Private, so the only way in is bind, which passes views it has already checked for null.
   */
  private ActivityCommodityListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionbarLeft, @NonNull ImageView ivSearch, @NonNull View line,
      @NonNull RadioButton rbSortComprehensive, @NonNull RadioButton rbSortPrice,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup rgSort,
      @NonNull RelativeLayout rootLayout, @NonNull View split, @NonNull RelativeLayout titleBarRoot,
      @NonNull TextView tvSortBrand, @NonNull TextView tvSortSection, @NonNull TextView tvTitle,
      @NonNull TextView tvWaitRedPoint) {
    this.rootView = rootView;
    this.actionbarLeft = actionbarLeft;
    this.ivSearch = ivSearch;
    this.line = line;
    this.rbSortComprehensive = rbSortComprehensive;
    this.rbSortPrice = rbSortPrice;
    this.recyclerView = recyclerView;
    this.rgSort = rgSort;
    this.rootLayout = rootLayout;
    this.split = split;
    this.titleBarRoot = titleBarRoot;
    this.tvSortBrand = tvSortBrand;
    this.tvSortSection = tvSortSection;
    this.tvTitle = tvTitle;
    this.tvWaitRedPoint = tvWaitRedPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommodityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so layout params on the XML root are dropped and the
    // caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommodityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent only lends layout params here, and
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_commodity_list, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails at this call, so that combination
      // needs a real ViewGroup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommodityListBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block and skips the return. id keeps the value that
    // failed, so the message names the first missing view and later ids are never checked.
    missingId: {
      id = R.id.actionbar_left;
      TextView actionbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLeft == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      // This id is spelled ivSearch in the layout, unlike the underscore ids around it, and the
      // lookup must use it exactly as declared.
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rb_sort_comprehensive;
      RadioButton rbSortComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (rbSortComprehensive == null) {
        break missingId;
      }

      id = R.id.rb_sort_price;
      RadioButton rbSortPrice = ViewBindings.findChildViewById(rootView, id);
      if (rbSortPrice == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_sort;
      RadioGroup rgSort = ViewBindings.findChildViewById(rootView, id);
      if (rgSort == null) {
        break missingId;
      }

      // Taken from the root, not looked up. A root of another type fails this cast only after the
      // seven lookups above have succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.title_bar_root;
      RelativeLayout titleBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRoot == null) {
        break missingId;
      }

      id = R.id.tv_sort_brand;
      TextView tvSortBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvSortBrand == null) {
        break missingId;
      }

      id = R.id.tv_sort_section;
      TextView tvSortSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSortSection == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wait_red_point;
      TextView tvWaitRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitRedPoint == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is passed both as rootView and as
      // rootLayout.
      return new ActivityCommodityListBinding((RelativeLayout) rootView, actionbarLeft, ivSearch,
          line, rbSortComprehensive, rbSortPrice, recyclerView, rgSort, rootLayout, split,
          titleBarRoot, tvSortBrand, tvSortSection, tvTitle, tvWaitRedPoint);
    }
    // Names the first missing view, for example com.melsalin.wholesale:id/rg_sort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
