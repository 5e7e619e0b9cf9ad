/*
 * Maps the report screen layout's six views (back, describe, describeNumb, selectReason, submit
 * and title) to final fields of a binding whose root is a LinearLayout. Both inflate methods end
 * in bind, which checks each view in declaration order. Bind returns a binding only when all six
 * are present; otherwise it throws NullPointerException carrying the missing id's resource name.
 */
package com.ellatia.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.im.R;

public final class RcActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatEditText describe;

  @NonNull
  public final AppCompatTextView describeNumb;

  @NonNull
  public final AppCompatTextView selectReason;

  @NonNull
  public final AppCompatTextView submit;

  @NonNull
  public final AppCompatTextView title;

  private RcActivityReportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatEditText describe,
      @NonNull AppCompatTextView describeNumb, @NonNull AppCompatTextView selectReason,
      @NonNull AppCompatTextView submit, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.describe = describe;
    this.describeNumb = describeNumb;
    this.selectReason = selectReason;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root keeps no parent-derived layout params until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView lets bind always receive the
    // layout's own root rather than the parent. With attachToRoot true, inflate would return the
    // parent instead.
    View root = inflater.inflate(R.layout.rc_activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcActivityReportBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before every lookup so the throw below can report which view
    // failed.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.describe;
      AppCompatEditText describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.describe_numb;
      AppCompatTextView describeNumb = ViewBindings.findChildViewById(rootView, id);
      if (describeNumb == null) {
        break missingId;
      }

      id = R.id.select_reason;
      AppCompatTextView selectReason = ViewBindings.findChildViewById(rootView, id);
      if (selectReason == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Title is checked last; if describe is absent, the lookups stop there and describeNumb,
      // selectReason, submit and title are never searched.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RcActivityReportBinding((LinearLayout) rootView, back, describe, describeNumb,
          selectReason, submit, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
