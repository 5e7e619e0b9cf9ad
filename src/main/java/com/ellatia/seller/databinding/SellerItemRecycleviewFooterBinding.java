/*
 * Binds the footer item layout and exposes its single text view. Both inflate methods pass the
 * inflated root to bind, which finds that text view by id and otherwise throws
 * NullPointerException naming it.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

/**
 * A view binding class for layout seller_item_recycleview_footer.xml.<p>
 * 上拉加载更多底部
 */
public final class SellerItemRecycleviewFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** 加载控件 */
  @NonNull
  public final TextView tvItemRecycleviewFoot;

  private SellerItemRecycleviewFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemRecycleviewFoot) {
    this.rootView = rootView;
    this.tvItemRecycleviewFoot = tvItemRecycleviewFoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerItemRecycleviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerItemRecycleviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the footer's own root for bind; when attachToParent is true, the
    // root is added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.seller_item_recycleview_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerItemRecycleviewFooterBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, a break here can only mean tv_item_recycleview_foot is absent, and
    // id already holds it for the message below.
    missingId: {
      id = R.id.tv_item_recycleview_foot;
      TextView tvItemRecycleviewFoot = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRecycleviewFoot == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after the lookup succeeds, so a root of another type
      // throws ClassCastException, not the missing-view error.
      return new SellerItemRecycleviewFooterBinding((LinearLayout) rootView, tvItemRecycleviewFoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
