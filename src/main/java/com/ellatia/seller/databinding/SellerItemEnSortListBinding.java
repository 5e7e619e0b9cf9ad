/*
 * Binds the seller_item_en_sort_list layout, whose root is a LinearLayout, to five typed final
 * view fields. Both inflate overloads inflate the layout and pass the root to bind. Callers
 * holding an already inflated root can call bind directly. bind looks up each required id in a
 * fixed order and either builds the holder or throws, naming the first id it could not find.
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

/**
 * Holds references only; every field is set once in the private constructor, so new instances come
 * only from bind.
 */
public final class SellerItemEnSortListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sortListCatalog;

  @NonNull
  public final ImageView sortListFlag;

  @NonNull
  public final TextView sortListNumber;

  @NonNull
  public final ImageView sortListSelection;

  @NonNull
  public final TextView sortListTitle;

  private SellerItemEnSortListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sortListCatalog, @NonNull ImageView sortListFlag,
      @NonNull TextView sortListNumber, @NonNull ImageView sortListSelection,
      @NonNull TextView sortListTitle) {
    this.rootView = rootView;
    this.sortListCatalog = sortListCatalog;
    this.sortListFlag = sortListFlag;
    this.sortListNumber = sortListNumber;
    this.sortListSelection = sortListSelection;
    this.sortListTitle = sortListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerItemEnSortListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerItemEnSortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent while still
    // returning the layout's own root, which bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.seller_item_en_sort_list, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerItemEnSortListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the id that failed, so lookup order decides
    // the message: if both catalog and flag are absent, only sort_list_catalog is reported.
    missingId: {
      id = R.id.sort_list_catalog;
      TextView sortListCatalog = ViewBindings.findChildViewById(rootView, id);
      if (sortListCatalog == null) {
        break missingId;
      }

      id = R.id.sort_list_flag;
      ImageView sortListFlag = ViewBindings.findChildViewById(rootView, id);
      if (sortListFlag == null) {
        break missingId;
      }

      id = R.id.sort_list_number;
      TextView sortListNumber = ViewBindings.findChildViewById(rootView, id);
      if (sortListNumber == null) {
        break missingId;
      }

      id = R.id.sort_list_selection;
      ImageView sortListSelection = ViewBindings.findChildViewById(rootView, id);
      if (sortListSelection == null) {
        break missingId;
      }

      id = R.id.sort_list_title;
      TextView sortListTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortListTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SellerItemEnSortListBinding((LinearLayout) rootView, sortListCatalog, sortListFlag,
          sortListNumber, sortListSelection, sortListTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
