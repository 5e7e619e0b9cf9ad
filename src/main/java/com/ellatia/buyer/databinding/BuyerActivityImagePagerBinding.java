/*
 * Binds the image pager screen's root to its page indicator, save label and pager, so callers hold
 * typed references instead of searching the tree. inflate builds the layout and defers to bind,
 * which returns a binding only when all three views are present and otherwise throws with the
 * missing view's name.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.HackyViewPager;
import com.ellatia.common.ui.widgets.InkPageIndicator;

public final class BuyerActivityImagePagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InkPageIndicator indicator;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final HackyViewPager viewPager;

  private BuyerActivityImagePagerBinding(@NonNull FrameLayout rootView,
      @NonNull InkPageIndicator indicator, @NonNull AppCompatTextView save,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.save = save;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerActivityImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivityImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.buyer_activity_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivityImagePagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order indicator, save, viewPager, and id is set before each one. The code
    // after the block therefore reports the earliest missing view; for example, with both save and
    // viewPager absent, it reports save.
    missingId: {
      id = R.id.indicator;
      // HackyViewPager and InkPageIndicator are custom classes, so the views under these ids must
      // be those classes or subclasses, or the assignment throws ClassCastException.
      InkPageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException.
      return new BuyerActivityImagePagerBinding((FrameLayout) rootView, indicator, save, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time, not later with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
