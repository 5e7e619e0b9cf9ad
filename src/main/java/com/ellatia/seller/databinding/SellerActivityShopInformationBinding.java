/*
 * Binds the shop-information screen: a toolbar plus four TableRows and four TextViews that share
 * name stems, all under a LinearLayout root. Both inflate overloads create the layout and pass its
 * root to bind, and bind may also be used on an existing hierarchy. The binding keeps direct
 * references to each view, so later lookups by ID are not needed. bind needs all nine views and a
 * LinearLayout root, or it throws instead of returning.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.seller.R;

public final class SellerActivityShopInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar mtToobar;

  /**
   * Each TableRow field has a TextView field with the same stem; bind looks up all four rows
   * before any of the TextViews.
   */
  @NonNull
  public final TableRow trContactInformation;

  @NonNull
  public final TableRow trQualificationCertificate;

  @NonNull
  public final TableRow trSellerStoreInformation;

  @NonNull
  public final TableRow trStoredataMessage;

  @NonNull
  public final TextView tvContactInformation;

  @NonNull
  public final TextView tvQualificationCertificate;

  @NonNull
  public final TextView tvSellerStoreInformation;

  @NonNull
  public final TextView tvStoredataMessage;

  private SellerActivityShopInformationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar mtToobar, @NonNull TableRow trContactInformation,
      @NonNull TableRow trQualificationCertificate, @NonNull TableRow trSellerStoreInformation,
      @NonNull TableRow trStoredataMessage, @NonNull TextView tvContactInformation,
      @NonNull TextView tvQualificationCertificate, @NonNull TextView tvSellerStoreInformation,
      @NonNull TextView tvStoredataMessage) {
    this.rootView = rootView;
    this.mtToobar = mtToobar;
    this.trContactInformation = trContactInformation;
    this.trQualificationCertificate = trQualificationCertificate;
    this.trSellerStoreInformation = trSellerStoreInformation;
    this.trStoredataMessage = trStoredataMessage;
    this.tvContactInformation = tvContactInformation;
    this.tvQualificationCertificate = tvQualificationCertificate;
    this.tvSellerStoreInformation = tvSellerStoreInformation;
    this.tvStoredataMessage = tvStoredataMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerActivityShopInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerActivityShopInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.seller_activity_shop_information, parent, false);
    // Passing true needs a non-null parent, since addView is called on it; null with true throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerActivityShopInformationBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the ID that was not found.
    int id;
    // Lookups follow field order and stop at the first null, e.g. with tr_storedata_message and
    // tv_contact_information both absent, only tr_storedata_message is reported.
    missingId: {
      id = R.id.mt_toobar;
      MaterialToolbar mtToobar = ViewBindings.findChildViewById(rootView, id);
      if (mtToobar == null) {
        break missingId;
      }

      id = R.id.tr_contact_information;
      TableRow trContactInformation = ViewBindings.findChildViewById(rootView, id);
      if (trContactInformation == null) {
        break missingId;
      }

      id = R.id.tr_qualification_certificate;
      TableRow trQualificationCertificate = ViewBindings.findChildViewById(rootView, id);
      if (trQualificationCertificate == null) {
        break missingId;
      }

      id = R.id.tr_seller_store_information;
      TableRow trSellerStoreInformation = ViewBindings.findChildViewById(rootView, id);
      if (trSellerStoreInformation == null) {
        break missingId;
      }

      id = R.id.tr_storedata_message;
      TableRow trStoredataMessage = ViewBindings.findChildViewById(rootView, id);
      if (trStoredataMessage == null) {
        break missingId;
      }

      id = R.id.tv_contact_information;
      TextView tvContactInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvContactInformation == null) {
        break missingId;
      }

      id = R.id.tv_qualification_certificate;
      TextView tvQualificationCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvQualificationCertificate == null) {
        break missingId;
      }

      id = R.id.tv_seller_store_information;
      TextView tvSellerStoreInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerStoreInformation == null) {
        break missingId;
      }

      id = R.id.tv_storedata_message;
      TextView tvStoredataMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStoredataMessage == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type, even after all
      // nine lookups succeed.
      return new SellerActivityShopInformationBinding((LinearLayout) rootView, mtToobar,
          trContactInformation, trQualificationCertificate, trSellerStoreInformation,
          trStoredataMessage, tvContactInformation, tvQualificationCertificate,
          tvSellerStoreInformation, tvStoredataMessage);
    }
    // Turns the numeric ID of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
