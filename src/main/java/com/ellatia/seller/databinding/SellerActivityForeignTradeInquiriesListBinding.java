/*
 * Gives typed access to the views of the seller_activity_foreign_trade_inquiries_list layout,
 * including a RecyclerView and a SmartRefreshLayout. A caller enters through either inflate
 * overload or passes an existing root to bind. bind looks up ten child views in a fixed order and
 * builds the instance only if every one is found. Otherwise it throws a NullPointerException
 * naming the first missing id. Each field is a final reference into the inflated tree, so any
 * change made through a field shows on screen in the same view.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ellatia.seller.R;

public final class SellerActivityForeignTradeInquiriesListBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout, which throws ClassCastException
   * for a root of any other type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llStstus;

  @NonNull
  public final LinearLayout llUnread;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout srRefresh;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvReplied;

  @NonNull
  public final TextView tvUnread;

  @NonNull
  public final TextView tvUnreadNum;

  /**
   * Reachable only from bind, so every instance holds ten non-null children plus the root.
   */
  private SellerActivityForeignTradeInquiriesListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyImage, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llStstus,
      @NonNull LinearLayout llUnread, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout srRefresh, @NonNull TextView tvAll, @NonNull TextView tvReplied,
      @NonNull TextView tvUnread, @NonNull TextView tvUnreadNum) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.llEmpty = llEmpty;
    this.llStstus = llStstus;
    this.llUnread = llUnread;
    this.recycler = recycler;
    this.srRefresh = srRefresh;
    this.tvAll = tvAll;
    this.tvReplied = tvReplied;
    this.tvUnread = tvUnread;
    this.tvUnreadNum = tvUnreadNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached; the caller attaches it where needed.
   */
  @NonNull
  public static SellerActivityForeignTradeInquiriesListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is told not to attach, so it returns the inflated root; attaching, when asked,
   * is done by addView afterwards. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static SellerActivityForeignTradeInquiriesListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seller_activity_foreign_trade_inquiries_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerActivityForeignTradeInquiriesListBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported below.
    int id;
    // ViewBindings.findChildViewById searches below rootView and returns null when no child
    // carries the id. Each null breaks here with id set. For example, if sr_refresh is absent, the
    // first five lookups succeed and the sixth breaks with id equal to R.id.sr_refresh.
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

      id = R.id.ll_ststus;
      LinearLayout llStstus = ViewBindings.findChildViewById(rootView, id);
      if (llStstus == null) {
        break missingId;
      }

      id = R.id.ll_unread;
      LinearLayout llUnread = ViewBindings.findChildViewById(rootView, id);
      if (llUnread == null) {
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

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_replied;
      TextView tvReplied = ViewBindings.findChildViewById(rootView, id);
      if (tvReplied == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      id = R.id.tv_unread_num;
      TextView tvUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadNum == null) {
        break missingId;
      }

      // Argument order mirrors the constructor; four are TextView and three are LinearLayout, so a
      // swap would still compile.
      return new SellerActivityForeignTradeInquiriesListBinding((LinearLayout) rootView, emptyImage,
          llEmpty, llStstus, llUnread, recycler, srRefresh, tvAll, tvReplied, tvUnread, tvUnreadNum);
    }
    // Builds the message from the resource name of the failing id; getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
