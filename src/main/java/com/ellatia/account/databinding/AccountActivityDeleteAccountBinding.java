/*
 * Gives typed access to the nine child views of the delete-account layout. The layout is inflated
 * through either inflate overload, and bind resolves each child by id. The binding is built only
 * after every lookup returns non-null, and otherwise the failing id is reported by name. The root
 * ConstraintLayout stays available through getRoot.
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
import com.ellatia.account.widgets.VerificationCodeFrame;
import com.ellatia.common.ui.widgets.RoundImageView;

public final class AccountActivityDeleteAccountBinding implements ViewBinding {
  /**
   * The top view given to bind. It is the same object getRoot returns, so callers can place the
   * whole layout with it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView biHead;

  @NonNull
  public final Button btnPhoneLogin;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvDeleteAccountTips;

  @NonNull
  public final TextView tvFverifyYourAccountInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVerifyYourAccount;

  @NonNull
  public final VerificationCodeFrame vcfSms;

  private AccountActivityDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView biHead, @NonNull Button btnPhoneLogin, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvDeleteAccountTips,
      @NonNull TextView tvFverifyYourAccountInfo, @NonNull TextView tvName,
      @NonNull TextView tvVerifyYourAccount, @NonNull VerificationCodeFrame vcfSms) {
    this.rootView = rootView;
    this.biHead = biHead;
    this.btnPhoneLogin = btnPhoneLogin;
    this.ivClose = ivClose;
    this.rlTitle = rlTitle;
    this.tvDeleteAccountTips = tvDeleteAccountTips;
    this.tvFverifyYourAccountInfo = tvFverifyYourAccountInfo;
    this.tvName = tvName;
    this.tvVerifyYourAccount = tvVerifyYourAccount;
    this.vcfSms = vcfSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached tree without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params but leaves adding the
    // view to the attachToParent check that follows. A null parent combined with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.account_activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Each failed lookup leaves the block with id set to that view's id, and later lookups are
    // skipped. If bi_head is absent, for example, the error names bi_head and nothing else is
    // searched.
    missingId: {
      id = R.id.bi_head;
      RoundImageView biHead = ViewBindings.findChildViewById(rootView, id);
      if (biHead == null) {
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

      id = R.id.tv_delete_account_tips;
      TextView tvDeleteAccountTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccountTips == null) {
        break missingId;
      }

      id = R.id.tv_fverify_your_account_info;
      TextView tvFverifyYourAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFverifyYourAccountInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_verify_your_account;
      TextView tvVerifyYourAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyYourAccount == null) {
        break missingId;
      }

      id = R.id.vcf_sms;
      VerificationCodeFrame vcfSms = ViewBindings.findChildViewById(rootView, id);
      if (vcfSms == null) {
        break missingId;
      }

      // Casting assumes a ConstraintLayout root. A layout with another top element throws
      // ClassCastException here instead of the missing-view error.
      return new AccountActivityDeleteAccountBinding((ConstraintLayout) rootView, biHead,
          btnPhoneLogin, ivClose, rlTitle, tvDeleteAccountTips, tvFverifyYourAccountInfo, tvName,
          tvVerifyYourAccount, vcfSms);
    }
    // getResourceName gives the full package:id/entry form, so the thrown message points at the
    // exact view in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
