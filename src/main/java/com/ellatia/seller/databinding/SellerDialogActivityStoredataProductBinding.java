/*
 * Gives typed access to the seller_dialog_activity_storedata_product layout: an AddLabelsLayout,
 * two text views and an image view under a LinearLayout root. inflate creates the tree and passes
 * it to bind. bind resolves the four IDs in a fixed order and builds the binding only after every
 * lookup succeeds. If any view is absent, the first missing ID ends up in a NullPointerException
 * message.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;
import com.ellatia.seller.widgets.AddLabelsLayout;

public final class SellerDialogActivityStoredataProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddLabelsLayout llStoreProductLabels;

  @NonNull
  public final TextView tvComplete;

  /**
   * This field is an AppCompatImageView even though its name starts with tv. Code using it must
   * treat it as an image view.
   */
  @NonNull
  public final AppCompatImageView tvLastStep;

  @NonNull
  public final TextView tvSkip;

  private SellerDialogActivityStoredataProductBinding(@NonNull LinearLayout rootView,
      @NonNull AddLabelsLayout llStoreProductLabels, @NonNull TextView tvComplete,
      @NonNull AppCompatImageView tvLastStep, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.llStoreProductLabels = llStoreProductLabels;
    this.tvComplete = tvComplete;
    this.tvLastStep = tvLastStep;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerDialogActivityStoredataProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerDialogActivityStoredataProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent. Attachment is always false at this call and happens
    // on the next lines if requested.
    View root = inflater.inflate(R.layout.seller_dialog_activity_storedata_product, parent, false);
    // Callers passing true must also pass a parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerDialogActivityStoredataProductBinding bind(@NonNull View rootView) {
    int id;
    // Before each search the ID goes into id, so a break leaves the ID of the first missing view
    // for the code after the block.
    missingId: {
      id = R.id.ll_store_product_labels;
      AddLabelsLayout llStoreProductLabels = ViewBindings.findChildViewById(rootView, id);
      if (llStoreProductLabels == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_last_step;
      // The cast to AppCompatImageView happens at this assignment. If the layout declares another
      // view class for tv_last_step, this line throws ClassCastException instead of returning
      // null.
      AppCompatImageView tvLastStep = ViewBindings.findChildViewById(rootView, id);
      if (tvLastStep == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Runs only after all four views are found. A root that is not a LinearLayout fails this
      // cast.
      return new SellerDialogActivityStoredataProductBinding((LinearLayout) rootView,
          llStoreProductLabels, tvComplete, tvLastStep, tvSkip);
    }
    // Turns the remembered ID into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
