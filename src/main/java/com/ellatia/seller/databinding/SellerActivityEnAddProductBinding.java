/*
 * Binds the views of layout R.layout.seller_activity_en_add_product into one object of typed,
 * final references, so callers skip repeated ID lookups. Both inflate overloads build the view
 * tree and then pass it to bind. An existing tree can also go straight to bind. bind finds each
 * required view by ID, stops at the first one it cannot find, and otherwise hands all of them to
 * the private constructor. The root LinearLayout is returned by getRoot and is the same object as
 * llAlyout.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.common.ui.widgets.ChooseImageAndVideoLayout;
import com.ellatia.seller.R;

/**
 * Only bind creates instances, because the constructor is private. An instance holds nothing but
 * the view references, which are set once and never change.
 */
public final class SellerActivityEnAddProductBinding implements ViewBinding {
  /**
   * This is the root of the bound tree. It is private and exposed through getRoot, and llAlyout
   * refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChooseImageAndVideoLayout cilProductPhotos;

  @NonNull
  public final EditText etProductAddModel;

  /**
   * bind never looks this up by ID. It casts the root view into this field, so llAlyout ==
   * getRoot() always holds.
   */
  @NonNull
  public final LinearLayout llAlyout;

  @NonNull
  public final LinearLayout llNonCompulsory;

  @NonNull
  public final LinearLayout llTitleAndImage;

  @NonNull
  public final TextView productAddNameSize;

  @NonNull
  public final TableRow rlProductNorms;

  @NonNull
  public final TableRow rlProductTextDesc;

  @NonNull
  public final ScrollView svLayout;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TableRow trProductAddCategory;

  @NonNull
  public final TableRow trProductAddPrice;

  @NonNull
  public final TableRow trProductCountry;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvProductAddCategory;

  @NonNull
  public final EditText tvProductAddName;

  @NonNull
  public final TextView tvProductAddNameTips;

  @NonNull
  public final TextView tvProductAddPrice;

  @NonNull
  public final TextView tvProductAddPriceTips;

  @NonNull
  public final TextView tvProductCountry;

  @NonNull
  public final TextView tvProductPackage;

  @NonNull
  public final TextView tvProductPhotos;

  @NonNull
  public final TextView tvProductSetCategory;

  @NonNull
  public final TextView tvProductTextDesc;

  @NonNull
  public final TextView tvProductTextDescTips;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final View vProductTextDesc;

  /**
   * The four ViewStub fields hold the stubs themselves, not the layouts they inflate. Once a stub
   * inflates it removes itself from its parent, so its field then points at a detached stub.
   */
  @NonNull
  public final ViewStub vsProductAdd;

  @NonNull
  public final ViewStub vsProductDraft;

  @NonNull
  public final ViewStub vsProductPutway;

  @NonNull
  public final ViewStub vsProductUpdate;

  /**
   * The constructor stores each reference as given and checks nothing. bind calls it only after
   * every lookup has succeeded.
   */
  private SellerActivityEnAddProductBinding(@NonNull LinearLayout rootView,
      @NonNull ChooseImageAndVideoLayout cilProductPhotos, @NonNull EditText etProductAddModel,
      @NonNull LinearLayout llAlyout, @NonNull LinearLayout llNonCompulsory,
      @NonNull LinearLayout llTitleAndImage, @NonNull TextView productAddNameSize,
      @NonNull TableRow rlProductNorms, @NonNull TableRow rlProductTextDesc,
      @NonNull ScrollView svLayout, @NonNull MaterialToolbar toolBar,
      @NonNull TableRow trProductAddCategory, @NonNull TableRow trProductAddPrice,
      @NonNull TableRow trProductCountry, @NonNull TextView tvMore,
      @NonNull TextView tvProductAddCategory, @NonNull EditText tvProductAddName,
      @NonNull TextView tvProductAddNameTips, @NonNull TextView tvProductAddPrice,
      @NonNull TextView tvProductAddPriceTips, @NonNull TextView tvProductCountry,
      @NonNull TextView tvProductPackage, @NonNull TextView tvProductPhotos,
      @NonNull TextView tvProductSetCategory, @NonNull TextView tvProductTextDesc,
      @NonNull TextView tvProductTextDescTips, @NonNull TextView tvTranslate,
      @NonNull View vProductTextDesc, @NonNull ViewStub vsProductAdd,
      @NonNull ViewStub vsProductDraft, @NonNull ViewStub vsProductPutway,
      @NonNull ViewStub vsProductUpdate) {
    this.rootView = rootView;
    this.cilProductPhotos = cilProductPhotos;
    this.etProductAddModel = etProductAddModel;
    this.llAlyout = llAlyout;
    this.llNonCompulsory = llNonCompulsory;
    this.llTitleAndImage = llTitleAndImage;
    this.productAddNameSize = productAddNameSize;
    this.rlProductNorms = rlProductNorms;
    this.rlProductTextDesc = rlProductTextDesc;
    this.svLayout = svLayout;
    this.toolBar = toolBar;
    this.trProductAddCategory = trProductAddCategory;
    this.trProductAddPrice = trProductAddPrice;
    this.trProductCountry = trProductCountry;
    this.tvMore = tvMore;
    this.tvProductAddCategory = tvProductAddCategory;
    this.tvProductAddName = tvProductAddName;
    this.tvProductAddNameTips = tvProductAddNameTips;
    this.tvProductAddPrice = tvProductAddPrice;
    this.tvProductAddPriceTips = tvProductAddPriceTips;
    this.tvProductCountry = tvProductCountry;
    this.tvProductPackage = tvProductPackage;
    this.tvProductPhotos = tvProductPhotos;
    this.tvProductSetCategory = tvProductSetCategory;
    this.tvProductTextDesc = tvProductTextDesc;
    this.tvProductTextDescTips = tvProductTextDescTips;
    this.tvTranslate = tvTranslate;
    this.vProductTextDesc = vProductTextDesc;
    this.vsProductAdd = vsProductAdd;
    this.vsProductDraft = vsProductDraft;
    this.vsProductPutway = vsProductPutway;
    this.vsProductUpdate = vsProductUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerActivityEnAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root are not turned into LayoutParams.
    // The caller must supply them when adding the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerActivityEnAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies LayoutParams, and the explicit
    // addView below does the attaching. This way inflate returns the inflated root itself, which
    // bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.seller_activity_en_add_product, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, because addView on a null
      // parent throws NullPointerException.
      parent.addView(root);
    }
    // If a required ID is missing, bind throws. In the attach case the view has already been added
    // to the parent by that point.
    return bind(root);
  }

  @NonNull
  public static SellerActivityEnAddProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a null result breaks out of this block, id still
    // holds the ID that failed. The checks run in a fixed order and only the first missing ID is
    // reported. For example, if both tv_more and tv_translate are absent, the message names
    // tv_more.
    missingId: {
      id = R.id.cil_product_photos;
      // findChildViewById returns its result typed as the variable it is assigned to. A view with
      // this ID but of a different class fails with ClassCastException, not with the missing-ID
      // message.
      ChooseImageAndVideoLayout cilProductPhotos = ViewBindings.findChildViewById(rootView, id);
      if (cilProductPhotos == null) {
        break missingId;
      }

      id = R.id.et_product_add_model;
      EditText etProductAddModel = ViewBindings.findChildViewById(rootView, id);
      if (etProductAddModel == null) {
        break missingId;
      }

      // The root is cast here instead of being searched for. If the root is not a LinearLayout,
      // this throws ClassCastException before any later ID is checked.
      LinearLayout llAlyout = (LinearLayout) rootView;

      id = R.id.ll_non_compulsory;
      LinearLayout llNonCompulsory = ViewBindings.findChildViewById(rootView, id);
      if (llNonCompulsory == null) {
        break missingId;
      }

      id = R.id.ll_title_and_image;
      LinearLayout llTitleAndImage = ViewBindings.findChildViewById(rootView, id);
      if (llTitleAndImage == null) {
        break missingId;
      }

      id = R.id.product_add_name_size;
      TextView productAddNameSize = ViewBindings.findChildViewById(rootView, id);
      if (productAddNameSize == null) {
        break missingId;
      }

      id = R.id.rl_product_norms;
      TableRow rlProductNorms = ViewBindings.findChildViewById(rootView, id);
      if (rlProductNorms == null) {
        break missingId;
      }

      id = R.id.rl_product_text_desc;
      TableRow rlProductTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlProductTextDesc == null) {
        break missingId;
      }

      id = R.id.sv_layout;
      ScrollView svLayout = ViewBindings.findChildViewById(rootView, id);
      if (svLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tr_product_add_category;
      TableRow trProductAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (trProductAddCategory == null) {
        break missingId;
      }

      id = R.id.tr_product_add_price;
      TableRow trProductAddPrice = ViewBindings.findChildViewById(rootView, id);
      if (trProductAddPrice == null) {
        break missingId;
      }

      id = R.id.tr_product_country;
      TableRow trProductCountry = ViewBindings.findChildViewById(rootView, id);
      if (trProductCountry == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_product_add_category;
      TextView tvProductAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvProductAddCategory == null) {
        break missingId;
      }

      id = R.id.tv_product_add_name;
      EditText tvProductAddName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductAddName == null) {
        break missingId;
      }

      id = R.id.tv_product_add_name_tips;
      TextView tvProductAddNameTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProductAddNameTips == null) {
        break missingId;
      }

      id = R.id.tv_product_add_price;
      TextView tvProductAddPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductAddPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_add_price_tips;
      TextView tvProductAddPriceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProductAddPriceTips == null) {
        break missingId;
      }

      id = R.id.tv_product_country;
      TextView tvProductCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCountry == null) {
        break missingId;
      }

      id = R.id.tv_product_package;
      TextView tvProductPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPackage == null) {
        break missingId;
      }

      id = R.id.tv_product_photos;
      TextView tvProductPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPhotos == null) {
        break missingId;
      }

      id = R.id.tv_product_set_Category;
      TextView tvProductSetCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSetCategory == null) {
        break missingId;
      }

      id = R.id.tv_product_text_desc;
      TextView tvProductTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTextDesc == null) {
        break missingId;
      }

      id = R.id.tv_product_text_desc_tips;
      TextView tvProductTextDescTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTextDescTips == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.v_product_text_desc;
      View vProductTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (vProductTextDesc == null) {
        break missingId;
      }

      // The stubs are found like any other child, so bind expects them still in the tree. Once a
      // stub has been inflated and has left the hierarchy, this lookup no longer finds it.
      id = R.id.vs_product_add;
      ViewStub vsProductAdd = ViewBindings.findChildViewById(rootView, id);
      if (vsProductAdd == null) {
        break missingId;
      }

      id = R.id.vs_product_draft;
      ViewStub vsProductDraft = ViewBindings.findChildViewById(rootView, id);
      if (vsProductDraft == null) {
        break missingId;
      }

      id = R.id.vs_product_putway;
      ViewStub vsProductPutway = ViewBindings.findChildViewById(rootView, id);
      if (vsProductPutway == null) {
        break missingId;
      }

      id = R.id.vs_product_update;
      ViewStub vsProductUpdate = ViewBindings.findChildViewById(rootView, id);
      if (vsProductUpdate == null) {
        break missingId;
      }

      // Execution reaches this point only when every lookup above found its view. rootView and
      // llAlyout are passed here as the same object.
      return new SellerActivityEnAddProductBinding((LinearLayout) rootView, cilProductPhotos,
          etProductAddModel, llAlyout, llNonCompulsory, llTitleAndImage, productAddNameSize,
          rlProductNorms, rlProductTextDesc, svLayout, toolBar, trProductAddCategory,
          trProductAddPrice, trProductCountry, tvMore, tvProductAddCategory, tvProductAddName,
          tvProductAddNameTips, tvProductAddPrice, tvProductAddPriceTips, tvProductCountry,
          tvProductPackage, tvProductPhotos, tvProductSetCategory, tvProductTextDesc,
          tvProductTextDescTips, tvTranslate, vProductTextDesc, vsProductAdd, vsProductDraft, vsProductPutway, vsProductUpdate);
    }
    // Turns the numeric ID left in id into its resource name, in package:type/entry form, so the
    // message names the view. getResourceName itself throws if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to handle a layout that lacks a
    // required view, and binding fails on the spot.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
