/*
 * Gives typed access to 31 views of the buyer_fragment_shop_detail_profile layout under a
 * LinearLayout root. Most views come in pairs: a TextView and a LinearLayout field with the same
 * name plus Container. Alongside these are four further containers, a RecyclerView, a
 * HorizontalRecyclerView and the shopDesc TextView. The inflate methods create the layout and pass
 * its root to bind, which resolves every id in one fixed order inside a labeled block; the first
 * lookup that returns null jumps to a throw naming that id. Only bind calls the private
 * constructor, so each instance has all 31 views set and never changes them.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;
import com.ellatia.buyer.ui.widget.recycler_view.HorizontalRecyclerView;

/**
 * Holds only view references; it sets no text, visibility or listeners on any of them.
 */
public final class BuyerFragmentShopDetailProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout, a narrower type
   * than the View that the ViewBinding interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brandName;

  /**
   * brandNameContainer pairs with brandName above, and the same TextView-plus-Container naming
   * repeats for eleven more fields, so callers hold both a text view and its like-named container.
   */
  @NonNull
  public final LinearLayout brandNameContainer;

  /**
   * businessDetailsContainer has no matching TextView field; like certificationContainer,
   * contactContainer and shopHeaderContainer, it is bound only as a LinearLayout.
   */
  @NonNull
  public final LinearLayout businessDetailsContainer;

  @NonNull
  public final TextView businessRange;

  @NonNull
  public final LinearLayout businessRangeContainer;

  @NonNull
  public final TextView businessType;

  @NonNull
  public final LinearLayout businessTypeContainer;

  @NonNull
  public final LinearLayout certificationContainer;

  @NonNull
  public final LinearLayout contactContainer;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final TextView mainProducts;

  @NonNull
  public final LinearLayout mainProductsContainer;

  @NonNull
  public final TextView mobileNumber;

  @NonNull
  public final LinearLayout mobileNumberContainer;

  /**
   * Found through R.id.name; resource ids share one app-wide namespace, but the lookup searches
   * only below this layout's root, so the same id used elsewhere does not clash.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final TextView numberOfEmployees;

  @NonNull
  public final LinearLayout numberOfEmployeesContainer;

  @NonNull
  public final TextView odmOem;

  @NonNull
  public final LinearLayout odmOemContainer;

  /**
   * Neither rvCertification nor rvPics is given an adapter or layout manager here, so a caller
   * must set those before either list shows items.
   */
  @NonNull
  public final RecyclerView rvCertification;

  /**
   * Typed as HorizontalRecyclerView, so the view declared at rv_pics must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final HorizontalRecyclerView rvPics;

  @NonNull
  public final TextView shopDesc;

  @NonNull
  public final LinearLayout shopHeaderContainer;

  @NonNull
  public final TextView wechat;

  @NonNull
  public final LinearLayout wechatContainer;

  @NonNull
  public final TextView whatsApp;

  @NonNull
  public final LinearLayout whatsAppContainer;

  @NonNull
  public final TextView yearEstablished;

  @NonNull
  public final LinearLayout yearEstablishedContainer;

  /**
   * Takes 32 parameters: root first, then the views in alphabetical field order. bind passes them
   * by position, and many share a type, so a swapped pair still compiles; adding a view means
   * changing both lists in the same order.
   */
  private BuyerFragmentShopDetailProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView brandName, @NonNull LinearLayout brandNameContainer,
      @NonNull LinearLayout businessDetailsContainer, @NonNull TextView businessRange,
      @NonNull LinearLayout businessRangeContainer, @NonNull TextView businessType,
      @NonNull LinearLayout businessTypeContainer, @NonNull LinearLayout certificationContainer,
      @NonNull LinearLayout contactContainer, @NonNull TextView email,
      @NonNull LinearLayout emailContainer, @NonNull TextView mainProducts,
      @NonNull LinearLayout mainProductsContainer, @NonNull TextView mobileNumber,
      @NonNull LinearLayout mobileNumberContainer, @NonNull TextView name,
      @NonNull LinearLayout nameContainer, @NonNull TextView numberOfEmployees,
      @NonNull LinearLayout numberOfEmployeesContainer, @NonNull TextView odmOem,
      @NonNull LinearLayout odmOemContainer, @NonNull RecyclerView rvCertification,
      @NonNull HorizontalRecyclerView rvPics, @NonNull TextView shopDesc,
      @NonNull LinearLayout shopHeaderContainer, @NonNull TextView wechat,
      @NonNull LinearLayout wechatContainer, @NonNull TextView whatsApp,
      @NonNull LinearLayout whatsAppContainer, @NonNull TextView yearEstablished,
      @NonNull LinearLayout yearEstablishedContainer) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.brandNameContainer = brandNameContainer;
    this.businessDetailsContainer = businessDetailsContainer;
    this.businessRange = businessRange;
    this.businessRangeContainer = businessRangeContainer;
    this.businessType = businessType;
    this.businessTypeContainer = businessTypeContainer;
    this.certificationContainer = certificationContainer;
    this.contactContainer = contactContainer;
    this.email = email;
    this.emailContainer = emailContainer;
    this.mainProducts = mainProducts;
    this.mainProductsContainer = mainProductsContainer;
    this.mobileNumber = mobileNumber;
    this.mobileNumberContainer = mobileNumberContainer;
    this.name = name;
    this.nameContainer = nameContainer;
    this.numberOfEmployees = numberOfEmployees;
    this.numberOfEmployeesContainer = numberOfEmployeesContainer;
    this.odmOem = odmOem;
    this.odmOemContainer = odmOemContainer;
    this.rvCertification = rvCertification;
    this.rvPics = rvPics;
    this.shopDesc = shopDesc;
    this.shopHeaderContainer = shopHeaderContainer;
    this.wechat = wechat;
    this.wechatContainer = wechatContainer;
    this.whatsApp = whatsApp;
    this.whatsAppContainer = whatsAppContainer;
    this.yearEstablished = yearEstablished;
    this.yearEstablishedContainer = yearEstablishedContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerFragmentShopDetailProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the returned root has no parent layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerFragmentShopDetailProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root; with true it
    // would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.buyer_fragment_shop_detail_profile, parent, false);
    if (attachToParent) {
      // The root is attached only when asked; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerFragmentShopDetailProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A null from any lookup breaks out of this block past the return, so control reaches the
    // throw with id naming the view that failed.
    missingId: {
      id = R.id.brand_name;
      // findChildViewById searches below rootView, not rootView itself, and casts its result to
      // the declared type; a view of another class under this id throws ClassCastException rather
      // than breaking out.
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.brand_name_container;
      LinearLayout brandNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandNameContainer == null) {
        break missingId;
      }

      id = R.id.business_details_container;
      LinearLayout businessDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (businessDetailsContainer == null) {
        break missingId;
      }

      id = R.id.business_range;
      TextView businessRange = ViewBindings.findChildViewById(rootView, id);
      if (businessRange == null) {
        break missingId;
      }

      id = R.id.business_range_container;
      LinearLayout businessRangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (businessRangeContainer == null) {
        break missingId;
      }

      id = R.id.business_type;
      TextView businessType = ViewBindings.findChildViewById(rootView, id);
      if (businessType == null) {
        break missingId;
      }

      id = R.id.business_type_container;
      LinearLayout businessTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (businessTypeContainer == null) {
        break missingId;
      }

      id = R.id.certification_container;
      LinearLayout certificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (certificationContainer == null) {
        break missingId;
      }

      // This id is spelled contact_Container with a capital C, unlike the other container ids;
      // renaming it in the layout without changing this reference breaks the build.
      id = R.id.contact_Container;
      LinearLayout contactContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactContainer == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_container;
      LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.main_products;
      TextView mainProducts = ViewBindings.findChildViewById(rootView, id);
      if (mainProducts == null) {
        break missingId;
      }

      id = R.id.main_products_container;
      LinearLayout mainProductsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainProductsContainer == null) {
        break missingId;
      }

      id = R.id.mobile_number;
      TextView mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.mobile_number_container;
      LinearLayout mobileNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_container;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.number_of_employees;
      TextView numberOfEmployees = ViewBindings.findChildViewById(rootView, id);
      if (numberOfEmployees == null) {
        break missingId;
      }

      id = R.id.number_of_employees_container;
      LinearLayout numberOfEmployeesContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberOfEmployeesContainer == null) {
        break missingId;
      }

      id = R.id.odm_oem;
      TextView odmOem = ViewBindings.findChildViewById(rootView, id);
      if (odmOem == null) {
        break missingId;
      }

      id = R.id.odm_oem_container;
      LinearLayout odmOemContainer = ViewBindings.findChildViewById(rootView, id);
      if (odmOemContainer == null) {
        break missingId;
      }

      id = R.id.rv_certification;
      RecyclerView rvCertification = ViewBindings.findChildViewById(rootView, id);
      if (rvCertification == null) {
        break missingId;
      }

      id = R.id.rv_pics;
      HorizontalRecyclerView rvPics = ViewBindings.findChildViewById(rootView, id);
      // Failing here means rv_pics is absent; a view that is present but of the wrong class fails
      // at the line above instead.
      if (rvPics == null) {
        break missingId;
      }

      id = R.id.shop_desc;
      TextView shopDesc = ViewBindings.findChildViewById(rootView, id);
      if (shopDesc == null) {
        break missingId;
      }

      id = R.id.shop_header_container;
      LinearLayout shopHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopHeaderContainer == null) {
        break missingId;
      }

      id = R.id.wechat;
      TextView wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }

      id = R.id.wechat_container;
      LinearLayout wechatContainer = ViewBindings.findChildViewById(rootView, id);
      if (wechatContainer == null) {
        break missingId;
      }

      id = R.id.whats_app;
      TextView whatsApp = ViewBindings.findChildViewById(rootView, id);
      if (whatsApp == null) {
        break missingId;
      }

      id = R.id.whats_app_container;
      LinearLayout whatsAppContainer = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppContainer == null) {
        break missingId;
      }

      id = R.id.year_established;
      TextView yearEstablished = ViewBindings.findChildViewById(rootView, id);
      if (yearEstablished == null) {
        break missingId;
      }

      id = R.id.year_established_container;
      LinearLayout yearEstablishedContainer = ViewBindings.findChildViewById(rootView, id);
      if (yearEstablishedContainer == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded; the cast requires the layout's top element to
      // be a LinearLayout.
      return new BuyerFragmentShopDetailProfileBinding((LinearLayout) rootView, brandName,
          brandNameContainer, businessDetailsContainer, businessRange, businessRangeContainer,
          businessType, businessTypeContainer, certificationContainer, contactContainer, email,
          emailContainer, mainProducts, mainProductsContainer, mobileNumber, mobileNumberContainer,
          name, nameContainer, numberOfEmployees, numberOfEmployeesContainer, odmOem, odmOemContainer,
          rvCertification, rvPics, shopDesc, shopHeaderContainer, wechat, wechatContainer, whatsApp,
          whatsAppContainer, yearEstablished, yearEstablishedContainer);
    }
    // For example, if whats_app_container is absent, the first 28 lookups succeed and the 29th
    // breaks out, so the message reads Missing required view with ID:
    // com.ellatia.buyer:id/whats_app_container.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null makes a missing view surface when bind runs, not
    // when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
