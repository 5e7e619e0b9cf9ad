/*
 * Binds the six required views of the seller_fragment_opportunity_main layout, whose root must be
 * a RelativeLayout. Each inflate overload inflates that layout and passes the root to bind. bind
 * looks up the ids in a fixed order and either returns a binding whose fields are all non-null or
 * throws with the name of the first absent id. The fields include the shared TextBanner widget,
 * which must match the view with id tb_banner.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ellatia.common.ui.widgets.TextBanner;
import com.ellatia.seller.R;

public final class SellerFragmentOpportunityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.empty_image; the ids empty_image, ll_empty and recycler are also used by the
   * my-opportunity and foreign-trade-product layouts, and each binding looks them up only within
   * its own root.
   */
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llRefreshLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout srRefresh;

  /**
   * Typed as the shared TextBanner widget, so the view with id tb_banner must be a TextBanner or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextBanner tbBanner;

  /**
   * Private; bind is the only caller and passes arguments in the same order as the parameters.
   */
  private SellerFragmentOpportunityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyImage, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llRefreshLayout, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout srRefresh, @NonNull TextBanner tbBanner) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.llEmpty = llEmpty;
    this.llRefreshLayout = llRefreshLayout;
    this.recycler = recycler;
    this.srRefresh = srRefresh;
    this.tbBanner = tbBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerFragmentOpportunityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerFragmentOpportunityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.seller_fragment_opportunity_main, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerFragmentOpportunityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this block leaves id holding the first id whose lookup returned null; if
    // sr_refresh is absent, for example, tb_banner is never searched.
    missingId: {
      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_refresh_layout;
      LinearLayout llRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sr_refresh;
      SmartRefreshLayout srRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srRefresh == null) {
        break missingId;
      }

      id = R.id.tb_banner;
      // The assignment casts the result, so a tb_banner view of another class throws
      // ClassCastException rather than taking the missing-view path.
      TextBanner tbBanner = ViewBindings.findChildViewById(rootView, id);
      if (tbBanner == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new SellerFragmentOpportunityMainBinding((RelativeLayout) rootView, emptyImage,
          llEmpty, llRefreshLayout, recycler, srRefresh, tbBanner);
    }
    // getResourceName formats id as package:type/entry; the message then names the exact absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
