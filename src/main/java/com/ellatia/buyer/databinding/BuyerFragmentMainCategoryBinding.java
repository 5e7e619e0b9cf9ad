/*
 * Binds the views of the buyer_fragment_main_category layout: a LinearLayout root with a search
 * bar and two RecyclerViews, leftCategory and rightCategory. Every inflate call ends in bind,
 * which resolves the three children by id in order and throws if one is absent, so a constructed
 * binding never has a null field.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;

public final class BuyerFragmentMainCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView leftCategory;

  @NonNull
  public final RecyclerView rightCategory;

  @NonNull
  public final RelativeLayout searchBar;

  private BuyerFragmentMainCategoryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView leftCategory, @NonNull RecyclerView rightCategory, @NonNull RelativeLayout searchBar) {
    this.rootView = rootView;
    this.leftCategory = leftCategory;
    this.rightCategory = rightCategory;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerFragmentMainCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerFragmentMainCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate path, attachToRoot stays false and attaching happens by hand, so a
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.buyer_fragment_main_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerFragmentMainCategoryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labelled block with id still set to the missing view's id,
    // which is turned into its resource name for the NullPointerException message.
    missingId: {
      id = R.id.left_category;
      RecyclerView leftCategory = ViewBindings.findChildViewById(rootView, id);
      if (leftCategory == null) {
        break missingId;
      }

      id = R.id.right_category;
      RecyclerView rightCategory = ViewBindings.findChildViewById(rootView, id);
      if (rightCategory == null) {
        break missingId;
      }

      id = R.id.search_bar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The cast to LinearLayout means bind must be given a view whose root is a LinearLayout.
      return new BuyerFragmentMainCategoryBinding((LinearLayout) rootView, leftCategory, rightCategory, searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
