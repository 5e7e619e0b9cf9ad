/*
 * Wires a layout's views into one object of typed fields: two password frames, a button, a close
 * icon, a title bar, and a label row with two text views. Both inflate methods produce a root view
 * and pass it to bind. bind resolves the eight required ids in sequence and builds the binding
 * only when all of them exist. Otherwise it throws, naming the first missing id.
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
import com.ellatia.account.widgets.PassWordFrame;

public final class AccountActivityChangePasswordTowBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts it to ConstraintLayout, so a different
   * root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPhoneLogin;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRegisterLable;

  /**
   * The two password fields share one widget class and are told apart only by their ids,
   * pwf_password and pwf_password_tow.
   */
  @NonNull
  public final PassWordFrame pwfPassword;

  @NonNull
  public final PassWordFrame pwfPasswordTow;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvRegisterLable;

  @NonNull
  public final TextView tvRegisterLable1;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private AccountActivityChangePasswordTowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPhoneLogin, @NonNull ImageView ivClose,
      @NonNull LinearLayout llRegisterLable, @NonNull PassWordFrame pwfPassword,
      @NonNull PassWordFrame pwfPasswordTow, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvRegisterLable, @NonNull TextView tvRegisterLable1) {
    this.rootView = rootView;
    this.btnPhoneLogin = btnPhoneLogin;
    this.ivClose = ivClose;
    this.llRegisterLable = llRegisterLable;
    this.pwfPassword = pwfPassword;
    this.pwfPasswordTow = pwfPasswordTow;
    this.rlTitle = rlTitle;
    this.tvRegisterLable = tvRegisterLable;
    this.tvRegisterLable1 = tvRegisterLable1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment.
   */
  @NonNull
  public static AccountActivityChangePasswordTowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityChangePasswordTowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added by hand, so
    // parent must then be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.account_activity_change_password_tow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityChangePasswordTowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so leaving this block early keeps the id of the view that was
    // not found. Checking stops at the first missing view.
    missingId: {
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

      id = R.id.ll_register_lable;
      LinearLayout llRegisterLable = ViewBindings.findChildViewById(rootView, id);
      if (llRegisterLable == null) {
        break missingId;
      }

      id = R.id.pwf_password;
      PassWordFrame pwfPassword = ViewBindings.findChildViewById(rootView, id);
      if (pwfPassword == null) {
        break missingId;
      }

      id = R.id.pwf_password_tow;
      PassWordFrame pwfPasswordTow = ViewBindings.findChildViewById(rootView, id);
      if (pwfPasswordTow == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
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

      // Reached only when all eight lookups succeeded.
      return new AccountActivityChangePasswordTowBinding((ConstraintLayout) rootView, btnPhoneLogin,
          ivClose, llRegisterLable, pwfPassword, pwfPasswordTow, rlTitle, tvRegisterLable,
          tvRegisterLable1);
    }
    // getResourceName turns the number into a readable name; a missing second password frame, for
    // example, gives a message ending in id/pwf_password_tow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
