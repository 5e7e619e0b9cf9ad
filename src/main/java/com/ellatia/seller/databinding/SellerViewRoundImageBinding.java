/*
 * Binds the seller_view_round_image layout, whose root is a LinearLayout, to a
 * RoundCornerImageView and a name TextView. inflate produces the root and passes it to bind. bind
 * looks up the image first and then the text. The first child that is missing stops binding with a
 * NullPointerException that names its resource.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.common.ui.widgets.RoundCornerImageView;
import com.ellatia.seller.R;

@SuppressWarnings("all")
public final class SellerViewRoundImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under touched_round_image_view and assigned to this type, so a view of another class
   * under that id would fail with ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView touchedRoundImageView;

  @NonNull
  public final TextView tvName;

  private SellerViewRoundImageBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView touchedRoundImageView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.touchedRoundImageView = touchedRoundImageView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerViewRoundImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerViewRoundImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned view is the layout root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.seller_view_round_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerViewRoundImageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if the image is present but tv_name is not, the message
    // names tv_name.
    missingId: {
      id = R.id.touched_round_image_view;
      RoundCornerImageView touchedRoundImageView = ViewBindings.findChildViewById(rootView, id);
      if (touchedRoundImageView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after both children are found.
      return new SellerViewRoundImageBinding((LinearLayout) rootView, touchedRoundImageView,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
