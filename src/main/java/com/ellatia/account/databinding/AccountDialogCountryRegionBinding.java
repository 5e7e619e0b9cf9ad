/*
 * Binds the account_dialog_country_region layout to five fields under a LinearLayout root: back,
 * country_code_list, country_code_sidebar, search_bar and title. bind checks them in that order
 * and constructs only when all are found, otherwise throwing for the first absent id. SideBar and
 * ClearEditText here are the common.ui.widgets classes, unlike the account.widgets classes in the
 * list-view binding, so the views in this layout must be instances of the common ones.
 */
package com.ellatia.account.databinding;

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

import com.ellatia.account.R;
import com.ellatia.common.ui.widgets.ClearEditText;
import com.ellatia.common.ui.widgets.SideBar;

public final class AccountDialogCountryRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under back must be an AppCompatImageView instance, and the one under title an
   * AppCompatTextView, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ListView countryCodeList;

  @NonNull
  public final SideBar countryCodeSidebar;

  @NonNull
  public final ClearEditText searchBar;

  @NonNull
  public final AppCompatTextView title;

  private AccountDialogCountryRegionBinding(@NonNull LinearLayout rootView,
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
  public static AccountDialogCountryRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogCountryRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind casts, not the parent.
    View root = inflater.inflate(R.layout.account_dialog_country_region, parent, false);
    // With a null parent, a true flag throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDialogCountryRegionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, with back present but country_code_list absent, the second check breaks with id
    // holding R.id.country_code_list.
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
      ClearEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all five views were found; the root is cast to LinearLayout.
      return new AccountDialogCountryRegionBinding((LinearLayout) rootView, back, countryCodeList,
          countryCodeSidebar, searchBar, title);
    }
    // getResourceName gives the package:id/entry form of whichever id was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
