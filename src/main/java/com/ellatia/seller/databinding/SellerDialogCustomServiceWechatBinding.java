/*
 * Binds the seller_dialog_custom_service_wechat layout: two image views and three LinearLayout
 * containers under a ConstraintLayout root. inflate builds the tree and forwards the root to bind.
 * bind searches for the five IDs in order and creates the binding only when none are missing.
 * Otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

public final class SellerDialogCustomServiceWechatBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDialogSaveLocal;

  @NonNull
  public final LinearLayout llDialogWechatShare;

  private SellerDialogCustomServiceWechatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivImage, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llDialogSaveLocal, @NonNull LinearLayout llDialogWechatShare) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.llBottom = llBottom;
    this.llDialogSaveLocal = llDialogSaveLocal;
    this.llDialogWechatShare = llDialogWechatShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerDialogCustomServiceWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerDialogCustomServiceWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent. The root is never attached at this call, whatever
    // the flag is.
    View root = inflater.inflate(R.layout.seller_dialog_custom_service_wechat, parent, false);
    // With attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerDialogCustomServiceWechatBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching. After a break, id holds the first of the
    // five IDs that was absent, and the code after the block reports it.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      // The three LinearLayout lookups that follow cast their results at assignment, so a
      // different view class under any of these IDs throws ClassCastException.
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_dialog_save_local;
      LinearLayout llDialogSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (llDialogSaveLocal == null) {
        break missingId;
      }

      id = R.id.ll_dialog_wechat_share;
      LinearLayout llDialogWechatShare = ViewBindings.findChildViewById(rootView, id);
      if (llDialogWechatShare == null) {
        break missingId;
      }

      // Runs only when all five views were found. A root that is not a ConstraintLayout fails this
      // cast.
      return new SellerDialogCustomServiceWechatBinding((ConstraintLayout) rootView, ivClose,
          ivImage, llBottom, llDialogSaveLocal, llDialogWechatShare);
    }
    // The missing ID's full resource name is placed in the exception text so the absent view can
    // be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
