/*
 * Holds typed references to the views of a layout: an account input frame, a verification code
 * frame, a button, a close icon, a title bar and three text views. inflate builds the layout and
 * passes it to bind. bind requires all eight views and checks them in a fixed order. If one is
 * absent it throws, naming the first missing view, and never returns a partly filled binding.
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

public final class AccountActivityChangePasswordBinding implements ViewBinding {
  /**
   * Root view. bind casts the view it is given to ConstraintLayout, so a layout with another root
   * type fails with ClassCastException.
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
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VerificationCodeFrame vcfSms;

  /**
   * Only bind calls this, so every field is non-null by the time a binding exists.
   */
  private AccountActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountInputFrame aifAccount, @NonNull Button btnPhoneLogin,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull VerificationCodeFrame vcfSms) {
    this.rootView = rootView;
    this.aifAccount = aifAccount;
    this.btnPhoneLogin = btnPhoneLogin;
    this.ivClose = ivClose;
    this.rlTitle = rlTitle;
    this.tvForgotPassword = tvForgotPassword;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.vcfSms = vcfSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent and leaves the root unattached, for the caller to
   * place, for example as an activity's content view.
   */
  @NonNull
  public static AccountActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout parameters, because inflation never attaches here.
   * Attaching happens afterwards through addView, which needs a non-null parent.
   */
  @NonNull
  public static AccountActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup records its id first, so breaking out of this block leaves id set to the view
    // that is missing.
    missingId: {
      id = R.id.aif_account;
      // The lookup result is cast to the declared type on assignment, so a different view class
      // under this id fails here with ClassCastException.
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

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vcf_sms;
      VerificationCodeFrame vcfSms = ViewBindings.findChildViewById(rootView, id);
      if (vcfSms == null) {
        break missingId;
      }

      return new AccountActivityChangePasswordBinding((ConstraintLayout) rootView, aifAccount,
          btnPhoneLogin, ivClose, rlTitle, tvForgotPassword, tvTips, tvTitle, vcfSms);
    }
    // Converts the id to its full resource name for the exception message; a missing vcf_sms, for
    // example, gives a name ending in id/vcf_sms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
