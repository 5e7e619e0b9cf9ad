/*
 * Binds the second delete-account layout to typed fields for its button, close icon, four
 * LinearLayout sections, title bar and two text views. The path is the same as in the other
 * bindings: inflate builds the tree, bind checks each expected id in order, and the private
 * constructor runs only once all of them resolve. A missing child stops binding with an error
 * naming its id.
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

public final class AccountActivityDeleteAccountTowBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout. It is returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llNoteThatAccounts;

  @NonNull
  public final LinearLayout llPleaseConsiderCarefullyBeforeTaking;

  @NonNull
  public final LinearLayout llYouCantLogInTo;

  @NonNull
  public final LinearLayout llYourPersonalInformationWill;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAccountYouCantLogInTo;

  @NonNull
  public final TextView tvVerifyYourAccount;

  /**
   * Only bind calls this constructor, and only with non-null views, so the public fields can be
   * read without null checks.
   */
  private AccountActivityDeleteAccountTowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAgree, @NonNull ImageView ivClose,
      @NonNull LinearLayout llNoteThatAccounts,
      @NonNull LinearLayout llPleaseConsiderCarefullyBeforeTaking,
      @NonNull LinearLayout llYouCantLogInTo,
      @NonNull LinearLayout llYourPersonalInformationWill, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvAccountYouCantLogInTo, @NonNull TextView tvVerifyYourAccount) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.ivClose = ivClose;
    this.llNoteThatAccounts = llNoteThatAccounts;
    this.llPleaseConsiderCarefullyBeforeTaking = llPleaseConsiderCarefullyBeforeTaking;
    this.llYouCantLogInTo = llYouCantLogInTo;
    this.llYourPersonalInformationWill = llYourPersonalInformationWill;
    this.rlTitle = rlTitle;
    this.tvAccountYouCantLogInTo = tvAccountYouCantLogInTo;
    this.tvVerifyYourAccount = tvVerifyYourAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityDeleteAccountTowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate. With no parent, the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityDeleteAccountTowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching happens below, and only on request,
    // so the returned binding is the same whether or not it was added.
    View root = inflater.inflate(R.layout.account_activity_delete_account_tow, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityDeleteAccountTowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The labelled block lets a single break skip all remaining lookups while keeping id for the
    // message. Lookups go btn_agree first and tv_verify_your_account last, and the first missing
    // id in that order is reported.
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_note_that_accounts;
      LinearLayout llNoteThatAccounts = ViewBindings.findChildViewById(rootView, id);
      if (llNoteThatAccounts == null) {
        break missingId;
      }

      id = R.id.ll_please_consider_carefully_before_taking;
      // As with every lookup here, a view found under this id but of another class throws
      // ClassCastException on assignment, because the generic result is cast to the local's type.
      LinearLayout llPleaseConsiderCarefullyBeforeTaking = ViewBindings.findChildViewById(rootView, id);
      if (llPleaseConsiderCarefullyBeforeTaking == null) {
        break missingId;
      }

      id = R.id.ll_you_cant_log_in_to;
      LinearLayout llYouCantLogInTo = ViewBindings.findChildViewById(rootView, id);
      if (llYouCantLogInTo == null) {
        break missingId;
      }

      id = R.id.ll_your_personal_information_will;
      LinearLayout llYourPersonalInformationWill = ViewBindings.findChildViewById(rootView, id);
      if (llYourPersonalInformationWill == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_account_you_cant_log_in_to;
      TextView tvAccountYouCantLogInTo = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountYouCantLogInTo == null) {
        break missingId;
      }

      id = R.id.tv_verify_your_account;
      TextView tvVerifyYourAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyYourAccount == null) {
        break missingId;
      }

      // All nine views are present at this point. The remaining risk is the cast, which throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new AccountActivityDeleteAccountTowBinding((ConstraintLayout) rootView, btnAgree,
          ivClose, llNoteThatAccounts, llPleaseConsiderCarefullyBeforeTaking, llYouCantLogInTo,
          llYourPersonalInformationWill, rlTitle, tvAccountYouCantLogInTo, tvVerifyYourAccount);
    }
    // id holds the lookup that failed, and getResourceName converts it to a package:id/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown instead of returning null, so callers never
    // receive a partly bound layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
