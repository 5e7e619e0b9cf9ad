/*
 * Binds the views of the account_activity_forgot_password_tow layout to typed final fields, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind. bind searches
 * the tree for fourteen ids in a fixed order and builds the object only when every one is found;
 * otherwise it throws, naming the first absent id. The layout root must be a ConstraintLayout,
 * because bind casts it. Instances hold only the view references and never change them.
 */
package com.ellatia.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class AccountActivityForgotPasswordTowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as its concrete ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final. The only constructor is private and is called from bind only after
   * all null checks pass, so none of these fields is null on any instance.
   */
  @NonNull
  public final Button btnPhoneLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordTow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPassword;

  @NonNull
  public final ImageView ivPasswordTow;

  @NonNull
  public final RelativeLayout llPassword;

  @NonNull
  public final RelativeLayout llPasswordTow;

  @NonNull
  public final LinearLayout llRegisterLable;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPasswordTow;

  @NonNull
  public final TextView tvRegisterLable;

  @NonNull
  public final TextView tvRegisterLable1;

  /**
   * Private, so bind is the only way to create an instance; it stores the references as given and
   * checks nothing itself.
   */
  private AccountActivityForgotPasswordTowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPhoneLogin, @NonNull EditText etPassword, @NonNull EditText etPasswordTow,
      @NonNull ImageView ivClose, @NonNull ImageView ivPassword, @NonNull ImageView ivPasswordTow,
      @NonNull RelativeLayout llPassword, @NonNull RelativeLayout llPasswordTow,
      @NonNull LinearLayout llRegisterLable, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvPassword, @NonNull TextView tvPasswordTow,
      @NonNull TextView tvRegisterLable, @NonNull TextView tvRegisterLable1) {
    this.rootView = rootView;
    this.btnPhoneLogin = btnPhoneLogin;
    this.etPassword = etPassword;
    this.etPasswordTow = etPasswordTow;
    this.ivClose = ivClose;
    this.ivPassword = ivPassword;
    this.ivPasswordTow = ivPasswordTow;
    this.llPassword = llPassword;
    this.llPasswordTow = llPasswordTow;
    this.llRegisterLable = llRegisterLable;
    this.rlTitle = rlTitle;
    this.tvPassword = tvPassword;
    this.tvPasswordTow = tvPasswordTow;
    this.tvRegisterLable = tvRegisterLable;
    this.tvRegisterLable1 = tvRegisterLable1;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot() into a container
   * or pass it to setContentView.
   */
  @NonNull
  public static AccountActivityForgotPasswordTowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityForgotPasswordTowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent, when given, only supplies layout parameters.
    // LayoutInflater returns the parent rather than the layout root when it attaches, so attaching
    // is done by hand below and bind still receives the root.
    View root = inflater.inflate(R.layout.account_activity_forgot_password_tow, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException, so
    // attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById returns null for an id it cannot find, which routes to the throw below. Its
   * generic result is cast to each declared local type. A view of another class under a required
   * id therefore fails with ClassCastException, not with the missing-id message.
   */
  @NonNull
  public static AccountActivityForgotPasswordTowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor call and
    // landing on the error path. The label shares its name with the String below without clashing,
    // because Java keeps labels and variables in separate namespaces.
    missingId: {
      // id is set before each lookup, so at a break it still holds the id that failed. For
      // example, if et_password is found but et_password_tow is not, the third check breaks with
      // id equal to R.id.et_password_tow.
      id = R.id.btn_phone_login;
      Button btnPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneLogin == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_tow;
      EditText etPasswordTow = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordTow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_password;
      ImageView ivPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword == null) {
        break missingId;
      }

      id = R.id.iv_password_tow;
      ImageView ivPasswordTow = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordTow == null) {
        break missingId;
      }

      id = R.id.ll_password;
      RelativeLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_password_tow;
      RelativeLayout llPasswordTow = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordTow == null) {
        break missingId;
      }

      id = R.id.ll_register_lable;
      LinearLayout llRegisterLable = ViewBindings.findChildViewById(rootView, id);
      if (llRegisterLable == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_password_tow;
      TextView tvPasswordTow = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTow == null) {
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

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new AccountActivityForgotPasswordTowBinding((ConstraintLayout) rootView, btnPhoneLogin,
          etPassword, etPasswordTow, ivClose, ivPassword, ivPasswordTow, llPassword, llPasswordTow,
          llRegisterLable, rlTitle, tvPassword, tvPasswordTow, tvRegisterLable, tvRegisterLable1);
    }
    // getResourceName returns the name in package:type/entry form, so the example above gives a
    // message ending in :id/et_password_tow.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
