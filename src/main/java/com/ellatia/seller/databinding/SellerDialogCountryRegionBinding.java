/*
 * Binds the seller_dialog_country_region layout: a back image, a title, a ClearEditText, a
 * ListView and a SideBar under a LinearLayout root. inflate builds the tree and passes the root to
 * bind. bind finds the five children by ID in the order back, country_code_list,
 * country_code_sidebar, search_bar, title. It constructs the binding only when all five exist and
 * otherwise throws a NullPointerException naming the first missing ID.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.common.ui.widgets.ClearEditText;
import com.ellatia.common.ui.widgets.SideBar;
import com.ellatia.seller.R;

public final class SellerDialogCountryRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ListView countryCodeList;

  /**
   * Typed as the custom SideBar widget. bind's lookup casts the found view to that class.
   */
  @NonNull
  public final SideBar countryCodeSidebar;

  @NonNull
  public final ClearEditText searchBar;

  @NonNull
  public final AppCompatTextView title;

  private SellerDialogCountryRegionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull ListView countryCodeList,
      @NonNull SideBar countryCodeSidebar, @NonNull ClearEditText searchBar,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.countryCodeList = countryCodeList;
    this.countryCodeSidebar = countryCodeSidebar;
    this.searchBar = searchBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerDialogCountryRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerDialogCountryRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent supplies layout params for the root without the root being attached to
    // it.
    View root = inflater.inflate(R.layout.seller_dialog_country_region, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerDialogCountryRegionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID first, so a break leaves id on the view that was not found. For
    // example, if only search_bar is missing, the first three lookups pass and the fourth breaks
    // with that ID.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.country_code_list;
      ListView countryCodeList = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeList == null) {
        break missingId;
      }

      id = R.id.country_code_sidebar;
      SideBar countryCodeSidebar = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeSidebar == null) {
        break missingId;
      }

      id = R.id.search_bar;
      // A view registered under search_bar that is not a ClearEditText throws ClassCastException
      // at this assignment.
      ClearEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a LinearLayout for this
      // cast to work.
      return new SellerDialogCountryRegionBinding((LinearLayout) rootView, back, countryCodeList,
          countryCodeSidebar, searchBar, title);
    }
    // The resource name of the failed ID is built into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
