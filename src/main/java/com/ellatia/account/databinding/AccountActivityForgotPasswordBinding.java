/*
 * Maps the forgot-password layout onto six typed view fields plus its root. inflate creates the
 * tree, optionally adds it to a parent, and passes it to bind. bind finds each child by id and
 * builds the binding only when none is missing, so every field is non-null.
 */
package com.ellatia.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.account.R;
import com.ellatia.account.widgets.AccountInputFrame;
import com.ellatia.account.widgets.VerificationCodeFrame;

public final class AccountActivityForgotPasswordBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind. getRoot returns it for placing the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountInputFrame aifAccount;

  @NonNull
  public final Button btnPhoneLogin;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final VerificationCodeFrame vcfSms;

  /**
   * Called only from bind after all six lookups succeed.
   */
  private AccountActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountInputFrame aifAccount, @NonNull Button btnPhoneLogin,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvForgotPassword, @NonNull VerificationCodeFrame vcfSms) {
    this.rootView = rootView;
    this.aifAccount = aifAccount;
    this.btnPhoneLogin = btnPhoneLogin;
    this.ivClose = ivClose;
    this.rlTitle = rlTitle;
    this.tvForgotPassword = tvForgotPassword;
    this.vcfSms = vcfSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that adding the view depends solely on attachToParent. If that flag
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.account_activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The first id that fails to resolve breaks out and is the one reported. Views after it in
    // this order are never looked up.
    missingId: {
      id = R.id.aif_account;
      AccountInputFrame aifAccount = ViewBindings.findChildViewById(rootView, id);
      if (aifAccount == null) {
        break missingId;
      }

      id = R.id.btn_phone_login;
      Button btnPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneLogin == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.vcf_sms;
      VerificationCodeFrame vcfSms = ViewBindings.findChildViewById(rootView, id);
      if (vcfSms == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AccountActivityForgotPasswordBinding((ConstraintLayout) rootView, aifAccount,
          btnPhoneLogin, ivClose, rlTitle, tvForgotPassword, vcfSms);
    }
    // Converts the failed id to its package:id/entry name, so the NullPointerException below names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
