/*
 * Binds the account_password_frame layout: inflate hands the inflated root to bind, which looks up
 * three views by id under the root RelativeLayout and reuses the root itself as llPassword. A
 * missing id stops at the first absent view and throws with its resource name; otherwise the
 * constructor stores the four references plus the root.
 */
package com.ellatia.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.account.R;

public final class AccountPasswordFrameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivPassword;

  @NonNull
  public final RelativeLayout llPassword;

  @NonNull
  public final TextView tvPassword;

  private AccountPasswordFrameBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etPassword, @NonNull ImageView ivPassword,
      @NonNull RelativeLayout llPassword, @NonNull TextView tvPassword) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ivPassword = ivPassword;
    this.llPassword = llPassword;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountPasswordFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountPasswordFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated RelativeLayout, not parent; the
    // addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.account_password_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountPasswordFrameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is et_password, iv_password, tv_password, so when several are absent the
    // message names the first of these.
    missingId: {
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_password;
      ImageView ivPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword == null) {
        break missingId;
      }

      // No lookup: llPassword is the root object cast to RelativeLayout, so it cannot be missing
      // and is the same object getRoot returns; a root of another type throws ClassCastException
      // here, after et_password and iv_password were found.
      RelativeLayout llPassword = (RelativeLayout) rootView;

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      return new AccountPasswordFrameBinding((RelativeLayout) rootView, etPassword, ivPassword,
          llPassword, tvPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
