/*
 * Binds the six required views of layout R.layout.seller_activity_en_country_code under a
 * LinearLayout root. Each inflate overload inflates the tree and passes it to bind. bind finds
 * each view by ID, throws on the first one missing, and otherwise builds the instance through the
 * private constructor.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.common.ui.widgets.ClearEditText;
import com.ellatia.common.ui.widgets.SideBar;
import com.ellatia.seller.R;

public final class SellerActivityEnCountryCodeBinding implements ViewBinding {
  /**
   * This is the root LinearLayout, returned by getRoot. It is not looked up by ID but cast from
   * the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText countryCodeFilter;

  @NonNull
  public final ListView countryCodeList;

  @NonNull
  public final SideBar countryCodeSidebar;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvSave;

  private SellerActivityEnCountryCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText countryCodeFilter, @NonNull ListView countryCodeList,
      @NonNull SideBar countryCodeSidebar, @NonNull TextView dialog,
      @NonNull MaterialToolbar toolBar, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.countryCodeFilter = countryCodeFilter;
    this.countryCodeList = countryCodeList;
    this.countryCodeSidebar = countryCodeSidebar;
    this.dialog = dialog;
    this.toolBar = toolBar;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerActivityEnCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerActivityEnCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to create the root's LayoutParams. Attaching happens separately
    // below, so that bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.seller_activity_en_country_code, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerActivityEnCountryCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so after a break id names the failing view. If both
    // country_code_list and tv_save are absent, the message names country_code_list.
    missingId: {
      id = R.id.country_code_filter;
      ClearEditText countryCodeFilter = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeFilter == null) {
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

      id = R.id.dialog;
      TextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a LinearLayout throws
      // ClassCastException even when every ID was found.
      return new SellerActivityEnCountryCodeBinding((LinearLayout) rootView, countryCodeFilter,
          countryCodeList, countryCodeSidebar, dialog, toolBar, tvSave);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
