/*
 * Wraps the inflated change-phone-or-email layout so callers reach its seventeen child views
 * through typed public fields instead of repeated id lookups. Both inflate overloads end in bind,
 * which looks up every child by id in a fixed order. Only when all of them are found does bind
 * call the private constructor, so an instance never holds a null field. getRoot hands back the
 * ConstraintLayout at the top of that tree.
 */
package com.ellatia.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.account.R;
import com.ellatia.account.widgets.AccountInputFrame;
import com.ellatia.account.widgets.PassWordFrame;
import com.ellatia.account.widgets.VerificationCodeFrame;

public final class AccountActivityChangePhoneOrEmailBinding implements ViewBinding {
  /**
   * Holds the same view object that was passed to bind, cast to ConstraintLayout. getRoot returns
   * this object on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountInputFrame aifAccount;

  @NonNull
  public final Button btnPhoneLogin;

  @NonNull
  public final ImageView ivAgreeWith;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llRegisterLable;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final PassWordFrame pwfPassword;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRegisterLable;

  @NonNull
  public final TextView tvRegisterLable1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VerificationCodeFrame vcfSms;

  /**
   * Private, so bind is the only way to get an instance. It stores each argument as given, and
   * bind has already checked each one for null.
   */
  private AccountActivityChangePhoneOrEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountInputFrame aifAccount, @NonNull Button btnPhoneLogin,
      @NonNull ImageView ivAgreeWith, @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout llPrivacyPolicy, @NonNull LinearLayout llRegisterLable,
      @NonNull LinearLayout llThree, @NonNull PassWordFrame pwfPassword,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvForgotPassword, @NonNull TextView tvOr,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRegisterLable,
      @NonNull TextView tvRegisterLable1, @NonNull TextView tvTitle,
      @NonNull VerificationCodeFrame vcfSms) {
    this.rootView = rootView;
    this.aifAccount = aifAccount;
    this.btnPhoneLogin = btnPhoneLogin;
    this.ivAgreeWith = ivAgreeWith;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llRegisterLable = llRegisterLable;
    this.llThree = llThree;
    this.pwfPassword = pwfPassword;
    this.rlTitle = rlTitle;
    this.tvForgotPassword = tvForgotPassword;
    this.tvOr = tvOr;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRegisterLable = tvRegisterLable;
    this.tvRegisterLable1 = tvRegisterLable1;
    this.tvTitle = tvTitle;
    this.vcfSms = vcfSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityChangePhoneOrEmailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityChangePhoneOrEmailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below means the parent, if any, still
    // supplies layout params during inflation, while attaching depends only on attachToParent.
    View root = inflater.inflate(R.layout.account_activity_change_phone_or_email, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated tree whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static AccountActivityChangePhoneOrEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in declaration order, so when several views are absent the error names the first
    // one. With both iv_close and tv_title missing, the message names iv_close.
    missingId: {
      id = R.id.aif_account;
      // findChildViewById is generic, so the type comes from the local it is assigned to. A view
      // that has this id but a different class fails with ClassCastException at this assignment,
      // not with the missing-view error.
      AccountInputFrame aifAccount = ViewBindings.findChildViewById(rootView, id);
      if (aifAccount == null) {
        break missingId;
      }

      id = R.id.btn_phone_login;
      Button btnPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneLogin == null) {
        break missingId;
      }

      id = R.id.iv_agree_with;
      ImageView ivAgreeWith = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeWith == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      RelativeLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_register_lable;
      LinearLayout llRegisterLable = ViewBindings.findChildViewById(rootView, id);
      if (llRegisterLable == null) {
        break missingId;
      }

      id = R.id.ll_three;
      LinearLayout llThree = ViewBindings.findChildViewById(rootView, id);
      if (llThree == null) {
        break missingId;
      }

      id = R.id.pwf_password;
      PassWordFrame pwfPassword = ViewBindings.findChildViewById(rootView, id);
      if (pwfPassword == null) {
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

      id = R.id.tv_or;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_register_lable;
      TextView tvRegisterLable = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterLable == null) {
        break missingId;
      }

      id = R.id.tv_register_lable_1;
      TextView tvRegisterLable1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterLable1 == null) {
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

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type
      // throws ClassCastException here, even after every lookup has succeeded.
      return new AccountActivityChangePhoneOrEmailBinding((ConstraintLayout) rootView, aifAccount,
          btnPhoneLogin, ivAgreeWith, ivClose, ivLogo, llPrivacyPolicy, llRegisterLable, llThree,
          pwfPassword, rlTitle, tvForgotPassword, tvOr, tvPrivacyPolicy, tvRegisterLable,
          tvRegisterLable1, tvTitle, vcfSms);
    }
    // Reached only through a break, while id still holds the lookup that failed. getResourceName
    // turns that int into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an unchecked NullPointerException rather than a null binding, so a layout that
    // no longer matches these fields fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
