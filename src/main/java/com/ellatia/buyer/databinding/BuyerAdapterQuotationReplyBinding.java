/*
 * Binds the quotation-reply list item, a LinearLayout holding the supplier avatar and name texts,
 * the reply content with a second text for its translation, price and minimum-order texts, an
 * image list widget, and two action texts. Both inflate overloads pass the inflated root to bind,
 * which resolves all ten children in the order they appear in its body. It builds the binding only
 * when every one is found; otherwise it throws with the first missing id's resource name. The
 * private constructor only copies what bind resolved, so each public field is set once and never
 * reassigned.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;
import com.ellatia.buyer.ui.widget.SimpleImageRecyclerView;
import com.ellatia.common.ui.widgets.RoundImageView;

public final class BuyerAdapterQuotationReplyBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as the same LinearLayout that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView chatNow;

  @NonNull
  public final RoundImageView picAvatar;

  @NonNull
  public final AppCompatTextView replyContent;

  @NonNull
  public final AppCompatTextView replyMinOrder;

  /**
   * Typed as the buyer module's SimpleImageRecyclerView; bind casts the view under reply_pic to
   * it, so another class there throws ClassCastException during bind.
   */
  @NonNull
  public final SimpleImageRecyclerView replyPic;

  @NonNull
  public final AppCompatTextView replyPrice;

  /**
   * A separate view from replyContent under its own id; bind requires both to exist.
   */
  @NonNull
  public final AppCompatTextView replyTranslateContent;

  @NonNull
  public final AppCompatTextView supplierMain;

  @NonNull
  public final AppCompatTextView supplierName;

  @NonNull
  public final AppCompatTextView translate;

  private BuyerAdapterQuotationReplyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView chatNow, @NonNull RoundImageView picAvatar,
      @NonNull AppCompatTextView replyContent, @NonNull AppCompatTextView replyMinOrder,
      @NonNull SimpleImageRecyclerView replyPic, @NonNull AppCompatTextView replyPrice,
      @NonNull AppCompatTextView replyTranslateContent, @NonNull AppCompatTextView supplierMain,
      @NonNull AppCompatTextView supplierName, @NonNull AppCompatTextView translate) {
    this.rootView = rootView;
    this.chatNow = chatNow;
    this.picAvatar = picAvatar;
    this.replyContent = replyContent;
    this.replyMinOrder = replyMinOrder;
    this.replyPic = replyPic;
    this.replyPrice = replyPrice;
    this.replyTranslateContent = replyTranslateContent;
    this.supplierMain = supplierMain;
    this.supplierName = supplierName;
    this.translate = translate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterQuotationReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterQuotationReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind expects; with
    // attachToParent true the parent is added to below and must not be null.
    View root = inflater.inflate(R.layout.buyer_adapter_quotation_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterQuotationReplyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // Before each lookup id is set to that view's id, so when a lookup returns null the break
    // leaves id pointing at it. For example, if reply_pic is missing after chat_now through
    // reply_min_order were found, the message names reply_pic and reply_price onward are never
    // searched.
    missingId: {
      id = R.id.chat_now;
      AppCompatTextView chatNow = ViewBindings.findChildViewById(rootView, id);
      if (chatNow == null) {
        break missingId;
      }

      id = R.id.pic_avatar;
      RoundImageView picAvatar = ViewBindings.findChildViewById(rootView, id);
      if (picAvatar == null) {
        break missingId;
      }

      id = R.id.reply_content;
      AppCompatTextView replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.reply_min_order;
      AppCompatTextView replyMinOrder = ViewBindings.findChildViewById(rootView, id);
      if (replyMinOrder == null) {
        break missingId;
      }

      id = R.id.reply_pic;
      SimpleImageRecyclerView replyPic = ViewBindings.findChildViewById(rootView, id);
      if (replyPic == null) {
        break missingId;
      }

      id = R.id.reply_price;
      AppCompatTextView replyPrice = ViewBindings.findChildViewById(rootView, id);
      if (replyPrice == null) {
        break missingId;
      }

      id = R.id.reply_translate_content;
      AppCompatTextView replyTranslateContent = ViewBindings.findChildViewById(rootView, id);
      if (replyTranslateContent == null) {
        break missingId;
      }

      id = R.id.supplier_main;
      AppCompatTextView supplierMain = ViewBindings.findChildViewById(rootView, id);
      if (supplierMain == null) {
        break missingId;
      }

      id = R.id.supplier_name;
      AppCompatTextView supplierName = ViewBindings.findChildViewById(rootView, id);
      if (supplierName == null) {
        break missingId;
      }

      id = R.id.translate;
      AppCompatTextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new BuyerAdapterQuotationReplyBinding((LinearLayout) rootView, chatNow, picAvatar,
          replyContent, replyMinOrder, replyPic, replyPrice, replyTranslateContent, supplierMain,
          supplierName, translate);
    }
    // Looks up the resource name of the failing id for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
