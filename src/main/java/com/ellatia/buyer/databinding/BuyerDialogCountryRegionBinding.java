/*
 * Gives typed access to a LinearLayout screen with a back image, a title, a save text, a
 * ClearEditText search bar, a ListView of country codes and a SideBar. The inflate overloads feed
 * the inflated tree to bind, which looks up the six children in a fixed order and builds the
 * binding only when all exist. The binding links none of these views together; wiring the search
 * bar, list and sidebar is left to the caller.
 */
package com.ellatia.buyer.databinding;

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

import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.ClearEditText;
import com.ellatia.common.ui.widgets.SideBar;

public final class BuyerDialogCountryRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * Typed as ListView, so any adapter the caller sets on it must be a ListAdapter.
   */
  @NonNull
  public final ListView countryCodeList;

  @NonNull
  public final SideBar countryCodeSidebar;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final ClearEditText searchBar;

  @NonNull
  public final AppCompatTextView title;

  private BuyerDialogCountryRegionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull ListView countryCodeList,
      @NonNull SideBar countryCodeSidebar, @NonNull AppCompatTextView save,
      @NonNull ClearEditText searchBar, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.countryCodeList = countryCodeList;
    this.countryCodeSidebar = countryCodeSidebar;
    this.save = save;
    this.searchBar = searchBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerDialogCountryRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerDialogCountryRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach stays false keeps the returned view as the inflated
    // LinearLayout, which bind needs for its cast.
    View root = inflater.inflate(R.layout.buyer_dialog_country_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerDialogCountryRegionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // back is the first check, so a layout missing several views reports back before any later
      // one.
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

      id = R.id.save;
      AppCompatTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.search_bar;
      ClearEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // A layout lacking only title passes the first five lookups; id is then R.id.title when the
      // block is left, and the message names that entry.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BuyerDialogCountryRegionBinding((LinearLayout) rootView, back, countryCodeList,
          countryCodeSidebar, save, searchBar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
