/*
 * Holds typed references to the views of the seller_activity_main layout: a LinearLayout root
 * whose views include three RelativeLayout groups, three AppCompatTextViews and the FrameLayout
 * storeMainFrame. Callers get an instance through inflate or bind. bind resolves seven ids in
 * declaration order and constructs the object only when all are present; otherwise it throws with
 * the resource name of the first missing id. The fields are final, so a binding never switches to
 * another view tree.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

public final class SellerActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView ibMainMsg;

  @NonNull
  public final AppCompatTextView ibMainUser;

  @NonNull
  public final RelativeLayout llIbMainMsg;

  @NonNull
  public final RelativeLayout llIbMainStore;

  @NonNull
  public final RelativeLayout llMainUser;

  /**
   * Typed as FrameLayout, so a view of another type at store_main_frame makes bind fail with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final FrameLayout storeMainFrame;

  @NonNull
  public final AppCompatTextView tvHome;

  private SellerActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView ibMainMsg, @NonNull AppCompatTextView ibMainUser,
      @NonNull RelativeLayout llIbMainMsg, @NonNull RelativeLayout llIbMainStore,
      @NonNull RelativeLayout llMainUser, @NonNull FrameLayout storeMainFrame,
      @NonNull AppCompatTextView tvHome) {
    this.rootView = rootView;
    this.ibMainMsg = ibMainMsg;
    this.ibMainUser = ibMainUser;
    this.llIbMainMsg = llIbMainMsg;
    this.llIbMainStore = llIbMainStore;
    this.llMainUser = llMainUser;
    this.storeMainFrame = storeMainFrame;
    this.tvHome = tvHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false so the inflater can derive LayoutParams from it. The add
    // happens separately below, and only when asked.
    View root = inflater.inflate(R.layout.seller_activity_main, parent, false);
    // With attachToParent true and a null parent, addView is called on null, so both must be given
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerActivityMainBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one leaves the block.
    int id;
    missingId: {
      // Example: if ib_main_msg and ll_main_user are both missing, the first check already breaks,
      // so only ib_main_msg appears in the message.
      id = R.id.ib_main_msg;
      AppCompatTextView ibMainMsg = ViewBindings.findChildViewById(rootView, id);
      if (ibMainMsg == null) {
        break missingId;
      }

      id = R.id.ib_main_user;
      AppCompatTextView ibMainUser = ViewBindings.findChildViewById(rootView, id);
      if (ibMainUser == null) {
        break missingId;
      }

      id = R.id.ll_ib_main_msg;
      RelativeLayout llIbMainMsg = ViewBindings.findChildViewById(rootView, id);
      if (llIbMainMsg == null) {
        break missingId;
      }

      id = R.id.ll_ib_main_store;
      RelativeLayout llIbMainStore = ViewBindings.findChildViewById(rootView, id);
      if (llIbMainStore == null) {
        break missingId;
      }

      id = R.id.ll_main_user;
      RelativeLayout llMainUser = ViewBindings.findChildViewById(rootView, id);
      if (llMainUser == null) {
        break missingId;
      }

      id = R.id.store_main_frame;
      FrameLayout storeMainFrame = ViewBindings.findChildViewById(rootView, id);
      if (storeMainFrame == null) {
        break missingId;
      }

      id = R.id.tv_home;
      AppCompatTextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all seven lookups. A root of another type causes
      // ClassCastException here even though every child was found.
      return new SellerActivityMainBinding((LinearLayout) rootView, ibMainMsg, ibMainUser,
          llIbMainMsg, llIbMainStore, llMainUser, storeMainFrame, tvHome);
    }
    // id keeps the value of the failed lookup because each step sets it before searching.
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
