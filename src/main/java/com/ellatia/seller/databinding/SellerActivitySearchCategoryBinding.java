/*
 * Binds the search-category screen: a search Button, an EditText, a TextView, a RecyclerView, a
 * SmartRefreshLayout, a toolbar and a second TextView, all found by ID under a LinearLayout root.
 * Both inflate overloads create the layout and end in bind, and bind can also wrap a hierarchy the
 * caller already holds. The fields are final and point at the live views, so changes made through
 * them show on screen without any further lookups. bind succeeds only when all seven views exist
 * and the root is a LinearLayout.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ellatia.seller.R;

public final class SellerActivitySearchCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearchCategorySearch;

  @NonNull
  public final EditText etSearchCategoryEdit;

  /**
   * Declared as TextView despite the ib prefix, so the view found under this ID must be a TextView
   * or subclass for bind to succeed.
   */
  @NonNull
  public final TextView ibAllCategory;

  @NonNull
  public final RecyclerView pullToRefreshSearchCategory;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvRecentlyUsed;

  private SellerActivitySearchCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearchCategorySearch, @NonNull EditText etSearchCategoryEdit,
      @NonNull TextView ibAllCategory, @NonNull RecyclerView pullToRefreshSearchCategory,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvRecentlyUsed) {
    this.rootView = rootView;
    this.btnSearchCategorySearch = btnSearchCategorySearch;
    this.etSearchCategoryEdit = etSearchCategoryEdit;
    this.ibAllCategory = ibAllCategory;
    this.pullToRefreshSearchCategory = pullToRefreshSearchCategory;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvRecentlyUsed = tvRecentlyUsed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerActivitySearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerActivitySearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than
    // parent; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.seller_activity_search_category, parent, false);
    // A true flag requires a non-null parent, since addView is called on it; passing null with
    // true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerActivitySearchCategoryBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the ID that was not found.
    int id;
    // Checks run in field order and stop at the first null, so if both toolbar and
    // tv_recently_used are absent, the exception reports only toolbar.
    missingId: {
      id = R.id.btn_search_category_search;
      Button btnSearchCategorySearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCategorySearch == null) {
        break missingId;
      }

      id = R.id.et_search_category_edit;
      EditText etSearchCategoryEdit = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCategoryEdit == null) {
        break missingId;
      }

      id = R.id.ib_all_category;
      TextView ibAllCategory = ViewBindings.findChildViewById(rootView, id);
      if (ibAllCategory == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_search_category;
      RecyclerView pullToRefreshSearchCategory = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshSearchCategory == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_recently_used;
      TextView tvRecentlyUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentlyUsed == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a LinearLayout, even when all seven
      // child IDs were found.
      return new SellerActivitySearchCategoryBinding((LinearLayout) rootView,
          btnSearchCategorySearch, etSearchCategoryEdit, ibAllCategory,
          pullToRefreshSearchCategory, refreshLayout, toolbar, tvRecentlyUsed);
    }
    // Resolves the ID still held in id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
