/*
 * Binds the views of the seller_fragment_foreign_trade_product layout to typed final fields, so
 * callers reach them without repeated id lookups. Both inflate overloads end in bind, and a caller
 * that already has the inflated root can call bind directly. bind looks up each required child id
 * in a fixed order. It then either builds the binding or throws with the resource name of the
 * first id it could not find. The layout's root must be a RelativeLayout, because bind casts it to
 * one.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ellatia.seller.R;

public final class SellerFragmentForeignTradeProductBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out only through getRoot; it is the view a fragment
   * returns as its content.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final CheckedTextView ctvProductSelectAll;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llRefreshLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvProductDelete;

  @NonNull
  public final TextView tvProductProductState;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private SellerFragmentForeignTradeProductBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull CheckedTextView ctvProductSelectAll,
      @NonNull ImageView emptyImage, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llRefreshLayout, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvProductDelete,
      @NonNull TextView tvProductProductState) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.ctvProductSelectAll = ctvProductSelectAll;
    this.emptyImage = emptyImage;
    this.llEmpty = llEmpty;
    this.llRefreshLayout = llRefreshLayout;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.tvProductDelete = tvProductDelete;
    this.tvProductProductState = tvProductProductState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerFragmentForeignTradeProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerFragmentForeignTradeProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the inflated root itself rather than
    // the parent; the parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.seller_fragment_foreign_trade_product, parent, false);
    // When attaching is requested, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerFragmentForeignTradeProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so breaking out of this labelled block
    // leaves id naming the first view not found; if ctv_product_select_all is absent, for example,
    // the search stops there and the later ids are never tried.
    missingId: {
      id = R.id.bottom_layout;
      // The result is typed by the variable it lands in, so a view with this id but of another
      // class throws ClassCastException here instead of yielding null.
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ctv_product_select_all;
      CheckedTextView ctvProductSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ctvProductSelectAll == null) {
        break missingId;
      }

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

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_product_delete;
      TextView tvProductDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDelete == null) {
        break missingId;
      }

      id = R.id.tv_product_product_state;
      TextView tvProductProductState = ViewBindings.findChildViewById(rootView, id);
      if (tvProductProductState == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root view is not a RelativeLayout.
      return new SellerFragmentForeignTradeProductBinding((RelativeLayout) rootView, bottomLayout,
          ctvProductSelectAll, emptyImage, llEmpty, llRefreshLayout, recycler, refreshLayout,
          tvProductDelete, tvProductProductState);
    }
    // getResourceName turns the failing int id into its full package:type/entry name, so the
    // exception message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
