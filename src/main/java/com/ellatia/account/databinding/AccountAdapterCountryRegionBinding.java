/*
 * Binds the account_adapter_country_region layout, a LinearLayout root with five required
 * children, to typed fields so they can be filled without repeated lookups. Either inflate
 * overload ends in bind. bind requires iv_selected, sort_list_catalog, sort_list_flag,
 * sort_list_title and tv_code in that order and throws for the first one absent. Nothing is built
 * unless all five are present.
 */
package com.ellatia.account.databinding;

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

import com.ellatia.account.R;

public final class AccountAdapterCountryRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field types fix the view classes the layout must use: two ImageViews and three TextViews.
   * A different class under any of these ids makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView sortListCatalog;

  @NonNull
  public final ImageView sortListFlag;

  @NonNull
  public final TextView sortListTitle;

  @NonNull
  public final TextView tvCode;

  private AccountAdapterCountryRegionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelected, @NonNull TextView sortListCatalog,
      @NonNull ImageView sortListFlag, @NonNull TextView sortListTitle, @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.sortListCatalog = sortListCatalog;
    this.sortListFlag = sortListFlag;
    this.sortListTitle = sortListTitle;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountAdapterCountryRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountAdapterCountryRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.account_adapter_country_region, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountAdapterCountryRegionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Checks run in field order. For example, if only tv_code is absent, four lookups pass and the
    // fifth breaks with id set to R.id.tv_code.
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

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout or this cast
      // throws.
      return new AccountAdapterCountryRegionBinding((LinearLayout) rootView, ivSelected,
          sortListCatalog, sortListFlag, sortListTitle, tvCode);
    }
    // Turns the int id back into its resource name so the message names the view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
