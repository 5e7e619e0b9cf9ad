/*
 * Binds the views of the seller_home_page_fragment_foreign_trade_inquiries layout, whose root is a
 * LinearLayout, to typed fields so callers can reach them without doing their own lookups. Both
 * inflate overloads inflate the layout and hand the new root to bind, and bind can also be called
 * directly on a tree inflated elsewhere. bind looks up nine child views by id in a fixed order and
 * builds the instance only when every one is found; otherwise it throws, naming the first missing
 * id. Each field is final and set once, so the binding stays tied to the tree it was built from.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.ellatia.seller.R;

/**
 * The constructor is private, so bind is the only source of instances, and bind calls the
 * constructor only after all nine lookups succeed.
 */
public final class SellerHomePageFragmentForeignTradeInquiriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContactPhone;

  @NonNull
  public final ImageView ivContactWeixi;

  @NonNull
  public final ImageView ivForeignTradeSources;

  @NonNull
  public final ImageView ivOpenIndustrialBeltMembership;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FrameLayout vMask;

  @NonNull
  public final View vOpenIndustrialBeltMembership;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores each reference unchanged. The argument order must match the call in bind: four
   * neighbours share the ImageView type, so a swapped pair would still compile.
   */
  private SellerHomePageFragmentForeignTradeInquiriesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContactPhone, @NonNull ImageView ivContactWeixi,
      @NonNull ImageView ivForeignTradeSources, @NonNull ImageView ivOpenIndustrialBeltMembership,
      @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolbar, @NonNull FrameLayout vMask,
      @NonNull View vOpenIndustrialBeltMembership, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivContactPhone = ivContactPhone;
    this.ivContactWeixi = ivContactWeixi;
    this.ivForeignTradeSources = ivForeignTradeSources;
    this.ivOpenIndustrialBeltMembership = ivOpenIndustrialBeltMembership;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.vMask = vMask;
    this.vOpenIndustrialBeltMembership = vOpenIndustrialBeltMembership;
    this.viewPager = viewPager;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * members on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerHomePageFragmentForeignTradeInquiriesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // parameters, and the view is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerHomePageFragmentForeignTradeInquiriesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent. A given parent then only supplies matching layout parameters, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.seller_home_page_fragment_foreign_trade_inquiries, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerHomePageFragmentForeignTradeInquiriesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order, so when several views are missing the message names the
      // earliest. With tab_layout and view_pager both absent, the block exits at tab_layout and
      // view_pager is never searched.
      id = R.id.iv_contact_phone;
      ImageView ivContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivContactPhone == null) {
        break missingId;
      }

      id = R.id.iv_contact_weixi;
      ImageView ivContactWeixi = ViewBindings.findChildViewById(rootView, id);
      if (ivContactWeixi == null) {
        break missingId;
      }

      id = R.id.iv_foreign_trade_sources;
      ImageView ivForeignTradeSources = ViewBindings.findChildViewById(rootView, id);
      if (ivForeignTradeSources == null) {
        break missingId;
      }

      id = R.id.iv_open_industrial_belt_membership;
      ImageView ivOpenIndustrialBeltMembership = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenIndustrialBeltMembership == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_mask;
      FrameLayout vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.v_open_industrial_belt_membership;
      View vOpenIndustrialBeltMembership = ViewBindings.findChildViewById(rootView, id);
      if (vOpenIndustrialBeltMembership == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a LinearLayout, even
      // if all nine children were found.
      return new SellerHomePageFragmentForeignTradeInquiriesBinding((LinearLayout) rootView,
          ivContactPhone, ivContactWeixi, ivForeignTradeSources, ivOpenIndustrialBeltMembership,
          tabLayout, toolbar, vMask, vOpenIndustrialBeltMembership, viewPager);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
