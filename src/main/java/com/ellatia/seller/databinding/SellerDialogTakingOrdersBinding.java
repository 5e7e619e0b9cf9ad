/*
 * Binds the seller_dialog_taking_orders layout to nine typed children. These include a media
 * chooser widget from the common UI module, a text input, a RadioGroup with two RadioButtons, and
 * four text views. Both inflate paths lead to bind. bind resolves the nine children one by one and
 * builds the instance only when all are present. The radio buttons and their group are held as
 * separate fields, so callers can read the group's selection or address a single button directly.
 * Any absent child stops construction with an exception that names it.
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

import com.ellatia.common.ui.widgets.IndustrialBeltBaseChooseImageAndVideoLayout;
import com.ellatia.seller.R;

public final class SellerDialogTakingOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the common module's IndustrialBeltBaseChooseImageAndVideoLayout. The view at
   * cil_product_photos must be that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IndustrialBeltBaseChooseImageAndVideoLayout cilProductPhotos;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RadioButton rbOpportunityCustom;

  @NonNull
  public final RadioButton rbOpportunityInStock;

  @NonNull
  public final RadioGroup rgOpportunityType;

  @NonNull
  public final TextView takingOrdersDesc;

  @NonNull
  public final TextView takingOrdersTitle;

  @NonNull
  public final TextView tvAcceptSpot;

  @NonNull
  public final TextView tvNum;

  /**
   * Private. bind passes nine views here, each already checked against null.
   */
  private SellerDialogTakingOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull IndustrialBeltBaseChooseImageAndVideoLayout cilProductPhotos,
      @NonNull EditText etContent, @NonNull RadioButton rbOpportunityCustom,
      @NonNull RadioButton rbOpportunityInStock, @NonNull RadioGroup rgOpportunityType,
      @NonNull TextView takingOrdersDesc, @NonNull TextView takingOrdersTitle,
      @NonNull TextView tvAcceptSpot, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.cilProductPhotos = cilProductPhotos;
    this.etContent = etContent;
    this.rbOpportunityCustom = rbOpportunityCustom;
    this.rbOpportunityInStock = rbOpportunityInStock;
    this.rgOpportunityType = rgOpportunityType;
    this.takingOrdersDesc = takingOrdersDesc;
    this.takingOrdersTitle = takingOrdersTitle;
    this.tvAcceptSpot = tvAcceptSpot;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerDialogTakingOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned root is detached and carries default layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerDialogTakingOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attachment follows explicitly, and with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.seller_dialog_taking_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerDialogTakingOrdersBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups run in declaration order and stop at the first miss. With both rb_opportunity_custom
    // and tv_num absent, id holds R.id.rb_opportunity_custom at the break, so only that name is
    // reported.
    missingId: {
      id = R.id.cil_product_photos;
      IndustrialBeltBaseChooseImageAndVideoLayout cilProductPhotos = ViewBindings.findChildViewById(rootView, id);
      if (cilProductPhotos == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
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

      // The group is looked up after its two buttons, so a missing button is reported before a
      // missing group.
      id = R.id.rg_opportunity_type;
      RadioGroup rgOpportunityType = ViewBindings.findChildViewById(rootView, id);
      if (rgOpportunityType == null) {
        break missingId;
      }

      id = R.id.taking_orders_desc;
      TextView takingOrdersDesc = ViewBindings.findChildViewById(rootView, id);
      if (takingOrdersDesc == null) {
        break missingId;
      }

      id = R.id.taking_orders_title;
      TextView takingOrdersTitle = ViewBindings.findChildViewById(rootView, id);
      if (takingOrdersTitle == null) {
        break missingId;
      }

      id = R.id.tv_accept_spot;
      TextView tvAcceptSpot = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptSpot == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed; any other root type
      // throws ClassCastException.
      return new SellerDialogTakingOrdersBinding((LinearLayout) rootView, cilProductPhotos,
          etContent, rbOpportunityCustom, rbOpportunityInStock, rgOpportunityType, takingOrdersDesc,
          takingOrdersTitle, tvAcceptSpot, tvNum);
    }
    // id is the one set just before the failed lookup; getResourceName makes it readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
