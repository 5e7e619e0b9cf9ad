/*
 * Binds the views of the buyer_activity_search layout: six child views in public fields and a
 * LinearLayout root from getRoot. The inflate overloads build the tree and pass its root to bind.
 * bind finds each child by id, in the order of the fields, and returns a fully filled binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.FlowListView;

public final class BuyerActivitySearchBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot and never reassigned.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ImageView clearSearch;

  /**
   * Same class as the root, but a separate view found under the root by the content id; it is not
   * the root itself.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FlowListView flowList;

  @NonNull
  public final AppCompatImageView search;

  @NonNull
  public final AppCompatEditText searchInput;

  /**
   * Reached only from bind once all six lookups returned views, so every public field is non-null.
   */
  private BuyerActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull ImageView clearSearch,
      @NonNull LinearLayout content, @NonNull FlowListView flowList,
      @NonNull AppCompatImageView search, @NonNull AppCompatEditText searchInput) {
    this.rootView = rootView;
    this.back = back;
    this.clearSearch = clearSearch;
    this.content = content;
    this.flowList = flowList;
    this.search = search;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must add the returned root to a
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root rather than the parent, so
    // bind always receives the layout's own top view.
    View root = inflater.inflate(R.layout.buyer_activity_search, parent, false);
    // parent must be non-null in this branch, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivitySearchBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The break targets this label, so leaving the block without returning means a lookup failed
    // and id holds that lookup's id.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear_search;
      ImageView clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.flow_list;
      FlowListView flowList = ViewBindings.findChildViewById(rootView, id);
      if (flowList == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_input;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is given a view of
      // another type.
      return new BuyerActivitySearchBinding((LinearLayout) rootView, back, clearSearch, content,
          flowList, search, searchInput);
    }
    // getResourceName maps the int id to its full name for the message, e.g. a missing
    // clear_search view is reported under that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
