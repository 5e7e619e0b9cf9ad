/*
 * Binds the seller_item_choice_unit_basic layout, a RelativeLayout holding a choice image and a
 * title text view. inflate builds the tree and passes its root to bind, which returns an instance
 * only when both views are found. If either is missing, bind throws a NullPointerException naming
 * the first absent id.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

public final class SellerItemChoiceUnitBasicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemChoiceUnitBasicChoice;

  @NonNull
  public final TextView itemChoiceUnitBasicTitle;

  /**
   * Private, so instances come only from bind once both lookups have succeeded.
   */
  private SellerItemChoiceUnitBasicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemChoiceUnitBasicChoice, @NonNull TextView itemChoiceUnitBasicTitle) {
    this.rootView = rootView;
    this.itemChoiceUnitBasicChoice = itemChoiceUnitBasicChoice;
    this.itemChoiceUnitBasicTitle = itemChoiceUnitBasicTitle;
  }

  /**
   * Returns the root typed as RelativeLayout, so its members are usable without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerItemChoiceUnitBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerItemChoiceUnitBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives this layout's root; attaching, when requested,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.seller_item_choice_unit_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerItemChoiceUnitBasicBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The choice image is checked before the title, so a layout missing both reports
      // item_choice_unit_basic_choice.
      id = R.id.item_choice_unit_basic_choice;
      ImageView itemChoiceUnitBasicChoice = ViewBindings.findChildViewById(rootView, id);
      if (itemChoiceUnitBasicChoice == null) {
        break missingId;
      }

      id = R.id.item_choice_unit_basic_title;
      TextView itemChoiceUnitBasicTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemChoiceUnitBasicTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view given to bind is not a RelativeLayout.
      return new SellerItemChoiceUnitBasicBinding((RelativeLayout) rootView,
          itemChoiceUnitBasicChoice, itemChoiceUnitBasicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
