/*
 * Holds typed references to the views of the seller_dialog_date_picker layout: a LinearLayout
 * root, three NumberPickerView fields, a LinearLayout named pickerLl and two TextViews. Both
 * inflate overloads end in bind. bind is the one place that resolves the children and the only
 * caller of the private constructor, so every instance has all six child references set. The
 * fields are public and final, so callers read the views directly once a binding exists.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.common.ui.widgets.NumberPickerView;
import com.ellatia.seller.R;

public final class SellerDialogDatePickerBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the object getRoot returns. bind casts the incoming view to
   * LinearLayout, so the layout's top element must be one, or bind fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPickerView pickerDay;

  @NonNull
  public final LinearLayout pickerLl;

  @NonNull
  public final NumberPickerView pickerMonth;

  @NonNull
  public final NumberPickerView pickerYear;

  @NonNull
  public final TextView tvDatePickerCancel;

  @NonNull
  public final TextView tvDatePickerSure;

  private SellerDialogDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPickerView pickerDay, @NonNull LinearLayout pickerLl,
      @NonNull NumberPickerView pickerMonth, @NonNull NumberPickerView pickerYear,
      @NonNull TextView tvDatePickerCancel, @NonNull TextView tvDatePickerSure) {
    this.rootView = rootView;
    this.pickerDay = pickerDay;
    this.pickerLl = pickerLl;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
    this.tvDatePickerCancel = tvDatePickerCancel;
    this.tvDatePickerSure = tvDatePickerSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerDialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root's layout_ attributes get no parent
    // LayoutParams and the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerDialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so it can build LayoutParams for the root, and always attaches by hand on
    // the next line. attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.seller_dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are matched by ID beneath rootView, not on rootView itself. A view found under a
   * listed ID but of another type fails at its assignment with ClassCastException.
   */
  @NonNull
  public static SellerDialogDatePickerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.picker_day;
      NumberPickerView pickerDay = ViewBindings.findChildViewById(rootView, id);
      if (pickerDay == null) {
        break missingId;
      }

      id = R.id.picker_ll;
      LinearLayout pickerLl = ViewBindings.findChildViewById(rootView, id);
      if (pickerLl == null) {
        break missingId;
      }

      id = R.id.picker_month;
      NumberPickerView pickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (pickerMonth == null) {
        break missingId;
      }

      id = R.id.picker_year;
      NumberPickerView pickerYear = ViewBindings.findChildViewById(rootView, id);
      if (pickerYear == null) {
        break missingId;
      }

      id = R.id.tv_date_picker_cancel;
      TextView tvDatePickerCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePickerCancel == null) {
        break missingId;
      }

      id = R.id.tv_date_picker_sure;
      TextView tvDatePickerSure = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePickerSure == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new SellerDialogDatePickerBinding((LinearLayout) rootView, pickerDay, pickerLl,
          pickerMonth, pickerYear, tvDatePickerCancel, tvDatePickerSure);
    }
    // id still holds the last ID tried. For example, if picker_day and picker_ll are found but
    // picker_month is not, id is R.id.picker_month and the message carries that entry's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
