/*
 * Holds typed references to the 24 views of the seller_inquiry_details_activity layout, whose root
 * is a ConstraintLayout. Callers either inflate through one of the two inflate methods or pass an
 * already inflated root to bind; both paths end in bind. bind looks up every view by id and builds
 * the instance only when all 24 are present. A missing view ends the lookup at once with a
 * NullPointerException naming that id, so any binding that exists has every field filled. Nothing
 * here sets text, images, adapters or listeners; callers do that through the public fields.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.common.ui.widgets.RoundImageView;
import com.ellatia.seller.R;

/**
 * The private constructor makes bind the only way to obtain an instance, which is how the non-null
 * guarantee on every field is kept.
 */
public final class SellerInquiryDetailsActivityBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clProduct;

  /**
   * Typed as RoundImageView, so the found view is cast to that class when assigned in bind. A
   * plain ImageView under this id would fail with ClassCastException.
   */
  @NonNull
  public final RoundImageView foreignTradeInquiriesIcon;

  @NonNull
  public final TextView from;

  /**
   * A plain View field, so only View members such as visibility or background are reachable
   * without a cast; the same holds for vLine.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llInquiryResponse;

  /**
   * Typed only as ImageView, unlike foreignTradeInquiriesIcon, so any ImageView subclass under
   * riv_product is accepted.
   */
  @NonNull
  public final ImageView rivProduct;

  @NonNull
  public final RelativeLayout rlButtom;

  /**
   * This and the other two RecyclerViews are returned exactly as the XML configures them. No
   * adapter is attached here, so callers must set one before any items appear.
   */
  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final RecyclerView rvPersonalInformation;

  @NonNull
  public final RecyclerView rvRepliedImage;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAutomaticTranslation;

  @NonNull
  public final TextView tvAutomaticTranslationStr;

  @NonNull
  public final TextView tvDetailedRequirements;

  @NonNull
  public final TextView tvInquiryNumber;

  @NonNull
  public final TextView tvInquiryResponse;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReplyToInquiry;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Assigns each argument unchanged. The order must match the call in bind: eleven of the
   * parameters are TextViews, and a swapped pair among them would still compile while binding the
   * wrong views.
   */
  private SellerInquiryDetailsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clProduct,
      @NonNull RoundImageView foreignTradeInquiriesIcon, @NonNull TextView from, @NonNull View line,
      @NonNull LinearLayout llDetails, @NonNull LinearLayout llInquiryResponse,
      @NonNull ImageView rivProduct, @NonNull RelativeLayout rlButtom, @NonNull RecyclerView rvImage,
      @NonNull RecyclerView rvPersonalInformation, @NonNull RecyclerView rvRepliedImage,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAutomaticTranslation,
      @NonNull TextView tvAutomaticTranslationStr, @NonNull TextView tvDetailedRequirements,
      @NonNull TextView tvInquiryNumber, @NonNull TextView tvInquiryResponse, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvReplyToInquiry, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.clProduct = clProduct;
    this.foreignTradeInquiriesIcon = foreignTradeInquiriesIcon;
    this.from = from;
    this.line = line;
    this.llDetails = llDetails;
    this.llInquiryResponse = llInquiryResponse;
    this.rivProduct = rivProduct;
    this.rlButtom = rlButtom;
    this.rvImage = rvImage;
    this.rvPersonalInformation = rvPersonalInformation;
    this.rvRepliedImage = rvRepliedImage;
    this.toolbar = toolbar;
    this.tvAutomaticTranslation = tvAutomaticTranslation;
    this.tvAutomaticTranslationStr = tvAutomaticTranslationStr;
    this.tvDetailedRequirements = tvDetailedRequirements;
    this.tvInquiryNumber = tvInquiryNumber;
    this.tvInquiryResponse = tvInquiryResponse;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvReplyToInquiry = tvReplyToInquiry;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so constraint-specific members are
   * usable on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerInquiryDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // parameters, and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerInquiryDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs,
    // rather than the parent. The parent, when given, only supplies fitting layout parameters.
    View root = inflater.inflate(R.layout.seller_inquiry_details_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerInquiryDetailsActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step below is a separate search of rootView's tree, 24 in all for a complete layout, so
    // one binding is best kept and reused rather than rebuilt on every access.
    missingId: {
      // Lookups run in field order and stop at the first miss. If both cl_info and v_line were
      // absent, the block exits at cl_info, and v_line is never searched or reported.
      id = R.id.cl_info;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.cl_product;
      ConstraintLayout clProduct = ViewBindings.findChildViewById(rootView, id);
      if (clProduct == null) {
        break missingId;
      }

      id = R.id.foreign_trade_inquiries_icon;
      RoundImageView foreignTradeInquiriesIcon = ViewBindings.findChildViewById(rootView, id);
      if (foreignTradeInquiriesIcon == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_details;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.ll_inquiry_response;
      LinearLayout llInquiryResponse = ViewBindings.findChildViewById(rootView, id);
      if (llInquiryResponse == null) {
        break missingId;
      }

      id = R.id.riv_product;
      ImageView rivProduct = ViewBindings.findChildViewById(rootView, id);
      if (rivProduct == null) {
        break missingId;
      }

      id = R.id.rl_buttom;
      RelativeLayout rlButtom = ViewBindings.findChildViewById(rootView, id);
      if (rlButtom == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.rv_personal_information;
      RecyclerView rvPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonalInformation == null) {
        break missingId;
      }

      id = R.id.rv_replied_image;
      RecyclerView rvRepliedImage = ViewBindings.findChildViewById(rootView, id);
      if (rvRepliedImage == null) {
        break missingId;
      }

      // Uses the shared toolbar id, so the view found is whichever MaterialToolbar carries that id
      // inside this tree.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_automatic_translation;
      TextView tvAutomaticTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomaticTranslation == null) {
        break missingId;
      }

      id = R.id.tv_automatic_translation_str;
      TextView tvAutomaticTranslationStr = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomaticTranslationStr == null) {
        break missingId;
      }

      id = R.id.tv_detailed_requirements;
      TextView tvDetailedRequirements = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailedRequirements == null) {
        break missingId;
      }

      id = R.id.tv_inquiry_number;
      TextView tvInquiryNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInquiryNumber == null) {
        break missingId;
      }

      id = R.id.tv_inquiry_response;
      TextView tvInquiryResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvInquiryResponse == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_reply_to_inquiry;
      TextView tvReplyToInquiry = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyToInquiry == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // even when all 24 children were found.
      return new SellerInquiryDetailsActivityBinding((ConstraintLayout) rootView, clInfo, clProduct,
          foreignTradeInquiriesIcon, from, line, llDetails, llInquiryResponse, rivProduct, rlButtom,
          rvImage, rvPersonalInformation, rvRepliedImage, toolbar, tvAutomaticTranslation,
          tvAutomaticTranslationStr, tvDetailedRequirements, tvInquiryNumber, tvInquiryResponse,
          tvName, tvPrice, tvReplyToInquiry, tvTime, tvTitle, vLine);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException rather than a binding-specific type for any layout that
    // lacks one of the 24 views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
