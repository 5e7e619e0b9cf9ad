/*
 * Binds one visitor item and exposes its visitor info view. Both inflate methods end in bind. bind
 * finds that view by id below the root, throws NullPointerException with its resource name when it
 * is absent, and then casts the root to RelativeLayout.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;
import com.ellatia.seller.widgets.VisitorView;

/**
 * A view binding class for layout seller_item_visitor.xml.<p>
 * 访客item
 */
public final class SellerItemVisitorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /** 访客信息 */
  @NonNull
  public final VisitorView vvVisitorInfo;

  private SellerItemVisitorBinding(@NonNull RelativeLayout rootView,
      @NonNull VisitorView vvVisitorInfo) {
    this.rootView = rootView;
    this.vvVisitorInfo = vvVisitorInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerItemVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerItemVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the item's own root for bind; addView does the attaching, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.seller_item_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerItemVisitorBinding bind(@NonNull View rootView) {
    int id;
    // This is the only lookup, so a break can only mean vv_visitor_info is missing, and id already
    // holds it.
    missingId: {
      id = R.id.vv_visitor_info;
      VisitorView vvVisitorInfo = ViewBindings.findChildViewById(rootView, id);
      if (vvVisitorInfo == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a wrong root type raises ClassCastException rather
      // than the missing-view error.
      return new SellerItemVisitorBinding((RelativeLayout) rootView, vvVisitorInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
