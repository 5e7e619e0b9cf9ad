/*
 * Wraps seller_takephoto_item_popupwindows, a RelativeLayout root holding a LinearLayout and three
 * text views for camera, photo and cancel, in typed fields. The inflate overloads build the tree
 * and call bind. bind finds the four children in a fixed order, then reuses the root as the parent
 * field, and throws naming the first child it cannot find.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

public final class SellerTakephotoItemPopupwindowsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemPopupwindowsCamera;

  @NonNull
  public final TextView itemPopupwindowsCancel;

  @NonNull
  public final TextView itemPopupwindowsPhoto;

  @NonNull
  public final LinearLayout llPopup;

  /**
   * Set by bind to the root view itself, so it is the same object getRoot returns. The inflate
   * parameter named parent is a different, caller-supplied view.
   */
  @NonNull
  public final RelativeLayout parent;

  private SellerTakephotoItemPopupwindowsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemPopupwindowsCamera, @NonNull TextView itemPopupwindowsCancel,
      @NonNull TextView itemPopupwindowsPhoto, @NonNull LinearLayout llPopup,
      @NonNull RelativeLayout parent) {
    this.rootView = rootView;
    this.itemPopupwindowsCamera = itemPopupwindowsCamera;
    this.itemPopupwindowsCancel = itemPopupwindowsCancel;
    this.itemPopupwindowsPhoto = itemPopupwindowsPhoto;
    this.llPopup = llPopup;
    this.parent = parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerTakephotoItemPopupwindowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerTakephotoItemPopupwindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is the inflate argument, not the field. It supplies layout params, and addView
    // attaches the root only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.seller_takephoto_item_popupwindows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerTakephotoItemPopupwindowsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_popupwindows_camera;
      TextView itemPopupwindowsCamera = ViewBindings.findChildViewById(rootView, id);
      if (itemPopupwindowsCamera == null) {
        break missingId;
      }

      id = R.id.item_popupwindows_cancel;
      TextView itemPopupwindowsCancel = ViewBindings.findChildViewById(rootView, id);
      if (itemPopupwindowsCancel == null) {
        break missingId;
      }

      // This id name is spelled item_popupwindows_Photo with a capital P, unlike the other ids, so
      // the layout and this lookup must use the same spelling.
      id = R.id.item_popupwindows_Photo;
      TextView itemPopupwindowsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemPopupwindowsPhoto == null) {
        break missingId;
      }

      id = R.id.ll_popup;
      LinearLayout llPopup = ViewBindings.findChildViewById(rootView, id);
      if (llPopup == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed, so a root that is not a RelativeLayout passes
      // every lookup first and then throws ClassCastException here.
      RelativeLayout parent = (RelativeLayout) rootView;

      return new SellerTakephotoItemPopupwindowsBinding((RelativeLayout) rootView,
          itemPopupwindowsCamera, itemPopupwindowsCancel, itemPopupwindowsPhoto, llPopup, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
