/*
 * Turns the account_login layout resource into an object holding typed references to its root
 * ConstraintLayout and twenty named views under it, so callers reach those views without repeated
 * id lookups. Both inflate overloads end in bind, which looks up every required id in a fixed
 * order and only then calls the private constructor. A failed lookup ends in an exception naming
 * the first id not found. Every view field is final, so a binding stays tied to the one view tree
 * it was built from.
 */
package com.ellatia.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ellatia.account.R;
import com.ellatia.account.widgets.AccountInputFrame;
import com.ellatia.account.widgets.PassWordFrame;
import com.ellatia.account.widgets.VerificationCodeFrame;

public final class AccountLoginBinding implements ViewBinding {
  /**
   * The tree handed to bind, exposed through getRoot; every public view field was looked up under
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountInputFrame aifAccount;

  @NonNull
  public final Button btnPhoneLogin;

  @NonNull
  public final EditText invitationCode;

  @NonNull
  public final RadioButton ivAgreeWith;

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
  public final TabLayout tabLayout;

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
  public final TextView tvRegisterLable2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VerificationCodeFrame vcfSms;

  private AccountLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AccountInputFrame aifAccount,
      @NonNull Button btnPhoneLogin, @NonNull EditText invitationCode,
      @NonNull RadioButton ivAgreeWith, @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout llPrivacyPolicy, @NonNull LinearLayout llRegisterLable,
      @NonNull LinearLayout llThree, @NonNull PassWordFrame pwfPassword,
      @NonNull RelativeLayout rlTitle, @NonNull TabLayout tabLayout,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvOr, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvRegisterLable, @NonNull TextView tvRegisterLable1,
      @NonNull TextView tvRegisterLable2, @NonNull TextView tvTitle,
      @NonNull VerificationCodeFrame vcfSms) {
    // Plain copies; bind has already rejected any null view, which is why every field can carry
    // the NonNull annotation.
    this.rootView = rootView;
    this.aifAccount = aifAccount;
    this.btnPhoneLogin = btnPhoneLogin;
    this.invitationCode = invitationCode;
    this.ivAgreeWith = ivAgreeWith;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llRegisterLable = llRegisterLable;
    this.llThree = llThree;
    this.pwfPassword = pwfPassword;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.tvForgotPassword = tvForgotPassword;
    this.tvOr = tvOr;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRegisterLable = tvRegisterLable;
    this.tvRegisterLable1 = tvRegisterLable1;
    this.tvRegisterLable2 = tvRegisterLable2;
    this.tvTitle = tvTitle;
    this.vcfSms = vcfSms;
  }

  /**
   * Returns the same ConstraintLayout object on every call for the lifetime of the binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout parameters from one and is not attached, so the caller
   * must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static AccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated layout rather than
    // parent, which is what bind expects; parent only supplies layout parameters, and the addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.account_login, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView is
    // called on null and a NullPointerException is thrown before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is generic and is cast on assignment to the declared local type, so a view
   * with the right id but a different class fails with ClassCastException instead of the
   * missing-id message.
   */
  @NonNull
  public static AccountLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block with a single exit: id always holds the id just tried, so a break lands after
    // the block with id naming that view. Example: if aif_account and btn_phone_login are found
    // but invitation_code is absent, id is R.id.invitation_code at the break and the later lookups
    // never run.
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

      id = R.id.invitation_code;
      EditText invitationCode = ViewBindings.findChildViewById(rootView, id);
      if (invitationCode == null) {
        break missingId;
      }

      id = R.id.iv_agree_with;
      RadioButton ivAgreeWith = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.tv_register_lable_2;
      TextView tvRegisterLable2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterLable2 == null) {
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

      // Reached only when all twenty lookups succeeded; the cast to ConstraintLayout comes after
      // the children, so a root of another type fails with ClassCastException only once every
      // child id was found.
      return new AccountLoginBinding((ConstraintLayout) rootView, aifAccount, btnPhoneLogin,
          invitationCode, ivAgreeWith, ivClose, ivLogo, llPrivacyPolicy, llRegisterLable, llThree,
          pwfPassword, rlTitle, tabLayout, tvForgotPassword, tvOr, tvPrivacyPolicy, tvRegisterLable,
          tvRegisterLable1, tvRegisterLable2, tvTitle, vcfSms);
    }
    // Turns the numeric id into its resource name, in the form package:type/entry, using
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
