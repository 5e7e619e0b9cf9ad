/*
 * Holds typed references to the views of the buyer_activity_my_rfq_detail layout, so a screen can
 * use them without repeated id lookups. Either inflate overload creates the layout and hands its
 * root to bind. bind resolves fourteen child views by id in a fixed order and passes them, with
 * the root, to the private constructor. If any child is absent, bind stops at the first one and
 * throws with that view's resource name, so a returned instance has every field set.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.ellatia.buyer.ui.widget.SimpleImageRecyclerView;
import com.ellatia.common.ui.widgets.MarqueeTextView;

public final class BuyerActivityMyRfqDetailBinding implements ViewBinding {
  /**
   * The inflated root, kept private and reached only through getRoot, typed as LinearLayout
   * because bind casts it to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView closeOrRepublish;

  @NonNull
  public final AppCompatTextView createTime;

  @NonNull
  public final AppCompatTextView deliveryDate;

  @NonNull
  public final ImageView ivGoto;

  @NonNull
  public final AppCompatTextView quantity;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout replyTips;

  @NonNull
  public final AppCompatTextView rfqDesc;

  @NonNull
  public final SimpleImageRecyclerView rfqRecyclerView;

  @NonNull
  public final MarqueeTextView rfqStatus;

  @NonNull
  public final AppCompatTextView rfqTitle;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private so instances come only from bind, which has already checked that each view argument
   * was found.
   */
  private BuyerActivityMyRfqDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatTextView closeOrRepublish,
      @NonNull AppCompatTextView createTime, @NonNull AppCompatTextView deliveryDate,
      @NonNull ImageView ivGoto, @NonNull AppCompatTextView quantity,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout replyTips,
      @NonNull AppCompatTextView rfqDesc, @NonNull SimpleImageRecyclerView rfqRecyclerView,
      @NonNull MarqueeTextView rfqStatus, @NonNull AppCompatTextView rfqTitle,
      @NonNull RecyclerView rvReply, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.closeOrRepublish = closeOrRepublish;
    this.createTime = createTime;
    this.deliveryDate = deliveryDate;
    this.ivGoto = ivGoto;
    this.quantity = quantity;
    this.refreshLayout = refreshLayout;
    this.replyTips = replyTips;
    this.rfqDesc = rfqDesc;
    this.rfqRecyclerView = rfqRecyclerView;
    this.rfqStatus = rfqStatus;
    this.rfqTitle = rfqTitle;
    this.rvReply = rvReply;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerActivityMyRfqDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means layout params from the XML root are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivityMyRfqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for it; attach is false so inflate
    // returns the inflated root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.buyer_activity_my_rfq_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivityMyRfqDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed, and the
    // code after this block turns it into the error; with several views missing, only the first in
    // this order is reported.
    missingId: {
      id = R.id.back;
      // findChildViewById is generic, so its result is cast to the declared type here; a view with
      // this id but of another class throws ClassCastException instead of reaching the null check.
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close_or_republish;
      AppCompatTextView closeOrRepublish = ViewBindings.findChildViewById(rootView, id);
      if (closeOrRepublish == null) {
        break missingId;
      }

      id = R.id.create_time;
      AppCompatTextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.delivery_date;
      AppCompatTextView deliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDate == null) {
        break missingId;
      }

      id = R.id.iv_goto;
      ImageView ivGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoto == null) {
        break missingId;
      }

      id = R.id.quantity;
      AppCompatTextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.reply_tips;
      LinearLayout replyTips = ViewBindings.findChildViewById(rootView, id);
      if (replyTips == null) {
        break missingId;
      }

      id = R.id.rfq_desc;
      AppCompatTextView rfqDesc = ViewBindings.findChildViewById(rootView, id);
      if (rfqDesc == null) {
        break missingId;
      }

      id = R.id.rfq_recycler_view;
      SimpleImageRecyclerView rfqRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rfqRecyclerView == null) {
        break missingId;
      }

      id = R.id.rfq_status;
      MarqueeTextView rfqStatus = ViewBindings.findChildViewById(rootView, id);
      if (rfqStatus == null) {
        break missingId;
      }

      id = R.id.rfq_title;
      AppCompatTextView rfqTitle = ViewBindings.findChildViewById(rootView, id);
      if (rfqTitle == null) {
        break missingId;
      }

      id = R.id.rv_reply;
      RecyclerView rvReply = ViewBindings.findChildViewById(rootView, id);
      if (rvReply == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast needs the layout's root element
      // to be a LinearLayout.
      return new BuyerActivityMyRfqDetailBinding((LinearLayout) rootView, back, closeOrRepublish,
          createTime, deliveryDate, ivGoto, quantity, refreshLayout, replyTips, rfqDesc,
          rfqRecyclerView, rfqStatus, rfqTitle, rvReply, title);
    }
    // getResourceName gives a string of the form package:type/entry, so a missing rv_reply shows
    // up in the message ending with id/rv_reply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
