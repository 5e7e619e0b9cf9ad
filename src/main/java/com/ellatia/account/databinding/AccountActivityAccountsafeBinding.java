/*
 * Binds one layout to typed view fields: a toolbar, three relative-layout rows, and four text
 * views. The inflate methods build the layout and hand it to bind. bind looks up every required id
 * in a fixed order and either returns a binding that holds all of them or throws, naming the first
 * id that is absent. Callers use getRoot as the content view and the public fields to set text and
 * listeners.
 */
package com.ellatia.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.account.R;

public final class AccountActivityAccountsafeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to LinearLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar mtToobar;

  @NonNull
  public final RelativeLayout rlAccountEmail;

  @NonNull
  public final RelativeLayout rlAccountPassword;

  @NonNull
  public final RelativeLayout rlAccountPhone;

  @NonNull
  public final TextView tvAccountEmail;

  @NonNull
  public final TextView tvAccountPassword;

  @NonNull
  public final TextView tvAccountPhone;

  @NonNull
  public final TextView tvDeleteAccount;

  /**
   * Private, so instances come only from bind, after every field has been checked for null.
   */
  private AccountActivityAccountsafeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar mtToobar, @NonNull RelativeLayout rlAccountEmail,
      @NonNull RelativeLayout rlAccountPassword, @NonNull RelativeLayout rlAccountPhone,
      @NonNull TextView tvAccountEmail, @NonNull TextView tvAccountPassword,
      @NonNull TextView tvAccountPhone, @NonNull TextView tvDeleteAccount) {
    this.rootView = rootView;
    this.mtToobar = mtToobar;
    this.rlAccountEmail = rlAccountEmail;
    this.rlAccountPassword = rlAccountPassword;
    this.rlAccountPhone = rlAccountPhone;
    this.tvAccountEmail = tvAccountEmail;
    this.tvAccountPassword = tvAccountPassword;
    this.tvAccountPhone = tvAccountPhone;
    this.tvDeleteAccount = tvDeleteAccount;
  }

  /**
   * Returns the view passed to bind, already typed as LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityAccountsafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * root itself when asked. Passing attachToParent true with a null parent throws a
   * NullPointerException.
   */
  @NonNull
  public static AccountActivityAccountsafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_activity_accountsafe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityAccountsafeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first view that
    // was not found.
    missingId: {
      id = R.id.mt_toobar;
      MaterialToolbar mtToobar = ViewBindings.findChildViewById(rootView, id);
      if (mtToobar == null) {
        break missingId;
      }

      id = R.id.rl_account_email;
      RelativeLayout rlAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountEmail == null) {
        break missingId;
      }

      id = R.id.rl_account_password;
      RelativeLayout rlAccountPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountPassword == null) {
        break missingId;
      }

      id = R.id.rl_account_phone;
      RelativeLayout rlAccountPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountPhone == null) {
        break missingId;
      }

      id = R.id.tv_account_email;
      TextView tvAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountEmail == null) {
        break missingId;
      }

      id = R.id.tv_account_password;
      TextView tvAccountPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountPassword == null) {
        break missingId;
      }

      id = R.id.tv_account_phone;
      TextView tvAccountPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountPhone == null) {
        break missingId;
      }

      id = R.id.tv_delete_account;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new AccountActivityAccountsafeBinding((LinearLayout) rootView, mtToobar,
          rlAccountEmail, rlAccountPassword, rlAccountPhone, tvAccountEmail, tvAccountPassword,
          tvAccountPhone, tvDeleteAccount);
    }
    // Turns the numeric id into its resource name so the message names the missing view; a missing
    // phone row, for example, gives a name ending in id/rl_account_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
