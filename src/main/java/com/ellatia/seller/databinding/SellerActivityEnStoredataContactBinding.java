/*
 * Gives typed access to the views of the seller_activity_en_storedata_contact layout, whose root
 * is a RelativeLayout. Both inflate overloads end in bind, which resolves twelve child views by
 * id, always in the same order, and builds the instance only when every one is found. A missing
 * view ends the call with a NullPointerException naming the first absent id. No state is shared
 * beyond the final view references, which refer to the views inside the tree rather than copies.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.seller.R;

public final class SellerActivityEnStoredataContactBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so the layout's top element must be of that type or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etCcontactEnglish;

  @NonNull
  public final EditText etContactEmail;

  @NonNull
  public final EditText etContactMobile;

  @NonNull
  public final EditText etContactName;

  @NonNull
  public final EditText etContactWechat;

  @NonNull
  public final EditText etContactWhatsApp;

  @NonNull
  public final LinearLayout llCurrency;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvAsterisk;

  @NonNull
  public final TextView tvContactMobilePhone;

  @NonNull
  public final TextView tvCurrency;

  /**
   * Only bind calls this, after each lookup has returned non-null; the constructor itself checks
   * nothing.
   */
  private SellerActivityEnStoredataContactBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSave, @NonNull EditText etCcontactEnglish, @NonNull EditText etContactEmail,
      @NonNull EditText etContactMobile, @NonNull EditText etContactName,
      @NonNull EditText etContactWechat, @NonNull EditText etContactWhatsApp,
      @NonNull LinearLayout llCurrency, @NonNull MaterialToolbar toolBar,
      @NonNull TextView tvAsterisk, @NonNull TextView tvContactMobilePhone,
      @NonNull TextView tvCurrency) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etCcontactEnglish = etCcontactEnglish;
    this.etContactEmail = etContactEmail;
    this.etContactMobile = etContactMobile;
    this.etContactName = etContactName;
    this.etContactWechat = etContactWechat;
    this.etContactWhatsApp = etContactWhatsApp;
    this.llCurrency = llCurrency;
    this.toolBar = toolBar;
    this.tvAsterisk = tvAsterisk;
    this.tvContactMobilePhone = tvContactMobilePhone;
    this.tvCurrency = tvCurrency;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching; the caller adds
   * the root to a container.
   */
  @NonNull
  public static SellerActivityEnStoredataContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added with addView after inflating rather than by LayoutInflater itself, so root
   * here is always the layout root and never the parent. A null parent with attachToParent true
   * throws NullPointerException at addView.
   */
  @NonNull
  public static SellerActivityEnStoredataContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seller_activity_en_storedata_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerActivityEnStoredataContactBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported below.
    int id;
    // When a lookup returns null, the break skips the constructor call and leaves id at the
    // failing value. With btn_save and et_ccontact_english present but et_contact_email absent,
    // the third check breaks, and the message reports et_contact_email even if later views are
    // also missing.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_ccontact_english;
      EditText etCcontactEnglish = ViewBindings.findChildViewById(rootView, id);
      if (etCcontactEnglish == null) {
        break missingId;
      }

      id = R.id.et_contact_email;
      EditText etContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (etContactEmail == null) {
        break missingId;
      }

      id = R.id.et_contact_mobile;
      EditText etContactMobile = ViewBindings.findChildViewById(rootView, id);
      if (etContactMobile == null) {
        break missingId;
      }

      id = R.id.et_contact_name;
      EditText etContactName = ViewBindings.findChildViewById(rootView, id);
      if (etContactName == null) {
        break missingId;
      }

      id = R.id.et_contact_wechat;
      EditText etContactWechat = ViewBindings.findChildViewById(rootView, id);
      if (etContactWechat == null) {
        break missingId;
      }

      id = R.id.et_contact_whats_app;
      EditText etContactWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (etContactWhatsApp == null) {
        break missingId;
      }

      id = R.id.ll_currency;
      LinearLayout llCurrency = ViewBindings.findChildViewById(rootView, id);
      if (llCurrency == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_asterisk;
      TextView tvAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsterisk == null) {
        break missingId;
      }

      id = R.id.tv_contact_mobile_phone;
      TextView tvContactMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactMobilePhone == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      // All twelve references are non-null here; their order must follow the constructor's
      // parameters, since seven are EditText or TextView and a mix-up would not be caught by the
      // compiler.
      return new SellerActivityEnStoredataContactBinding((RelativeLayout) rootView, btnSave,
          etCcontactEnglish, etContactEmail, etContactMobile, etContactName, etContactWechat,
          etContactWhatsApp, llCurrency, toolBar, tvAsterisk, tvContactMobilePhone, tvCurrency);
    }
    // Converts the int id into a readable resource name for the message; an id unknown to these
    // resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
