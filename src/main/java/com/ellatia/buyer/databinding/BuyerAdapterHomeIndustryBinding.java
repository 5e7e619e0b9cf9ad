/*
 * Binds the industry row layout, a RelativeLayout root holding one required image. inflate creates
 * the view and passes the root to bind, which finds the image or throws a NullPointerException
 * with its resource name.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;

public final class BuyerAdapterHomeIndustryBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout, so bind's cast fails with ClassCastException if the layout root is
   * any other type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView picIndustry;

  private BuyerAdapterHomeIndustryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView picIndustry) {
    this.rootView = rootView;
    this.picIndustry = picIndustry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterHomeIndustryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterHomeIndustryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned root is the row and not the parent; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.buyer_adapter_home_industry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterHomeIndustryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // pic_industry is the only required child, so it is the only id the error path can report.
      id = R.id.pic_industry;
      AppCompatImageView picIndustry = ViewBindings.findChildViewById(rootView, id);
      if (picIndustry == null) {
        break missingId;
      }

      return new BuyerAdapterHomeIndustryBinding((RelativeLayout) rootView, picIndustry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
