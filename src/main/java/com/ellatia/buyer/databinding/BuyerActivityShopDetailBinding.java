/*
 * Binds the shop detail layout, whose root is a ConstraintLayout, to typed references for thirteen
 * child views, among them a TabLayout, a ViewPager2 and a RoundImageView from the app's common
 * widgets package. inflate loads the layout, adds it to a parent only on request, and passes the
 * root to bind. bind checks each id in sequence and builds the holder only when all are present. A
 * missing view ends binding with a NullPointerException naming the first absent id, so a partly
 * filled holder is never returned.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.RoundImageView;

/**
 * Implements ViewBinding, with getRoot returning the ConstraintLayout root instead of a plain
 * View.
 */
public final class BuyerActivityShopDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final RelativeLayout bottomContainer;

  /**
   * A plain TextView here, whereas the send-inquiry result layout binds its chat_now id as an
   * AppCompatTextView.
   */
  @NonNull
  public final TextView chatNow;

  @NonNull
  public final AppCompatImageView search;

  @NonNull
  public final RelativeLayout searchContainer;

  /**
   * An AppCompatTextView rather than an edit field; the shop detail search layout binds the same
   * id name as an AppCompatEditText.
   */
  @NonNull
  public final AppCompatTextView searchInput;

  /**
   * RoundImageView comes from the app's common widgets package, so that class must stay in the
   * layout under this id for the lookup to succeed.
   */
  @NonNull
  public final RoundImageView shopAvatar;

  @NonNull
  public final LinearLayout shopContainer;

  @NonNull
  public final TextView shopFollow;

  @NonNull
  public final TextView shopName;

  /**
   * tabLayout and viewPager are only held here; nothing in this class links them, so any pairing
   * is up to the code that uses the binding.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances exist only after bind has found all thirteen children and the root cast
   * has succeeded.
   */
  private BuyerActivityShopDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull RelativeLayout bottomContainer,
      @NonNull TextView chatNow, @NonNull AppCompatImageView search,
      @NonNull RelativeLayout searchContainer, @NonNull AppCompatTextView searchInput,
      @NonNull RoundImageView shopAvatar, @NonNull LinearLayout shopContainer,
      @NonNull TextView shopFollow, @NonNull TextView shopName, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout titleBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.bottomContainer = bottomContainer;
    this.chatNow = chatNow;
    this.search = search;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.shopAvatar = shopAvatar;
    this.shopContainer = shopContainer;
    this.shopFollow = shopFollow;
    this.shopName = shopName;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes produce no layout params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params while attachToRoot stays false, so the
    // returned view is the layout root and not the container; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.buyer_activity_shop_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivityShopDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If shop_avatar and view_pager were both absent, the block would be left at shop_avatar, the
    // seventh id checked, and only that id would appear in the message.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.chat_now;
      TextView chatNow = ViewBindings.findChildViewById(rootView, id);
      if (chatNow == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_container;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_input;
      AppCompatTextView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.shop_avatar;
      RoundImageView shopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shopAvatar == null) {
        break missingId;
      }

      id = R.id.shop_container;
      LinearLayout shopContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopContainer == null) {
        break missingId;
      }

      id = R.id.shop_follow;
      TextView shopFollow = ViewBindings.findChildViewById(rootView, id);
      if (shopFollow == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached after all thirteen lookups succeed; the cast requires the root to be a
      // ConstraintLayout, unlike the LinearLayout roots bound elsewhere in this package.
      return new BuyerActivityShopDetailBinding((ConstraintLayout) rootView, back, bottomContainer,
          chatNow, search, searchContainer, searchInput, shopAvatar, shopContainer, shopFollow,
          shopName, tabLayout, titleBar, viewPager);
    }
    // Resolves the failing int id to its resource name for the exception text; the label and this
    // local named missingId live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
