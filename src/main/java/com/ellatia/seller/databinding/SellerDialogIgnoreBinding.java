/*
 * Binds the seller_dialog_ignore layout: an EditText, a FlowRadioGroup and six RadioButtons under
 * a LinearLayout root. Callers get an instance from inflate, which inflates and then binds, or
 * from bind on a view they already hold. bind walks the eight IDs in order and stops at the first
 * one it cannot find, throwing a NullPointerException with that ID's resource name. The private
 * constructor is reached only after all eight are found, so every public field is non-null.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;
import com.ellatia.seller.widgets.FlowRadioGroup;

public final class SellerDialogIgnoreBinding implements ViewBinding {
  /**
   * Same object getRoot returns. bind casts the root to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up through android.R.id.edit, the platform's ID, not one from the seller R class, so
   * the layout must use that framework ID for this field.
   */
  @NonNull
  public final EditText edit;

  /**
   * Whatever view carries ll_close_reasons is assigned to a FlowRadioGroup, so it must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlowRadioGroup llCloseReasons;

  /**
   * rbReason1 to rbReason6 need only sit somewhere beneath the root. The binding does not check
   * that they are inside llCloseReasons.
   */
  @NonNull
  public final RadioButton rbReason1;

  @NonNull
  public final RadioButton rbReason2;

  @NonNull
  public final RadioButton rbReason3;

  @NonNull
  public final RadioButton rbReason4;

  @NonNull
  public final RadioButton rbReason5;

  @NonNull
  public final RadioButton rbReason6;

  private SellerDialogIgnoreBinding(@NonNull LinearLayout rootView, @NonNull EditText edit,
      @NonNull FlowRadioGroup llCloseReasons, @NonNull RadioButton rbReason1,
      @NonNull RadioButton rbReason2, @NonNull RadioButton rbReason3,
      @NonNull RadioButton rbReason4, @NonNull RadioButton rbReason5,
      @NonNull RadioButton rbReason6) {
    this.rootView = rootView;
    this.edit = edit;
    this.llCloseReasons = llCloseReasons;
    this.rbReason1 = rbReason1;
    this.rbReason2 = rbReason2;
    this.rbReason3 = rbReason3;
    this.rbReason4 = rbReason4;
    this.rbReason5 = rbReason5;
    this.rbReason6 = rbReason6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerDialogIgnoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerDialogIgnoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.seller_dialog_ignore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerDialogIgnoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The framework ID is checked first, so a layout missing both edit and a reason button
      // reports edit.
      id = android.R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ll_close_reasons;
      FlowRadioGroup llCloseReasons = ViewBindings.findChildViewById(rootView, id);
      if (llCloseReasons == null) {
        break missingId;
      }

      id = R.id.rb_reason_1;
      RadioButton rbReason1 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason1 == null) {
        break missingId;
      }

      id = R.id.rb_reason_2;
      RadioButton rbReason2 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason2 == null) {
        break missingId;
      }

      id = R.id.rb_reason_3;
      RadioButton rbReason3 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason3 == null) {
        break missingId;
      }

      id = R.id.rb_reason_4;
      RadioButton rbReason4 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason4 == null) {
        break missingId;
      }

      id = R.id.rb_reason_5;
      RadioButton rbReason5 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason5 == null) {
        break missingId;
      }

      id = R.id.rb_reason_6;
      RadioButton rbReason6 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason6 == null) {
        break missingId;
      }

      return new SellerDialogIgnoreBinding((LinearLayout) rootView, edit, llCloseReasons, rbReason1,
          rbReason2, rbReason3, rbReason4, rbReason5, rbReason6);
    }
    // If the first five radio buttons are found but rb_reason_6 is not, id is R.id.rb_reason_6
    // here and that name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
