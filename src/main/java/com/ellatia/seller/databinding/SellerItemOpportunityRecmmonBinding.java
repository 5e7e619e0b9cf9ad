/*
 * Binds the layout of one recommended-opportunity item to typed fields so callers can fill it
 * without repeated lookups. Both inflate methods end in bind, and callers holding an already
 * inflated view can call bind directly. bind resolves each child by id once and throws
 * NullPointerException naming the first id it cannot find, so a binding that is returned never
 * holds a null view.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;
import com.ellatia.seller.widgets.BuyerView;

/**
 * A view binding class for layout seller_item_opportunity_recmmon.xml.<p>
 * 商机推荐条目
 */
public final class SellerItemOpportunityRecmmonBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind also stores this same object in llOpportunityBuyer, so
   * getRoot and that field return one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /** 求购买家信息 */
  @NonNull
  public final BuyerView bvOpportunityRecmmonBuyer;

  /** 求购图片列表 */
  @NonNull
  public final RecyclerView iflOpportunityRecmmonImages;

  /** 买家控件 */
  @NonNull
  public final RelativeLayout llOpportunityBuyer;

  /** 商机名称 */
  @NonNull
  public final TextView tvItemOpporName;

  /** 求购描述 */
  @NonNull
  public final TextView tvItemOpporRecmmonDesc;

  private SellerItemOpportunityRecmmonBinding(@NonNull RelativeLayout rootView,
      @NonNull BuyerView bvOpportunityRecmmonBuyer, @NonNull RecyclerView iflOpportunityRecmmonImages,
      @NonNull RelativeLayout llOpportunityBuyer, @NonNull TextView tvItemOpporName,
      @NonNull TextView tvItemOpporRecmmonDesc) {
    this.rootView = rootView;
    this.bvOpportunityRecmmonBuyer = bvOpportunityRecmmonBuyer;
    this.iflOpportunityRecmmonImages = iflOpportunityRecmmonImages;
    this.llOpportunityBuyer = llOpportunityBuyer;
    this.tvItemOpporName = tvItemOpporName;
    this.tvItemOpporRecmmonDesc = tvItemOpporRecmmonDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and gets no layout params based on a
   * parent.
   */
  @NonNull
  public static SellerItemOpportunityRecmmonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerItemOpportunityRecmmonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which bind
    // needs for its cast; attaching is done by addView instead, so parent must be non-null when
    // attachToParent is true or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.seller_item_opportunity_recmmon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerItemOpportunityRecmmonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this block past
    // the constructor, so the code after the block sees the id of the first missing view; with
    // both the buyer view and the image list absent, only the buyer view is reported.
    missingId: {
      id = R.id.bv_opportunity_recmmon_buyer;
      BuyerView bvOpportunityRecmmonBuyer = ViewBindings.findChildViewById(rootView, id);
      if (bvOpportunityRecmmonBuyer == null) {
        break missingId;
      }

      id = R.id.ifl_opportunity_recmmon_images;
      RecyclerView iflOpportunityRecmmonImages = ViewBindings.findChildViewById(rootView, id);
      if (iflOpportunityRecmmonImages == null) {
        break missingId;
      }

      // The buyer layout is the root itself rather than a child, so it needs no lookup and cannot
      // be missing; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout llOpportunityBuyer = (RelativeLayout) rootView;

      id = R.id.tv_item_oppor_name;
      TextView tvItemOpporName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOpporName == null) {
        break missingId;
      }

      id = R.id.tv_item_oppor_recmmon_desc;
      TextView tvItemOpporRecmmonDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOpporRecmmonDesc == null) {
        break missingId;
      }

      return new SellerItemOpportunityRecmmonBinding((RelativeLayout) rootView,
          bvOpportunityRecmmonBuyer, iflOpportunityRecmmonImages, llOpportunityBuyer,
          tvItemOpporName, tvItemOpporRecmmonDesc);
    }
    // Reached only through a break; turns the numeric id into its resource name, so a missing name
    // view gives a message ending in id/tv_item_oppor_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
