/*
 * Binds the views of the buyer_activity_footprint layout: two RecyclerViews (rv_history and
 * rv_recommend), a SmartRefreshLayout, and back, clear_footprint, more and title. inflate inflates
 * the layout detached and passes its root to bind. bind looks up the seven IDs in order, returns a
 * binding only when all are present, and otherwise throws a NullPointerException naming the first
 * missing one.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ellatia.buyer.R;

public final class BuyerActivityFootprintBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView clearFootprint;

  @NonNull
  public final AppCompatTextView more;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * One of two RecyclerViews in this layout; both rv_history and rv_recommend must exist for bind
   * to succeed.
   */
  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; instances come only from bind once all seven views are found.
   */
  private BuyerActivityFootprintBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatImageView clearFootprint,
      @NonNull AppCompatTextView more, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvHistory, @NonNull RecyclerView rvRecommend,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.clearFootprint = clearFootprint;
    this.more = more;
    this.refreshLayout = refreshLayout;
    this.rvHistory = rvHistory;
    this.rvRecommend = rvRecommend;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static BuyerActivityFootprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivityFootprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and attached manually afterwards, so bind works on the layout's own
    // root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.buyer_activity_footprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivityFootprintBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks from this block to the throw below; success falls through to the
    // return.
    missingId: {
      // id is set ahead of each lookup so it holds the failing ID after a break, e.g.
      // R.id.refresh_layout when back, clear_footprint and more were found.
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear_footprint;
      AppCompatImageView clearFootprint = ViewBindings.findChildViewById(rootView, id);
      if (clearFootprint == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatTextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All seven views are non-null at this point. The root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new BuyerActivityFootprintBinding((LinearLayout) rootView, back, clearFootprint, more,
          refreshLayout, rvHistory, rvRecommend, title);
    }
    // Converts the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
