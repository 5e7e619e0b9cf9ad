/*
 * Holds typed references to the views of the seller_activity_foreign_trade_product_preview layout,
 * whose root is a ConstraintLayout. Both inflate overloads end in bind, and a caller that already
 * has the inflated root can call bind directly. bind looks up 36 child ids in a fixed order and
 * builds the object only when every one is found; otherwise it throws, naming the first id it
 * could not find. Every field is final and non-null, so a binding always points at the views of
 * the one tree it was built from.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.common.ui.widgets.FloatingUpButton;
import com.ellatia.common.ui.widgets.MediumBoldTextView;
import com.ellatia.common.ui.widgets.TextBanner;
import com.ellatia.common.ui.widgets.banner.BannerPager;
import com.ellatia.seller.R;

/**
 * 外贸产品预览
 */
public final class SellerActivityForeignTradeProductPreviewBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot. It is the same object that was passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the first view bind looks up, so if it is absent, its id is the one reported even when
   * later views are missing too.
   */
  @NonNull
  public final BannerPager bannerProductDetail;

  @NonNull
  public final FloatingUpButton homePageFloatUp;

  @NonNull
  public final AppCompatTextView itemNumb;

  @NonNull
  public final ImageView ivProductDetail;

  /**
   * Typed as TextBanner even though its name starts with iv. The generic lookup in bind casts
   * whatever view carries this id to TextBanner, so a view of another type there fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TextBanner ivProductDetailBuyProduct;

  @NonNull
  public final ImageView ivProductDetailToolbarBack;

  @NonNull
  public final LinearLayout llAttributes;

  @NonNull
  public final LinearLayout llItemNumb;

  @NonNull
  public final LinearLayout llMarketableCountry;

  @NonNull
  public final LinearLayout llPackingQuantity;

  @NonNull
  public final LinearLayout llPackingSize;

  @NonNull
  public final LinearLayout llPackingWeight;

  /**
   * Only the mid and right price groups have a LinearLayout field here. The left price views are
   * reached one by one through their own fields.
   */
  @NonNull
  public final LinearLayout llProductDetailPriceMid;

  @NonNull
  public final LinearLayout llProductDetailPriceRight;

  @NonNull
  public final AppCompatTextView marketableCountry;

  @NonNull
  public final AppCompatTextView packingQuantity;

  @NonNull
  public final AppCompatTextView packingSize;

  @NonNull
  public final AppCompatTextView packingWeight;

  @NonNull
  public final AppCompatTextView productMinOrder;

  @NonNull
  public final NestedScrollView scrollProductDetail;

  @NonNull
  public final AppCompatTextView titleShort;

  @NonNull
  public final MaterialToolbar toolbarProductDetail;

  @NonNull
  public final TextView tvBannerProductDetail;

  @NonNull
  public final TextView tvProductDetail;

  @NonNull
  public final TextView tvProductDetailName;

  @NonNull
  public final MediumBoldTextView tvProductDetailPriceLeft;

  @NonNull
  public final MediumBoldTextView tvProductDetailPriceMid;

  @NonNull
  public final TextView tvProductDetailPriceNumLeft;

  @NonNull
  public final TextView tvProductDetailPriceNumMid;

  @NonNull
  public final TextView tvProductDetailPriceNumRight;

  @NonNull
  public final MediumBoldTextView tvProductDetailPriceRight;

  @NonNull
  public final TextView tvProductDetailPriceUnitLeft;

  @NonNull
  public final TextView tvProductDetailPriceUnitMid;

  @NonNull
  public final TextView tvProductDetailPriceUnitRight;

  /**
   * Declared as a plain View, so a view of any type with id v_line passes the lookup.
   */
  @NonNull
  public final View vLine;

  /**
   * This is the last view bind resolves, so it is reached only when every earlier id was found.
   */
  @NonNull
  public final FrameLayout webLayoutProductDetail;

  private SellerActivityForeignTradeProductPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerPager bannerProductDetail, @NonNull FloatingUpButton homePageFloatUp,
      @NonNull AppCompatTextView itemNumb, @NonNull ImageView ivProductDetail,
      @NonNull TextBanner ivProductDetailBuyProduct,
      @NonNull ImageView ivProductDetailToolbarBack, @NonNull LinearLayout llAttributes,
      @NonNull LinearLayout llItemNumb, @NonNull LinearLayout llMarketableCountry,
      @NonNull LinearLayout llPackingQuantity, @NonNull LinearLayout llPackingSize,
      @NonNull LinearLayout llPackingWeight, @NonNull LinearLayout llProductDetailPriceMid,
      @NonNull LinearLayout llProductDetailPriceRight,
      @NonNull AppCompatTextView marketableCountry, @NonNull AppCompatTextView packingQuantity,
      @NonNull AppCompatTextView packingSize, @NonNull AppCompatTextView packingWeight,
      @NonNull AppCompatTextView productMinOrder, @NonNull NestedScrollView scrollProductDetail,
      @NonNull AppCompatTextView titleShort, @NonNull MaterialToolbar toolbarProductDetail,
      @NonNull TextView tvBannerProductDetail, @NonNull TextView tvProductDetail,
      @NonNull TextView tvProductDetailName, @NonNull MediumBoldTextView tvProductDetailPriceLeft,
      @NonNull MediumBoldTextView tvProductDetailPriceMid,
      @NonNull TextView tvProductDetailPriceNumLeft, @NonNull TextView tvProductDetailPriceNumMid,
      @NonNull TextView tvProductDetailPriceNumRight,
      @NonNull MediumBoldTextView tvProductDetailPriceRight,
      @NonNull TextView tvProductDetailPriceUnitLeft,
      @NonNull TextView tvProductDetailPriceUnitMid,
      @NonNull TextView tvProductDetailPriceUnitRight, @NonNull View vLine,
      @NonNull FrameLayout webLayoutProductDetail) {
    // These assignments only store references and change no view, so building the binding has no
    // effect on the layout itself.
    this.rootView = rootView;
    this.bannerProductDetail = bannerProductDetail;
    this.homePageFloatUp = homePageFloatUp;
    this.itemNumb = itemNumb;
    this.ivProductDetail = ivProductDetail;
    this.ivProductDetailBuyProduct = ivProductDetailBuyProduct;
    this.ivProductDetailToolbarBack = ivProductDetailToolbarBack;
    this.llAttributes = llAttributes;
    this.llItemNumb = llItemNumb;
    this.llMarketableCountry = llMarketableCountry;
    this.llPackingQuantity = llPackingQuantity;
    this.llPackingSize = llPackingSize;
    this.llPackingWeight = llPackingWeight;
    this.llProductDetailPriceMid = llProductDetailPriceMid;
    this.llProductDetailPriceRight = llProductDetailPriceRight;
    this.marketableCountry = marketableCountry;
    this.packingQuantity = packingQuantity;
    this.packingSize = packingSize;
    this.packingWeight = packingWeight;
    this.productMinOrder = productMinOrder;
    this.scrollProductDetail = scrollProductDetail;
    this.titleShort = titleShort;
    this.toolbarProductDetail = toolbarProductDetail;
    this.tvBannerProductDetail = tvBannerProductDetail;
    this.tvProductDetail = tvProductDetail;
    this.tvProductDetailName = tvProductDetailName;
    this.tvProductDetailPriceLeft = tvProductDetailPriceLeft;
    this.tvProductDetailPriceMid = tvProductDetailPriceMid;
    this.tvProductDetailPriceNumLeft = tvProductDetailPriceNumLeft;
    this.tvProductDetailPriceNumMid = tvProductDetailPriceNumMid;
    this.tvProductDetailPriceNumRight = tvProductDetailPriceNumRight;
    this.tvProductDetailPriceRight = tvProductDetailPriceRight;
    this.tvProductDetailPriceUnitLeft = tvProductDetailPriceUnitLeft;
    this.tvProductDetailPriceUnitMid = tvProductDetailPriceUnitMid;
    this.tvProductDetailPriceUnitRight = tvProductDetailPriceUnitRight;
    this.vLine = vLine;
    this.webLayoutProductDetail = webLayoutProductDetail;
  }

  /**
   * Returns the view that bind received. After inflate with attachToParent false, this root is not
   * in any parent yet and the caller must add it somewhere.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root element's layout_ attributes get no
   * LayoutParams from a parent.
   */
  @NonNull
  public static SellerActivityForeignTradeProductPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because with true the method calls
   * addView on it.
   */
  @NonNull
  public static SellerActivityForeignTradeProductPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build LayoutParams that
    // suit the parent without adding the view. The returned View is therefore the inflated layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.seller_activity_foreign_trade_product_preview, parent, false);
    // addView runs before bind. If bind then throws for a missing id, the inflated tree stays
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its resource id into id before searching. When a search returns null and
   * breaks out, id names exactly that view, and the code after the block turns it into the
   * exception message. The return inside the block is reached only when all 36 lookups succeed.
   */
  @NonNull
  public static SellerActivityForeignTradeProductPreviewBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one leaves the block.
    int id;
    // The label lets every failed check jump to one shared error path with a plain break, instead
    // of repeating a throw at each check.
    missingId: {
      // Example: banner_product_detail exists but home_page_float_up does not. The first check
      // passes, the second breaks with id equal to R.id.home_page_float_up, and the message ends
      // with that resource's name.
      id = R.id.banner_product_detail;
      BannerPager bannerProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (bannerProductDetail == null) {
        break missingId;
      }

      id = R.id.home_page_float_up;
      FloatingUpButton homePageFloatUp = ViewBindings.findChildViewById(rootView, id);
      if (homePageFloatUp == null) {
        break missingId;
      }

      id = R.id.item_numb;
      AppCompatTextView itemNumb = ViewBindings.findChildViewById(rootView, id);
      if (itemNumb == null) {
        break missingId;
      }

      id = R.id.iv_product_detail;
      ImageView ivProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivProductDetail == null) {
        break missingId;
      }

      id = R.id.iv_product_detail_buy_product;
      TextBanner ivProductDetailBuyProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProductDetailBuyProduct == null) {
        break missingId;
      }

      id = R.id.iv_product_detail_toolbar_back;
      ImageView ivProductDetailToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivProductDetailToolbarBack == null) {
        break missingId;
      }

      id = R.id.ll_attributes;
      LinearLayout llAttributes = ViewBindings.findChildViewById(rootView, id);
      if (llAttributes == null) {
        break missingId;
      }

      id = R.id.ll_item_numb;
      LinearLayout llItemNumb = ViewBindings.findChildViewById(rootView, id);
      if (llItemNumb == null) {
        break missingId;
      }

      id = R.id.ll_marketable_country;
      LinearLayout llMarketableCountry = ViewBindings.findChildViewById(rootView, id);
      if (llMarketableCountry == null) {
        break missingId;
      }

      id = R.id.ll_packing_quantity;
      LinearLayout llPackingQuantity = ViewBindings.findChildViewById(rootView, id);
      if (llPackingQuantity == null) {
        break missingId;
      }

      id = R.id.ll_packing_size;
      LinearLayout llPackingSize = ViewBindings.findChildViewById(rootView, id);
      if (llPackingSize == null) {
        break missingId;
      }

      id = R.id.ll_packing_weight;
      LinearLayout llPackingWeight = ViewBindings.findChildViewById(rootView, id);
      if (llPackingWeight == null) {
        break missingId;
      }

      id = R.id.ll_product_detail_price_mid;
      LinearLayout llProductDetailPriceMid = ViewBindings.findChildViewById(rootView, id);
      if (llProductDetailPriceMid == null) {
        break missingId;
      }

      id = R.id.ll_product_detail_price_right;
      LinearLayout llProductDetailPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (llProductDetailPriceRight == null) {
        break missingId;
      }

      id = R.id.marketable_country;
      AppCompatTextView marketableCountry = ViewBindings.findChildViewById(rootView, id);
      if (marketableCountry == null) {
        break missingId;
      }

      id = R.id.packing_quantity;
      AppCompatTextView packingQuantity = ViewBindings.findChildViewById(rootView, id);
      if (packingQuantity == null) {
        break missingId;
      }

      id = R.id.packing_size;
      AppCompatTextView packingSize = ViewBindings.findChildViewById(rootView, id);
      if (packingSize == null) {
        break missingId;
      }

      id = R.id.packing_weight;
      AppCompatTextView packingWeight = ViewBindings.findChildViewById(rootView, id);
      if (packingWeight == null) {
        break missingId;
      }

      id = R.id.product_min_order;
      AppCompatTextView productMinOrder = ViewBindings.findChildViewById(rootView, id);
      if (productMinOrder == null) {
        break missingId;
      }

      id = R.id.scroll_product_detail;
      NestedScrollView scrollProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollProductDetail == null) {
        break missingId;
      }

      id = R.id.title_short;
      AppCompatTextView titleShort = ViewBindings.findChildViewById(rootView, id);
      if (titleShort == null) {
        break missingId;
      }

      id = R.id.toolbar_product_detail;
      MaterialToolbar toolbarProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProductDetail == null) {
        break missingId;
      }

      id = R.id.tv_banner_product_detail;
      TextView tvBannerProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerProductDetail == null) {
        break missingId;
      }

      id = R.id.tv_product_detail;
      TextView tvProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDetail == null) {
        break missingId;
      }

      id = R.id.tv_product_detail_name;
      TextView tvProductDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDetailName == null) {
        break missingId;
      }

      id = R.id.tv_product_detail_price_left;
      MediumBoldTextView tvProductDetailPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDetailPriceLeft == null) {
        break missingId;
      }

      id = R.id.tv_product_detail_price_mid;
      MediumBoldTextView tvProductDetailPriceMid = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDetailPriceMid == null) {
        break missingId;
      }

      id = R.id.tv_product_detail_price_num_left;
      TextView tvProductDetailPriceNumLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDetailPriceNumLeft == null) {
        break missingId;
      }

      id = R.id.tv_product_detail_price_num_mid;
      TextView tvProductDetailPriceNumMid = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDetailPriceNumMid == null) {
        break missingId;
      }

      id = R.id.tv_product_detail_price_num_right;
      TextView tvProductDetailPriceNumRight = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDetailPriceNumRight == null) {
        break missingId;
      }

      id = R.id.tv_product_detail_price_right;
      MediumBoldTextView tvProductDetailPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDetailPriceRight == null) {
        break missingId;
      }

      id = R.id.tv_product_detail_price_unit_left;
      TextView tvProductDetailPriceUnitLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDetailPriceUnitLeft == null) {
        break missingId;
      }

      id = R.id.tv_product_detail_price_unit_mid;
      TextView tvProductDetailPriceUnitMid = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDetailPriceUnitMid == null) {
        break missingId;
      }

      id = R.id.tv_product_detail_price_unit_right;
      TextView tvProductDetailPriceUnitRight = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDetailPriceUnitRight == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.webLayout_product_detail;
      FrameLayout webLayoutProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (webLayoutProductDetail == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child was found. A root of another type
      // therefore fails here with ClassCastException, not with the missing-view message.
      return new SellerActivityForeignTradeProductPreviewBinding((ConstraintLayout) rootView,
          bannerProductDetail, homePageFloatUp, itemNumb, ivProductDetail, ivProductDetailBuyProduct,
          ivProductDetailToolbarBack, llAttributes, llItemNumb, llMarketableCountry,
          llPackingQuantity, llPackingSize, llPackingWeight, llProductDetailPriceMid,
          llProductDetailPriceRight, marketableCountry, packingQuantity, packingSize, packingWeight,
          productMinOrder, scrollProductDetail, titleShort, toolbarProductDetail,
          tvBannerProductDetail, tvProductDetail, tvProductDetailName, tvProductDetailPriceLeft,
          tvProductDetailPriceMid, tvProductDetailPriceNumLeft, tvProductDetailPriceNumMid,
          tvProductDetailPriceNumRight, tvProductDetailPriceRight, tvProductDetailPriceUnitLeft,
          tvProductDetailPriceUnitMid, tvProductDetailPriceUnitRight, vLine, webLayoutProductDetail);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException from bind, or from inflate through bind,
    // not as a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
