/*
 * Inflates or wraps the inquiry list-item layout and holds typed references to its nine named
 * child views, so an adapter can fill them without repeated lookups. Both inflate overloads end in
 * bind, and bind is the only path that builds an instance; the private constructor just stores
 * what bind found. bind checks the views in a fixed order and throws on the first id that is
 * absent, so a layout missing any of them fails at bind time rather than later when a field is
 * used. The layout's root must be a LinearLayout, since bind casts to it.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.RoundCornerImageView;

public final class BuyerAdapterMyInquiryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same LinearLayout that bind
   * was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView chatNow;

  @NonNull
  public final TextView factoryName;

  @NonNull
  public final RoundCornerImageView picProduct;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView readStatus;

  @NonNull
  public final TextView replyTips;

  @NonNull
  public final TextView sendTime;

  /**
   * Declared as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View viewLine;

  private BuyerAdapterMyInquiryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView chatNow, @NonNull TextView factoryName,
      @NonNull RoundCornerImageView picProduct, @NonNull TextView productName,
      @NonNull TextView productPrice, @NonNull TextView readStatus, @NonNull TextView replyTips,
      @NonNull TextView sendTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.chatNow = chatNow;
    this.factoryName = factoryName;
    this.picProduct = picProduct;
    this.productName = productName;
    this.productPrice = productPrice;
    this.readStatus = readStatus;
    this.replyTips = replyTips;
    this.sendTime = sendTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterMyInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is inflated without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterMyInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params here and bind always receives the layout's own root rather than the parent. If
    // attachToParent is true, parent must not be null, because addView is called on it below.
    View root = inflater.inflate(R.layout.buyer_adapter_my_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterMyInquiryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // Each step stores its id before the lookup, so after a break id names the view that was not
    // found. For example, with chat_now present and factory_name absent, the message reports
    // factory_name and the later views are never checked.
    missingId: {
      id = R.id.chat_now;
      AppCompatTextView chatNow = ViewBindings.findChildViewById(rootView, id);
      if (chatNow == null) {
        break missingId;
      }

      id = R.id.factory_name;
      TextView factoryName = ViewBindings.findChildViewById(rootView, id);
      if (factoryName == null) {
        break missingId;
      }

      id = R.id.pic_product;
      RoundCornerImageView picProduct = ViewBindings.findChildViewById(rootView, id);
      if (picProduct == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.read_status;
      TextView readStatus = ViewBindings.findChildViewById(rootView, id);
      if (readStatus == null) {
        break missingId;
      }

      id = R.id.reply_tips;
      TextView replyTips = ViewBindings.findChildViewById(rootView, id);
      if (replyTips == null) {
        break missingId;
      }

      id = R.id.send_time;
      TextView sendTime = ViewBindings.findChildViewById(rootView, id);
      if (sendTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new BuyerAdapterMyInquiryBinding((LinearLayout) rootView, chatNow, factoryName,
          picProduct, productName, productPrice, readStatus, replyTips, sendTime, viewLine);
    }
    // getResourceName gives the full resource name of the failing id, in package:type/entry form,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
