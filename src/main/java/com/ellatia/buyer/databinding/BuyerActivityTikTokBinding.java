/*
 * Wraps the inflated tik tok activity layout, holding typed references to its root FrameLayout and
 * eight child views so callers avoid repeated findViewById lookups. Callers get an instance
 * through inflate, which inflates the layout resource and then delegates to bind, or through bind
 * directly on a view inflated elsewhere. bind resolves each required child by id in a fixed order
 * and fails on the first one that is absent, so an instance only exists once every field is
 * non-null. All fields are final and set once in the private constructor.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ellatia.buyer.R;
import com.ellatia.buyer.ui.widget.tiktok.VerticalViewPager;

public final class BuyerActivityTikTokBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout tiktokRefresh;

  @NonNull
  public final RelativeLayout tiktokToolbar;

  @NonNull
  public final TextView tvRefreshTips;

  @NonNull
  public final VerticalViewPager viewPager;

  private BuyerActivityTikTokBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivSearch, @NonNull ProgressBar progressBar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout tiktokRefresh,
      @NonNull RelativeLayout tiktokToolbar, @NonNull TextView tvRefreshTips,
      @NonNull VerticalViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.tiktokRefresh = tiktokRefresh;
    this.tiktokToolbar = tiktokToolbar;
    this.tvRefreshTips = tvRefreshTips;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerActivityTikTokBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is not
    // attached; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivityTikTokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the inflater
    // returns the layout's own root rather than the parent; a given parent still supplies layout
    // params for that root.
    View root = inflater.inflate(R.layout.buyer_activity_tik_tok, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivityTikTokBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here before searching, so when a lookup fails and breaks out of
    // the labeled block, id still names the missing view; e.g. if only viewPager is absent, id
    // equals R.id.view_pager.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tiktok_refresh;
      RelativeLayout tiktokRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tiktokRefresh == null) {
        break missingId;
      }

      id = R.id.tiktok_toolbar;
      RelativeLayout tiktokToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tiktokToolbar == null) {
        break missingId;
      }

      id = R.id.tv_refresh_tips;
      TextView tvRefreshTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTips == null) {
        break missingId;
      }

      id = R.id.view_pager;
      VerticalViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root view to be a FrameLayout; any other type throws
      // ClassCastException here.
      return new BuyerActivityTikTokBinding((FrameLayout) rootView, ivBack, ivSearch, progressBar,
          refreshLayout, tiktokRefresh, tiktokToolbar, tvRefreshTips, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
