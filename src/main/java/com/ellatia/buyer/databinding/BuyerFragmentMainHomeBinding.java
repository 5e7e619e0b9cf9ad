/*
 * Binds the buyer home screen layout to typed, final references for its twenty-two named child
 * views, so callers reach each view without doing their own id lookups. Both inflate overloads
 * build the tree from buyer_fragment_main_home and hand its root to bind. bind looks every child
 * up by id in a fixed order and passes the root and all results to the private constructor. No
 * lookup is optional: the first id not found stops binding with a NullPointerException that names
 * it. Because every reference is final, an instance stays tied to the one view tree it was bound
 * to.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ellatia.buyer.R;
import com.ellatia.buyer.ui.widget.DynamicHeightImageView;
import com.ellatia.common.ui.widgets.FloatingUpButton;
import com.ellatia.common.ui.widgets.banner.BannerLayout;

/**
 * Implementing ViewBinding lets code that holds any binding reach the top view through getRoot
 * without knowing this layout's fields.
 */
public final class BuyerFragmentMainHomeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed to ConstraintLayout;
   * bind casts whatever root it receives to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the child with the matching id found in bind; all are final and
   * non-null, so a field refers to the same view for the binding's whole life.
   */
  @NonNull
  public final LinearLayout advContainer;

  @NonNull
  public final DynamicHeightImageView advLarge;

  @NonNull
  public final AppCompatImageView advSmallDown;

  @NonNull
  public final AppCompatImageView advSmallUp;

  @NonNull
  public final BannerLayout banner;

  @NonNull
  public final RelativeLayout beltContainer;

  @NonNull
  public final AppCompatImageView bgHeader;

  @NonNull
  public final FloatingUpButton floatUpButton;

  @NonNull
  public final RelativeLayout historyContainer;

  @NonNull
  public final LinearLayout justForYouContainer;

  @NonNull
  public final AppCompatImageView moreBelt;

  @NonNull
  public final AppCompatImageView moreHistoryRecommend;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHistoryRecommend;

  @NonNull
  public final RecyclerView rvIndustry;

  @NonNull
  public final RecyclerView rvJustForYou;

  @NonNull
  public final RecyclerView rvRecommendSupplier;

  @NonNull
  public final RecyclerView rvService;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final LinearLayout sellerContainer;

  @NonNull
  public final AppCompatImageView switchToSeller;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor only stores them and does no lookups.
   */
  private BuyerFragmentMainHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout advContainer, @NonNull DynamicHeightImageView advLarge,
      @NonNull AppCompatImageView advSmallDown, @NonNull AppCompatImageView advSmallUp,
      @NonNull BannerLayout banner, @NonNull RelativeLayout beltContainer,
      @NonNull AppCompatImageView bgHeader, @NonNull FloatingUpButton floatUpButton,
      @NonNull RelativeLayout historyContainer, @NonNull LinearLayout justForYouContainer,
      @NonNull AppCompatImageView moreBelt, @NonNull AppCompatImageView moreHistoryRecommend,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvHistoryRecommend,
      @NonNull RecyclerView rvIndustry, @NonNull RecyclerView rvJustForYou,
      @NonNull RecyclerView rvRecommendSupplier, @NonNull RecyclerView rvService,
      @NonNull NestedScrollView scrollView, @NonNull RelativeLayout searchBar,
      @NonNull LinearLayout sellerContainer, @NonNull AppCompatImageView switchToSeller) {
    this.rootView = rootView;
    this.advContainer = advContainer;
    this.advLarge = advLarge;
    this.advSmallDown = advSmallDown;
    this.advSmallUp = advSmallUp;
    this.banner = banner;
    this.beltContainer = beltContainer;
    this.bgHeader = bgHeader;
    this.floatUpButton = floatUpButton;
    this.historyContainer = historyContainer;
    this.justForYouContainer = justForYouContainer;
    this.moreBelt = moreBelt;
    this.moreHistoryRecommend = moreHistoryRecommend;
    this.refreshLayout = refreshLayout;
    this.rvHistoryRecommend = rvHistoryRecommend;
    this.rvIndustry = rvIndustry;
    this.rvJustForYou = rvJustForYou;
    this.rvRecommendSupplier = rvRecommendSupplier;
    this.rvService = rvService;
    this.scrollView = scrollView;
    this.searchBar = searchBar;
    this.sellerContainer = sellerContainer;
    this.switchToSeller = switchToSeller;
  }

  /**
   * Returns the view bind received, the ancestor of every bound child and the one to place in a
   * window or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; without a parent the inflater has nothing to build
   * the root's layout parameters from, so those are left to whatever container later adds the
   * view.
   */
  @NonNull
  public static BuyerFragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerFragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand below, so the view is added at most once;
    // the parent is still given so the inflater can create layout parameters for the root. When
    // attachToParent is true, parent must not be null, because it is dereferenced.
    View root = inflater.inflate(R.layout.buyer_fragment_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout lacking any required id fails at inflation time
    // instead of on first use of a field.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere; rootView must be a ConstraintLayout, or the cast at
   * the end fails with ClassCastException after all lookups succeed.
   */
  @NonNull
  public static BuyerFragmentMainHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching, so after a break id still names the view that was
    // not found; for example, if adv_large is absent, id ends as R.id.adv_large and the twenty
    // later lookups never run.
    missingId: {
      id = R.id.adv_container;
      // findChildViewById searches the views below rootView and returns null when none has the id;
      // its result is cast by assignment, so a view of another class under this id throws
      // ClassCastException here rather than breaking out.
      LinearLayout advContainer = ViewBindings.findChildViewById(rootView, id);
      if (advContainer == null) {
        break missingId;
      }

      id = R.id.adv_large;
      DynamicHeightImageView advLarge = ViewBindings.findChildViewById(rootView, id);
      if (advLarge == null) {
        break missingId;
      }

      id = R.id.adv_small_down;
      AppCompatImageView advSmallDown = ViewBindings.findChildViewById(rootView, id);
      if (advSmallDown == null) {
        break missingId;
      }

      id = R.id.adv_small_up;
      AppCompatImageView advSmallUp = ViewBindings.findChildViewById(rootView, id);
      if (advSmallUp == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.belt_container;
      RelativeLayout beltContainer = ViewBindings.findChildViewById(rootView, id);
      if (beltContainer == null) {
        break missingId;
      }

      id = R.id.bg_header;
      AppCompatImageView bgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgHeader == null) {
        break missingId;
      }

      id = R.id.float_up_button;
      FloatingUpButton floatUpButton = ViewBindings.findChildViewById(rootView, id);
      if (floatUpButton == null) {
        break missingId;
      }

      id = R.id.history_container;
      RelativeLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      id = R.id.just_for_you_container;
      LinearLayout justForYouContainer = ViewBindings.findChildViewById(rootView, id);
      if (justForYouContainer == null) {
        break missingId;
      }

      id = R.id.more_belt;
      AppCompatImageView moreBelt = ViewBindings.findChildViewById(rootView, id);
      if (moreBelt == null) {
        break missingId;
      }

      id = R.id.more_history_recommend;
      AppCompatImageView moreHistoryRecommend = ViewBindings.findChildViewById(rootView, id);
      if (moreHistoryRecommend == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_history_recommend;
      RecyclerView rvHistoryRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryRecommend == null) {
        break missingId;
      }

      id = R.id.rv_industry;
      RecyclerView rvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (rvIndustry == null) {
        break missingId;
      }

      id = R.id.rv_just_for_you;
      RecyclerView rvJustForYou = ViewBindings.findChildViewById(rootView, id);
      if (rvJustForYou == null) {
        break missingId;
      }

      id = R.id.rv_recommend_supplier;
      RecyclerView rvRecommendSupplier = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendSupplier == null) {
        break missingId;
      }

      id = R.id.rv_service;
      RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
      if (rvService == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.seller_container;
      LinearLayout sellerContainer = ViewBindings.findChildViewById(rootView, id);
      if (sellerContainer == null) {
        break missingId;
      }

      id = R.id.switch_to_seller;
      AppCompatImageView switchToSeller = ViewBindings.findChildViewById(rootView, id);
      if (switchToSeller == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view.
      return new BuyerFragmentMainHomeBinding((ConstraintLayout) rootView, advContainer, advLarge,
          advSmallDown, advSmallUp, banner, beltContainer, bgHeader, floatUpButton,
          historyContainer, justForYouContainer, moreBelt, moreHistoryRecommend, refreshLayout,
          rvHistoryRecommend, rvIndustry, rvJustForYou, rvRecommendSupplier, rvService, scrollView,
          searchBar, sellerContainer, switchToSeller);
    }
    // Turns the numeric id into its full package:type/entry resource name so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding; there is no null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
