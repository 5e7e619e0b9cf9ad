/*
 * Binds the banner row layout, whose single required child is the banner image. inflate builds the
 * view and hands it to bind, which looks up that image and throws a NullPointerException naming
 * its id when it is absent.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;

public final class BuyerAdapterHomeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bannerPic;

  private BuyerAdapterHomeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bannerPic) {
    this.rootView = rootView;
    this.bannerPic = bannerPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so bind sees the row root and not the parent; when attachToParent
    // is true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.buyer_adapter_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterHomeBannerBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break from this block can only report banner_pic.
    missingId: {
      id = R.id.banner_pic;
      AppCompatImageView bannerPic = ViewBindings.findChildViewById(rootView, id);
      if (bannerPic == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new BuyerAdapterHomeBannerBinding((ConstraintLayout) rootView, bannerPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
