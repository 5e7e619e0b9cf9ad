/*
 * Binds the seller_dialog_market_picker layout to a ProgressBar, two TextViews and a
 * NumberPickerView under a LinearLayout root. The two inflate methods create the views and pass
 * the root to bind, which is also callable directly on an existing view. bind finds the four
 * children by ID in order and only then calls the private constructor. A missing child ends bind
 * with a NullPointerException carrying its resource name.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.common.ui.widgets.NumberPickerView;
import com.ellatia.seller.R;

public final class SellerDialogMarketPickerBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind requires the root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplete;

  /**
   * Assigned from the view with ID wv_market, which must be a NumberPickerView or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final NumberPickerView wvMarket;

  private SellerDialogMarketPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progress, @NonNull TextView tvCancel, @NonNull TextView tvComplete,
      @NonNull NumberPickerView wvMarket) {
    this.rootView = rootView;
    this.progress = progress;
    this.tvCancel = tvCancel;
    this.tvComplete = tvComplete;
    this.wvMarket = wvMarket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerDialogMarketPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no parent LayoutParams are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerDialogMarketPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; attaching is a separate addView step that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.seller_dialog_market_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks progress, tv_cancel, tv_complete, then wv_market, and returns nothing partial if any is
   * missing.
   */
  @NonNull
  public static SellerDialogMarketPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.wv_market;
      NumberPickerView wvMarket = ViewBindings.findChildViewById(rootView, id);
      if (wvMarket == null) {
        break missingId;
      }

      return new SellerDialogMarketPickerBinding((LinearLayout) rootView, progress, tvCancel,
          tvComplete, wvMarket);
    }
    // When progress is missing, id is still R.id.progress, so the message names it and the other
    // three IDs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
