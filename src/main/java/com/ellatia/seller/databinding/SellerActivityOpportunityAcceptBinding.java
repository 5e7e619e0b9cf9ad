/*
 * Holds direct references to the views of the seller_activity_opportunity_accept layout so callers
 * do not need repeated id lookups. Either inflate overload builds the view tree from the layout
 * and hands its root to bind. bind resolves 17 required children by id and passes them, with the
 * root, to the private constructor. It fails fast with a NullPointerException naming the first id
 * it cannot find, so a returned binding has every field set. The root must be a LinearLayout,
 * because bind casts it and getRoot returns that same object.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.seller.R;
import com.ellatia.seller.widgets.choose_layout.ChooseLayout;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot alone, without knowing
 * this class's fields.
 */
public final class SellerActivityOpportunityAcceptBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the view every child field was looked up under; getRoot hands
   * back this exact instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChooseLayout cilProductPhotos;

  @NonNull
  public final EditText etAcceptMin;

  @NonNull
  public final EditText etOpportunityContent;

  @NonNull
  public final EditText etOpportunityPrice;

  /**
   * Declared as a TextView, so callers get TextView methods only, and the element under
   * fl_opportunity_send must be a TextView or subclass for bind to succeed.
   */
  @NonNull
  public final TextView flOpportunitySend;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RadioButton rbOpportunityCustom;

  @NonNull
  public final RadioButton rbOpportunityInStock;

  @NonNull
  public final RadioGroup rgOpportunityType;

  @NonNull
  public final TextView sellerUnit;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvAcceptMin;

  @NonNull
  public final TextView tvAcceptMinUnit;

  @NonNull
  public final TextView tvAcceptPrice;

  @NonNull
  public final TextView tvAcceptSpot;

  @NonNull
  public final TextView tvOpportunityFontCount;

  /**
   * Declared as a plain View, so bind accepts any view class under view_accept_min.
   */
  @NonNull
  public final View viewAcceptMin;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor just stores each reference.
   */
  private SellerActivityOpportunityAcceptBinding(@NonNull LinearLayout rootView,
      @NonNull ChooseLayout cilProductPhotos, @NonNull EditText etAcceptMin,
      @NonNull EditText etOpportunityContent, @NonNull EditText etOpportunityPrice,
      @NonNull TextView flOpportunitySend, @NonNull LinearLayout llContent,
      @NonNull RadioButton rbOpportunityCustom, @NonNull RadioButton rbOpportunityInStock,
      @NonNull RadioGroup rgOpportunityType, @NonNull TextView sellerUnit,
      @NonNull MaterialToolbar toolBar, @NonNull TextView tvAcceptMin,
      @NonNull TextView tvAcceptMinUnit, @NonNull TextView tvAcceptPrice,
      @NonNull TextView tvAcceptSpot, @NonNull TextView tvOpportunityFontCount,
      @NonNull View viewAcceptMin) {
    this.rootView = rootView;
    this.cilProductPhotos = cilProductPhotos;
    this.etAcceptMin = etAcceptMin;
    this.etOpportunityContent = etOpportunityContent;
    this.etOpportunityPrice = etOpportunityPrice;
    this.flOpportunitySend = flOpportunitySend;
    this.llContent = llContent;
    this.rbOpportunityCustom = rbOpportunityCustom;
    this.rbOpportunityInStock = rbOpportunityInStock;
    this.rgOpportunityType = rgOpportunityType;
    this.sellerUnit = sellerUnit;
    this.toolBar = toolBar;
    this.tvAcceptMin = tvAcceptMin;
    this.tvAcceptMinUnit = tvAcceptMinUnit;
    this.tvAcceptPrice = tvAcceptPrice;
    this.tvAcceptSpot = tvAcceptSpot;
    this.tvOpportunityFontCount = tvOpportunityFontCount;
    this.viewAcceptMin = viewAcceptMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root on every call; the binding creates no views of its own.
    return rootView;
  }

  @NonNull
  public static SellerActivityOpportunityAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the layout's root-level layout attributes are not turned into
    // LayoutParams until a container adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerActivityOpportunityAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that fit parent,
    // while returning the layout root itself and leaving the attach to the next step.
    View root = inflater.inflate(R.layout.seller_activity_opportunity_accept, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so an attached root is already in parent if a missing-view
    // exception is then thrown.
    return bind(root);
  }

  @NonNull
  public static SellerActivityOpportunityAcceptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order: if both cil_product_photos and tool_bar are absent, the
      // exception names cil_product_photos because it is checked first.
      id = R.id.cil_product_photos;
      // The generic lookup result is assigned to the declared type here, so a view of another
      // class under this id raises ClassCastException rather than the missing-view error.
      ChooseLayout cilProductPhotos = ViewBindings.findChildViewById(rootView, id);
      if (cilProductPhotos == null) {
        break missingId;
      }

      id = R.id.et_accept_min;
      EditText etAcceptMin = ViewBindings.findChildViewById(rootView, id);
      if (etAcceptMin == null) {
        break missingId;
      }

      id = R.id.et_opportunity_content;
      EditText etOpportunityContent = ViewBindings.findChildViewById(rootView, id);
      if (etOpportunityContent == null) {
        break missingId;
      }

      id = R.id.et_opportunity_price;
      EditText etOpportunityPrice = ViewBindings.findChildViewById(rootView, id);
      if (etOpportunityPrice == null) {
        break missingId;
      }

      id = R.id.fl_opportunity_send;
      TextView flOpportunitySend = ViewBindings.findChildViewById(rootView, id);
      if (flOpportunitySend == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rb_opportunity_custom;
      RadioButton rbOpportunityCustom = ViewBindings.findChildViewById(rootView, id);
      if (rbOpportunityCustom == null) {
        break missingId;
      }

      id = R.id.rb_opportunity_in_stock;
      RadioButton rbOpportunityInStock = ViewBindings.findChildViewById(rootView, id);
      if (rbOpportunityInStock == null) {
        break missingId;
      }

      id = R.id.rg_opportunity_type;
      RadioGroup rgOpportunityType = ViewBindings.findChildViewById(rootView, id);
      if (rgOpportunityType == null) {
        break missingId;
      }

      id = R.id.seller_unit;
      TextView sellerUnit = ViewBindings.findChildViewById(rootView, id);
      if (sellerUnit == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_accept_min;
      TextView tvAcceptMin = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptMin == null) {
        break missingId;
      }

      id = R.id.tv_accept_min_unit;
      TextView tvAcceptMinUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptMinUnit == null) {
        break missingId;
      }

      id = R.id.tv_accept_price;
      TextView tvAcceptPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptPrice == null) {
        break missingId;
      }

      id = R.id.tv_accept_spot;
      TextView tvAcceptSpot = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptSpot == null) {
        break missingId;
      }

      id = R.id.tv_opportunity_font_count;
      TextView tvOpportunityFontCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpportunityFontCount == null) {
        break missingId;
      }

      id = R.id.view_accept_min;
      View viewAcceptMin = ViewBindings.findChildViewById(rootView, id);
      if (viewAcceptMin == null) {
        break missingId;
      }

      // Reached only when all 17 lookups succeed; the cast makes a root that is not a LinearLayout
      // fail with ClassCastException.
      return new SellerActivityOpportunityAcceptBinding((LinearLayout) rootView, cilProductPhotos,
          etAcceptMin, etOpportunityContent, etOpportunityPrice, flOpportunitySend, llContent,
          rbOpportunityCustom, rbOpportunityInStock, rgOpportunityType, sellerUnit, toolBar,
          tvAcceptMin, tvAcceptMinUnit, tvAcceptPrice, tvAcceptSpot, tvOpportunityFontCount,
          viewAcceptMin);
    }
    // id holds the last value assigned before the break, which is the missing view's id;
    // getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that full name, so a layout lacking et_accept_min yields a message
    // ending in id/et_accept_min.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
