/*
 * Holds typed references to the views of the seller_activity_industrial_subject_qualification
 * layout, whose root is a LinearLayout. Creation follows the inflate-then-bind path: inflate
 * builds the tree and bind looks up five child ids, throwing for the first one that is missing.
 * llAlyout is not looked up at all, because it is the root view itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.seller.R;

public final class SellerActivityIndustrialSubjectQualificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBusinessLicense;

  @NonNull
  public final ImageView ivDeletePicture;

  /**
   * Refers to the same LinearLayout as rootView, so getRoot() and llAlyout return one object.
   */
  @NonNull
  public final LinearLayout llAlyout;

  @NonNull
  public final RecyclerView rvMoreQualifications;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvConfirm;

  private SellerActivityIndustrialSubjectQualificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBusinessLicense, @NonNull ImageView ivDeletePicture,
      @NonNull LinearLayout llAlyout, @NonNull RecyclerView rvMoreQualifications,
      @NonNull MaterialToolbar toolBar, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ivBusinessLicense = ivBusinessLicense;
    this.ivDeletePicture = ivDeletePicture;
    this.llAlyout = llAlyout;
    this.rvMoreQualifications = rvMoreQualifications;
    this.toolBar = toolBar;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerActivityIndustrialSubjectQualificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerActivityIndustrialSubjectQualificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. With attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.seller_activity_industrial_subject_qualification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerActivityIndustrialSubjectQualificationBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.iv_business_license;
      ImageView ivBusinessLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessLicense == null) {
        break missingId;
      }

      id = R.id.iv_delete_picture;
      ImageView ivDeletePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePicture == null) {
        break missingId;
      }

      // No search and no null check: the root itself is cast and stored. A root that is not a
      // LinearLayout fails here with ClassCastException, before rv_more_qualifications and the
      // later ids are looked up.
      LinearLayout llAlyout = (LinearLayout) rootView;

      id = R.id.rv_more_qualifications;
      RecyclerView rvMoreQualifications = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreQualifications == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new SellerActivityIndustrialSubjectQualificationBinding((LinearLayout) rootView,
          ivBusinessLicense, ivDeletePicture, llAlyout, rvMoreQualifications, toolBar, tvConfirm);
    }
    // Example: if rv_more_qualifications is missing, id still holds R.id.rv_more_qualifications
    // from just before the failed check, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
