/*
 * Binds the seller_view_visitor layout. It inflates a root view or takes an existing one, looks up
 * each required child by ID, and keeps the root plus typed references to those children. Both
 * inflate overloads end in bind, which builds an instance only when every child is found, so
 * callers can read the public fields without null checks.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

public final class SellerViewVisitorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivVisitorAvatar;

  /**
   * Not a child view: bind sets this to the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout llAlyout;

  @NonNull
  public final TextView tvVisitorCompany;

  @NonNull
  public final TextView tvVisitorName;

  @NonNull
  public final TextView tvVisitorTime;

  @NonNull
  public final RelativeLayout tvVisitorTitle;

  private SellerViewVisitorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivVisitorAvatar, @NonNull RelativeLayout llAlyout,
      @NonNull TextView tvVisitorCompany, @NonNull TextView tvVisitorName,
      @NonNull TextView tvVisitorTime, @NonNull RelativeLayout tvVisitorTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivVisitorAvatar = ivVisitorAvatar;
    this.llAlyout = llAlyout;
    this.tvVisitorCompany = tvVisitorCompany;
    this.tvVisitorName = tvVisitorName;
    this.tvVisitorTime = tvVisitorTime;
    this.tvVisitorTitle = tvVisitorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerViewVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerViewVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the parent only supplies layout parameters; the view is
    // attached by hand below when attachToParent is true.
    View root = inflater.inflate(R.layout.seller_view_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerViewVisitorBinding bind(@NonNull View rootView) {
    // Each step stores the ID before searching for it. When a lookup fails and breaks out of the
    // block, id still names the missing view for the error message.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_visitor_avatar;
      ImageView ivVisitorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitorAvatar == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other type fails this cast with
      // ClassCastException rather than the missing-view error.
      RelativeLayout llAlyout = (RelativeLayout) rootView;

      id = R.id.tv_visitor_company;
      TextView tvVisitorCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorCompany == null) {
        break missingId;
      }

      id = R.id.tv_visitor_name;
      TextView tvVisitorName = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorName == null) {
        break missingId;
      }

      id = R.id.tv_visitor_time;
      TextView tvVisitorTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorTime == null) {
        break missingId;
      }

      id = R.id.tv_visitor_title;
      RelativeLayout tvVisitorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorTitle == null) {
        break missingId;
      }

      return new SellerViewVisitorBinding((RelativeLayout) rootView, ivArrow, ivVisitorAvatar,
          llAlyout, tvVisitorCompany, tvVisitorName, tvVisitorTime, tvVisitorTitle);
    }
    // Reached only through a break. For example, if tv_visitor_name is absent, id was last set to
    // R.id.tv_visitor_name, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
