/*
 * Gives typed access to the seller_dialog_foreign_trade_product_share layout: three LinearLayout
 * children and one TextView under a LinearLayout root. inflate turns the layout resource into
 * views, optionally adding them to a parent. bind then finds each child by ID beneath that root,
 * and only when all four exist does it build the binding through the private constructor. The
 * fields are final, so one binding stays tied to the view tree it was built from.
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

public final class SellerDialogForeignTradeProductShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llCopyLink, llMoreShare and llShareWechat are LinearLayouts found beneath the root by ID, not
   * the root itself.
   */
  @NonNull
  public final LinearLayout llCopyLink;

  @NonNull
  public final LinearLayout llMoreShare;

  @NonNull
  public final LinearLayout llShareWechat;

  @NonNull
  public final TextView tvCancel;

  private SellerDialogForeignTradeProductShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCopyLink, @NonNull LinearLayout llMoreShare,
      @NonNull LinearLayout llShareWechat, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llCopyLink = llCopyLink;
    this.llMoreShare = llMoreShare;
    this.llShareWechat = llShareWechat;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerDialogForeignTradeProductShareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot() in a dialog or container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerDialogForeignTradeProductShareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the later addView is the only attach step. A true
    // attachToParent requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.seller_dialog_foreign_trade_product_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The four IDs are checked in a fixed order, and that order decides which ID the error reports
   * when several are missing.
   */
  @NonNull
  public static SellerDialogForeignTradeProductShareBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.ll_copy_link;
      LinearLayout llCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (llCopyLink == null) {
        break missingId;
      }

      id = R.id.ll_more_share;
      LinearLayout llMoreShare = ViewBindings.findChildViewById(rootView, id);
      if (llMoreShare == null) {
        break missingId;
      }

      id = R.id.ll_share_wechat;
      LinearLayout llShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (llShareWechat == null) {
        break missingId;
      }

      // tv_cancel is searched only within this root, so the same ID used in other layouts does not
      // interfere.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new SellerDialogForeignTradeProductShareBinding((LinearLayout) rootView, llCopyLink,
          llMoreShare, llShareWechat, tvCancel);
    }
    // id holds the first ID not found. For example, with ll_copy_link present and ll_more_share
    // missing, the message names ll_more_share and ll_share_wechat is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
