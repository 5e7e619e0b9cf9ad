/*
 * Binds a country or region list row: a LinearLayout root with a flag image, title, code and
 * catalog texts, and a selection image. Callers inflate it or bind an existing row view. bind
 * looks up all five children by id and builds the binding only when none is missing; otherwise it
 * throws, naming the first absent id.
 */
package com.ellatia.buyer.databinding;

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

import com.ellatia.buyer.R;

public final class BuyerAdapterCountryRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Selection marker image for the row; bind only fetches it and leaves its visibility to the
   * caller.
   */
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView sortListCatalog;

  @NonNull
  public final TextView sortListCode;

  @NonNull
  public final ImageView sortListFlag;

  @NonNull
  public final TextView sortListTitle;

  private BuyerAdapterCountryRegionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelected, @NonNull TextView sortListCatalog,
      @NonNull TextView sortListCode, @NonNull ImageView sortListFlag,
      @NonNull TextView sortListTitle) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.sortListCatalog = sortListCatalog;
    this.sortListCode = sortListCode;
    this.sortListFlag = sortListFlag;
    this.sortListTitle = sortListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterCountryRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterCountryRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row root; passing a parent with
    // attachToParent false gives it layout params without adding it.
    View root = inflater.inflate(R.layout.buyer_adapter_country_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterCountryRegionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go selected, catalog, code, flag, title; the first null sets the reported id, so a
    // row lacking both flag and title reports sort_list_flag.
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.sort_list_catalog;
      TextView sortListCatalog = ViewBindings.findChildViewById(rootView, id);
      if (sortListCatalog == null) {
        break missingId;
      }

      id = R.id.sort_list_code;
      TextView sortListCode = ViewBindings.findChildViewById(rootView, id);
      if (sortListCode == null) {
        break missingId;
      }

      id = R.id.sort_list_flag;
      ImageView sortListFlag = ViewBindings.findChildViewById(rootView, id);
      if (sortListFlag == null) {
        break missingId;
      }

      id = R.id.sort_list_title;
      TextView sortListTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortListTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new BuyerAdapterCountryRegionBinding((LinearLayout) rootView, ivSelected,
          sortListCatalog, sortListCode, sortListFlag, sortListTitle);
    }
    // getResourceName gives the full name, of the form package:id/name, which the exception
    // message then uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
