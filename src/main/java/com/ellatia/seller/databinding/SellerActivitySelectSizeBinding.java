/*
 * Binds the select-size screen: a save TextView, three EditText fields, a toolbar and a unit
 * TextView, found by ID under a LinearLayout root. inflate creates the layout and hands its root
 * to bind, and bind can also wrap a hierarchy that already exists. The fields are final and
 * public, so callers read and write the views through the binding directly. A missing view aborts
 * bind with a NullPointerException instead of leaving a null field.
 */
package com.ellatia.seller.databinding;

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

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.seller.R;

public final class SellerActivitySelectSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSelectSave;

  @NonNull
  public final EditText etSizeNumber;

  @NonNull
  public final EditText etSizeV;

  @NonNull
  public final EditText etSizeWeight;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvUnit;

  private SellerActivitySelectSizeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSelectSave, @NonNull EditText etSizeNumber, @NonNull EditText etSizeV,
      @NonNull EditText etSizeWeight, @NonNull MaterialToolbar toolbar, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnSelectSave = btnSelectSave;
    this.etSizeNumber = etSizeNumber;
    this.etSizeV = etSizeV;
    this.etSizeWeight = etSizeWeight;
    this.toolbar = toolbar;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerActivitySelectSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerActivitySelectSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root; parent, if present, only
    // provides layout params.
    View root = inflater.inflate(R.layout.seller_activity_select_size, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerActivitySelectSizeBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the error path can report which view was absent.
    int id;
    // Lookups stop at the first null; with et_size_v and tv_unit both absent, only et_size_v is
    // reported, and tv_unit surfaces only after the first is fixed.
    missingId: {
      id = R.id.btn_select_save;
      TextView btnSelectSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectSave == null) {
        break missingId;
      }

      id = R.id.et_size_number;
      EditText etSizeNumber = ViewBindings.findChildViewById(rootView, id);
      if (etSizeNumber == null) {
        break missingId;
      }

      id = R.id.et_size_v;
      EditText etSizeV = ViewBindings.findChildViewById(rootView, id);
      if (etSizeV == null) {
        break missingId;
      }

      id = R.id.et_size_weight;
      EditText etSizeWeight = ViewBindings.findChildViewById(rootView, id);
      if (etSizeWeight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast still throws ClassCastException if
      // rootView is not a LinearLayout.
      return new SellerActivitySelectSizeBinding((LinearLayout) rootView, btnSelectSave,
          etSizeNumber, etSizeV, etSizeWeight, toolbar, tvUnit);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
