/*
 * Binds the shop search results layout to typed references for nine child views under a
 * LinearLayout root, including an editable search input, price sorting views and a RecyclerView
 * inside a SmartRefreshLayout. inflate loads the layout resource, attaches it to a parent only
 * when asked, and forwards the root to bind. bind finds each id in turn and builds the holder only
 * once all nine are present; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ellatia.buyer.R;

/**
 * Implements ViewBinding so the root is reachable through getRoot as a LinearLayout.
 */
public final class BuyerActivityShopDetailSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final TextView mostRecent;

  @NonNull
  public final TextView price;

  /**
   * A plain ImageView, while back and search are AppCompatImageView.
   */
  @NonNull
  public final ImageView priceIcon;

  /**
   * A LinearLayout, held apart from the price text and the priceIcon image.
   */
  @NonNull
  public final LinearLayout priceSort;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView search;

  /**
   * An AppCompatEditText, so text can be typed into and read from it, unlike the AppCompatTextView
   * bound under the same id name on the shop detail screen.
   */
  @NonNull
  public final AppCompatEditText searchInput;

  /**
   * Private, so every field is set only from views that bind has already found.
   */
  private BuyerActivityShopDetailSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull TextView mostRecent, @NonNull TextView price,
      @NonNull ImageView priceIcon, @NonNull LinearLayout priceSort,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatImageView search, @NonNull AppCompatEditText searchInput) {
    this.rootView = rootView;
    this.back = back;
    this.mostRecent = mostRecent;
    this.price = price;
    this.priceIcon = priceIcon;
    this.priceSort = priceSort;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerActivityShopDetailSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are created for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivityShopDetailSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root itself is returned; parent must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.buyer_activity_shop_detail_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivityShopDetailSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in field order, with id assigned before each search; with price_icon and
    // search_input both missing, the block would end at price_icon, the fourth id, and report only
    // that one.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.most_recent;
      TextView mostRecent = ViewBindings.findChildViewById(rootView, id);
      if (mostRecent == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_icon;
      ImageView priceIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceIcon == null) {
        break missingId;
      }

      id = R.id.price_sort;
      LinearLayout priceSort = ViewBindings.findChildViewById(rootView, id);
      if (priceSort == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_input;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new BuyerActivityShopDetailSearchBinding((LinearLayout) rootView, back, mostRecent,
          price, priceIcon, priceSort, recyclerView, refreshLayout, search, searchInput);
    }
    // Builds the exception text from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
