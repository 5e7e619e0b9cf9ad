/*
 * Binds the account_input_frame layout, whose LinearLayout root also fills the field llAccount.
 * llAccount is the root cast directly, not a looked-up child, so no lookup covers it and it can
 * never be reported missing. The remaining four ids are checked in order, and the object is built
 * only when all are found.
 */
package com.ellatia.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.account.R;

public final class AccountInputFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so getRoot() and llAccount return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final EditText phoneLoginAccountPhone;

  @NonNull
  public final TextView phoneLoginInternational;

  @NonNull
  public final TextView tvAccountLable;

  private AccountInputFrameBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAccount,
      @NonNull LinearLayout llCountry, @NonNull EditText phoneLoginAccountPhone,
      @NonNull TextView phoneLoginInternational, @NonNull TextView tvAccountLable) {
    this.rootView = rootView;
    this.llAccount = llAccount;
    this.llCountry = llCountry;
    this.phoneLoginAccountPhone = phoneLoginAccountPhone;
    this.phoneLoginInternational = phoneLoginInternational;
    this.tvAccountLable = tvAccountLable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInputFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInputFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the root, which bind also uses for llAccount.
    View root = inflater.inflate(R.layout.account_input_frame, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInputFrameBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root rather than looked up, so no id check applies to it. This cast throws
      // ClassCastException before any lookup if the root is not a LinearLayout.
      LinearLayout llAccount = (LinearLayout) rootView;

      // The first id that can be reported missing is ll_country, since llAccount comes from the
      // root.
      id = R.id.ll_country;
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.phone_login_account_phone;
      EditText phoneLoginAccountPhone = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginAccountPhone == null) {
        break missingId;
      }

      id = R.id.phone_login_international;
      TextView phoneLoginInternational = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginInternational == null) {
        break missingId;
      }

      id = R.id.tv_account_lable;
      TextView tvAccountLable = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLable == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as llAccount.
      return new AccountInputFrameBinding((LinearLayout) rootView, llAccount, llCountry,
          phoneLoginAccountPhone, phoneLoginInternational, tvAccountLable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
