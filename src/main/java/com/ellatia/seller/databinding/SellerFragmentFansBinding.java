/*
 * Binds the seller_fragment_fans layout, whose ConstraintLayout root holds a list area and an
 * empty-state area. The list area is a RecyclerView inside a SmartRefreshLayout from the scwang
 * refresh library. The empty-state area is a LinearLayout with an image, and a text view sits
 * alongside them. inflate builds the tree and bind resolves the five children before constructing
 * the instance. Because each field is a separate reference, callers can toggle the empty area and
 * the list independently.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ellatia.seller.R;

public final class SellerFragmentFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Held alongside srRefresh. Both are separate fields, so callers can drive refresh state on the
   * wrapper and items on the list without any lookup.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout srRefresh;

  @NonNull
  public final TextView tvVisitorTotal;

  /**
   * Private. Reached only from bind after all five lookups succeed.
   */
  private SellerFragmentFansBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImage, @NonNull LinearLayout llEmpty, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout srRefresh, @NonNull TextView tvVisitorTotal) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.llEmpty = llEmpty;
    this.recycler = recycler;
    this.srRefresh = srRefresh;
    this.tvVisitorTotal = tvVisitorTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerFragmentFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerFragmentFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for layout parameters. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.seller_fragment_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerFragmentFansBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each break leaves id on the failed lookup. If recycler is absent, the message names
    // recycler, and sr_refresh and tv_visitor_total are not examined.
    missingId: {
      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Assigning to SmartRefreshLayout means the view at sr_refresh must be that class, or
      // ClassCastException is thrown.
      id = R.id.sr_refresh;
      SmartRefreshLayout srRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srRefresh == null) {
        break missingId;
      }

      id = R.id.tv_visitor_total;
      TextView tvVisitorTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorTotal == null) {
        break missingId;
      }

      // Binding a root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new SellerFragmentFansBinding((ConstraintLayout) rootView, emptyImage, llEmpty,
          recycler, srRefresh, tvVisitorTotal);
    }
    // Converts the recorded numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
