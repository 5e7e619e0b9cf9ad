/*
 * Binds the nine required views of the main layout: a ViewPager2 and the RelativeLayouts account,
 * category, home and message, each paired by name with a tv_ AppCompatTextView. inflate creates
 * the tree from R.layout.buyer_activity_main and passes its root to bind. bind is the only caller
 * of the private constructor. It returns a binding only if all nine ids resolve below the root;
 * otherwise it throws and names the first id it could not find.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ellatia.buyer.R;

public final class BuyerActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout account;

  @NonNull
  public final RelativeLayout category;

  @NonNull
  public final RelativeLayout home;

  @NonNull
  public final RelativeLayout message;

  @NonNull
  public final AppCompatTextView tvAccount;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvHome;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each field is assigned straight from the matching argument, after bind has checked that
   * argument for null.
   */
  private BuyerActivityMainBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout account,
      @NonNull RelativeLayout category, @NonNull RelativeLayout home,
      @NonNull RelativeLayout message, @NonNull AppCompatTextView tvAccount,
      @NonNull AppCompatTextView tvCategory, @NonNull AppCompatTextView tvHome,
      @NonNull AppCompatTextView tvMessage, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.account = account;
    this.category = category;
    this.home = home;
    this.message = message;
    this.tvAccount = tvAccount;
    this.tvCategory = tvCategory;
    this.tvHome = tvHome;
    this.tvMessage = tvMessage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent, so the root is neither attached nor
    // given LayoutParams by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return parent instead of the layout root, and
    // bind needs the root; so attaching is done by addView below.
    View root = inflater.inflate(R.layout.buyer_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If home and tv_home are both absent, home is looked up first in this alphabetical order, so
    // the error names home and tv_home is never searched.
    missingId: {
      id = R.id.account;
      RelativeLayout account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.category;
      RelativeLayout category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.home;
      RelativeLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.message;
      RelativeLayout message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The text views are looked up on their own, so finding a container such as account does not
      // excuse a missing tv_account.
      id = R.id.tv_account;
      AppCompatTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_category;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_home;
      AppCompatTextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new BuyerActivityMainBinding((LinearLayout) rootView, account, category, home, message,
          tvAccount, tvCategory, tvHome, tvMessage, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException instead of returning null, so a layout that no
    // longer matches these fields fails at bind time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
