/*
 * Binds the account_verification_code_frame layout to typed references: an EditText, a
 * CountDownTimerButton and a TextView found by id under the root RelativeLayout, plus
 * llVerificationCode, which is the root itself. Both inflate overloads end in bind, which either
 * builds the binding from all four views or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.ellatia.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.account.R;
import com.ellatia.account.widgets.CountDownTimerButton;

public final class AccountVerificationCodeFrameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final RelativeLayout llVerificationCode;

  @NonNull
  public final CountDownTimerButton phoneLoginGetSmsCode;

  @NonNull
  public final TextView tvSmsCode;

  private AccountVerificationCodeFrameBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSmsCode, @NonNull RelativeLayout llVerificationCode,
      @NonNull CountDownTimerButton phoneLoginGetSmsCode, @NonNull TextView tvSmsCode) {
    this.rootView = rootView;
    this.etSmsCode = etSmsCode;
    this.llVerificationCode = llVerificationCode;
    this.phoneLoginGetSmsCode = phoneLoginGetSmsCode;
    this.tvSmsCode = tvSmsCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountVerificationCodeFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountVerificationCodeFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters, and the returned view is the inflated root; attaching
    // happens through addView below, which throws when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.account_verification_code_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountVerificationCodeFrameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run et_sms_code, then phone_login_get_sms_code, then tv_sms_code; id keeps the one
    // just tried, so if only the button is missing the message names phone_login_get_sms_code and
    // tv_sms_code is never looked up.
    missingId: {
      id = R.id.et_sms_code;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      // Taken from rootView by cast, not by id, so llVerificationCode and getRoot() refer to one
      // object; the cast fails with ClassCastException if the root is not a RelativeLayout, after
      // et_sms_code was already found.
      RelativeLayout llVerificationCode = (RelativeLayout) rootView;

      id = R.id.phone_login_get_sms_code;
      CountDownTimerButton phoneLoginGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginGetSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_sms_code;
      TextView tvSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCode == null) {
        break missingId;
      }

      return new AccountVerificationCodeFrameBinding((RelativeLayout) rootView, etSmsCode,
          llVerificationCode, phoneLoginGetSmsCode, tvSmsCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
