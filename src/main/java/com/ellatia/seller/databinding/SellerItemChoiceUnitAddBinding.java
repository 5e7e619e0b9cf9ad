/*
 * Binds the seller_item_choice_unit_add layout, a LinearLayout holding one choice image and two
 * text views, one tagged for delete and one for the title. inflate creates the tree and hands its
 * root to bind. bind looks up the three views in field order and returns an instance only when all
 * are present; otherwise it throws, naming the first missing id.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

public final class SellerItemChoiceUnitAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemChoiceUnitAddChoice;

  @NonNull
  public final TextView itemChoiceUnitAddDelete;

  @NonNull
  public final TextView itemChoiceUnitAddTitle;

  /**
   * Both TextView parameters share a type, so the argument order here must match the call in bind.
   * A swapped pair would compile and bind the delete view as the title.
   */
  private SellerItemChoiceUnitAddBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemChoiceUnitAddChoice, @NonNull TextView itemChoiceUnitAddDelete,
      @NonNull TextView itemChoiceUnitAddTitle) {
    this.rootView = rootView;
    this.itemChoiceUnitAddChoice = itemChoiceUnitAddChoice;
    this.itemChoiceUnitAddDelete = itemChoiceUnitAddDelete;
    this.itemChoiceUnitAddTitle = itemChoiceUnitAddTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerItemChoiceUnitAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerItemChoiceUnitAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root for bind, rather than the
    // parent.
    View root = inflater.inflate(R.layout.seller_item_choice_unit_add, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerItemChoiceUnitAddBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups go choice, delete, title. With both the delete and title views missing, the error
      // names item_choice_unit_add_delete.
      id = R.id.item_choice_unit_add_choice;
      ImageView itemChoiceUnitAddChoice = ViewBindings.findChildViewById(rootView, id);
      if (itemChoiceUnitAddChoice == null) {
        break missingId;
      }

      id = R.id.item_choice_unit_add_delete;
      TextView itemChoiceUnitAddDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemChoiceUnitAddDelete == null) {
        break missingId;
      }

      id = R.id.item_choice_unit_add_title;
      TextView itemChoiceUnitAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemChoiceUnitAddTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view given to bind is not a LinearLayout.
      return new SellerItemChoiceUnitAddBinding((LinearLayout) rootView, itemChoiceUnitAddChoice,
          itemChoiceUnitAddDelete, itemChoiceUnitAddTitle);
    }
    // getResourceName gives the id's package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
