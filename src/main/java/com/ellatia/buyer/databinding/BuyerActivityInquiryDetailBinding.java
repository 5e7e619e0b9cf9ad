/*
 * Gives typed, final references to the inquiry detail screen's twenty-five views plus its
 * LinearLayout root. These cover the request, product, contact, seller reply, translation and
 * navigation parts of the screen. inflate builds the layout and hands the root to bind. bind looks
 * the views up one after another and returns a binding only when every lookup succeeds. Otherwise
 * it throws an exception naming the first absent view, so any field of a returned binding can be
 * used without a null check.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;
import com.ellatia.buyer.ui.widget.SimpleImageRecyclerView;
import com.ellatia.common.ui.widgets.RoundCornerImageView;

public final class BuyerActivityInquiryDetailBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind, and returned by getRoot without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final TextView chatNow;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView factoryName;

  @NonNull
  public final TextView inquiryNumb;

  @NonNull
  public final TextView mobileNumber;

  /**
   * Typed as ConstraintLayout, so the layout must keep this id on a ConstraintLayout or subclass;
   * bind casts the looked-up view to this type.
   */
  @NonNull
  public final ConstraintLayout productInfoContainer;

  @NonNull
  public final TextView productName;

  /**
   * RoundCornerImageView is a custom class. A plain ImageView under product_pic would fail the
   * cast in bind.
   */
  @NonNull
  public final RoundCornerImageView productPic;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView readStatus;

  @NonNull
  public final TextView replyContent;

  @NonNull
  public final TextView replyTips;

  @NonNull
  public final ImageView replyTipsPic;

  @NonNull
  public final TextView replyTranslate;

  @NonNull
  public final TextView reqContent;

  /**
   * rvPics and rvReplyPic are separate SimpleImageRecyclerView instances under distinct ids. Both
   * are required, so the layout must contain rv_reply_pic even where no reply images are shown.
   */
  @NonNull
  public final SimpleImageRecyclerView rvPics;

  @NonNull
  public final SimpleImageRecyclerView rvReplyPic;

  @NonNull
  public final LinearLayout sellerReplyContainer;

  @NonNull
  public final TextView sendTime;

  @NonNull
  public final TextView shipTo;

  /**
   * title and translate are typed as AppCompatTextView, so the views under those ids must be that
   * class or a subclass at run time.
   */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView translate;

  /**
   * Typed only as View, so any widget class may carry view_line without breaking the cast in bind.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which passes a view for every argument only after
   * all lookups have succeeded.
   */
  private BuyerActivityInquiryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull TextView chatNow, @NonNull TextView email,
      @NonNull TextView factoryName, @NonNull TextView inquiryNumb, @NonNull TextView mobileNumber,
      @NonNull ConstraintLayout productInfoContainer, @NonNull TextView productName,
      @NonNull RoundCornerImageView productPic, @NonNull TextView productPrice,
      @NonNull TextView quantity, @NonNull TextView readStatus, @NonNull TextView replyContent,
      @NonNull TextView replyTips, @NonNull ImageView replyTipsPic,
      @NonNull TextView replyTranslate, @NonNull TextView reqContent,
      @NonNull SimpleImageRecyclerView rvPics, @NonNull SimpleImageRecyclerView rvReplyPic,
      @NonNull LinearLayout sellerReplyContainer, @NonNull TextView sendTime,
      @NonNull TextView shipTo, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView translate, @NonNull View viewLine) {
    this.rootView = rootView;
    this.back = back;
    this.chatNow = chatNow;
    this.email = email;
    this.factoryName = factoryName;
    this.inquiryNumb = inquiryNumb;
    this.mobileNumber = mobileNumber;
    this.productInfoContainer = productInfoContainer;
    this.productName = productName;
    this.productPic = productPic;
    this.productPrice = productPrice;
    this.quantity = quantity;
    this.readStatus = readStatus;
    this.replyContent = replyContent;
    this.replyTips = replyTips;
    this.replyTipsPic = replyTipsPic;
    this.replyTranslate = replyTranslate;
    this.reqContent = reqContent;
    this.rvPics = rvPics;
    this.rvReplyPic = rvReplyPic;
    this.sellerReplyContainer = sellerReplyContainer;
    this.sendTime = sendTime;
    this.shipTo = shipTo;
    this.title = title;
    this.translate = translate;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerActivityInquiryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller owns placing the returned root, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivityInquiryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done separately below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.buyer_activity_inquiry_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout missing a required id
    // fails here on every inflate path.
    return bind(root);
  }

  @NonNull
  public static BuyerActivityInquiryDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so on a break it holds the id of the first view not
    // found. For example, if back, chat_now and email are found but factory_name is not, the
    // message names factory_name, and none of the twenty-one later lookups run.
    missingId: {
      id = R.id.back;
      // The generic result is cast on assignment. A view of a different class under this id throws
      // ClassCastException instead of taking the missing-view path.
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.chat_now;
      TextView chatNow = ViewBindings.findChildViewById(rootView, id);
      if (chatNow == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.factory_name;
      TextView factoryName = ViewBindings.findChildViewById(rootView, id);
      if (factoryName == null) {
        break missingId;
      }

      id = R.id.inquiry_numb;
      TextView inquiryNumb = ViewBindings.findChildViewById(rootView, id);
      if (inquiryNumb == null) {
        break missingId;
      }

      id = R.id.mobile_number;
      TextView mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.product_info_container;
      ConstraintLayout productInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (productInfoContainer == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_pic;
      RoundCornerImageView productPic = ViewBindings.findChildViewById(rootView, id);
      if (productPic == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.read_status;
      TextView readStatus = ViewBindings.findChildViewById(rootView, id);
      if (readStatus == null) {
        break missingId;
      }

      id = R.id.reply_content;
      TextView replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.reply_tips;
      TextView replyTips = ViewBindings.findChildViewById(rootView, id);
      if (replyTips == null) {
        break missingId;
      }

      id = R.id.reply_tips_pic;
      ImageView replyTipsPic = ViewBindings.findChildViewById(rootView, id);
      if (replyTipsPic == null) {
        break missingId;
      }

      id = R.id.reply_translate;
      TextView replyTranslate = ViewBindings.findChildViewById(rootView, id);
      if (replyTranslate == null) {
        break missingId;
      }

      id = R.id.req_content;
      TextView reqContent = ViewBindings.findChildViewById(rootView, id);
      if (reqContent == null) {
        break missingId;
      }

      id = R.id.rv_pics;
      SimpleImageRecyclerView rvPics = ViewBindings.findChildViewById(rootView, id);
      if (rvPics == null) {
        break missingId;
      }

      id = R.id.rv_reply_pic;
      SimpleImageRecyclerView rvReplyPic = ViewBindings.findChildViewById(rootView, id);
      if (rvReplyPic == null) {
        break missingId;
      }

      id = R.id.seller_reply_container;
      LinearLayout sellerReplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (sellerReplyContainer == null) {
        break missingId;
      }

      id = R.id.send_time;
      TextView sendTime = ViewBindings.findChildViewById(rootView, id);
      if (sendTime == null) {
        break missingId;
      }

      id = R.id.ship_to;
      TextView shipTo = ViewBindings.findChildViewById(rootView, id);
      if (shipTo == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.translate;
      AppCompatTextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      // view_line is looked up last, so it is reported only when every other view was found.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups return non-null. The root must be a
      // LinearLayout, or this cast throws ClassCastException.
      return new BuyerActivityInquiryDetailBinding((LinearLayout) rootView, back, chatNow, email,
          factoryName, inquiryNumb, mobileNumber, productInfoContainer, productName, productPic,
          productPrice, quantity, readStatus, replyContent, replyTips, replyTipsPic, replyTranslate,
          reqContent, rvPics, rvReplyPic, sellerReplyContainer, sendTime, shipTo, title, translate,
          viewLine);
    }
    // getResourceName gives the package-qualified name of the id that caused the break, so the
    // message names that view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
