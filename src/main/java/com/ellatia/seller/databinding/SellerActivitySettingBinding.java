/*
 * Gives typed access to the settings screen's toolbar, eight RelativeLayout rows and five
 * TextViews, all found by ID. The only inflate overload adds the layout into a required parent and
 * binds against that parent, so the parent becomes the binding's root and is kept as a plain View.
 * bind may instead be called on any existing hierarchy that holds these IDs. All fourteen lookups
 * must succeed; the first one that fails ends bind with a NullPointerException naming that ID.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.seller.R;

public final class SellerActivitySettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout btnLogout;

  @NonNull
  public final MaterialToolbar mtToobar;

  @NonNull
  public final RelativeLayout rlCurrency;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlMyAccountsafe;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlPrivacySettings;

  @NonNull
  public final RelativeLayout rlSettingClearCache;

  @NonNull
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvMyUpdate;

  @NonNull
  public final TextView tvMyVersion;

  @NonNull
  public final TextView tvSettingCache;

  /**
   * Private so instances come only from bind, which passes a view in every argument only after all
   * lookups succeed.
   */
  private SellerActivitySettingBinding(@NonNull View rootView,
      @NonNull RelativeLayout btnLogout, @NonNull MaterialToolbar mtToobar,
      @NonNull RelativeLayout rlCurrency, @NonNull RelativeLayout rlLanguage,
      @NonNull RelativeLayout rlMyAccountsafe, @NonNull RelativeLayout rlPrivacyPolicy,
      @NonNull RelativeLayout rlPrivacySettings, @NonNull RelativeLayout rlSettingClearCache,
      @NonNull RelativeLayout rlUserAgreement, @NonNull TextView tvCurrency,
      @NonNull TextView tvLanguage, @NonNull TextView tvMyUpdate, @NonNull TextView tvMyVersion,
      @NonNull TextView tvSettingCache) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.mtToobar = mtToobar;
    this.rlCurrency = rlCurrency;
    this.rlLanguage = rlLanguage;
    this.rlMyAccountsafe = rlMyAccountsafe;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlPrivacySettings = rlPrivacySettings;
    this.rlSettingClearCache = rlSettingClearCache;
    this.rlUserAgreement = rlUserAgreement;
    this.tvCurrency = tvCurrency;
    this.tvLanguage = tvLanguage;
    this.tvMyUpdate = tvMyUpdate;
    this.tvMyVersion = tvMyVersion;
    this.tvSettingCache = tvSettingCache;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Backs the @NonNull annotation with a run-time check, failing with the message "parent"
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent and the returned view is ignored; bind then searches
    // parent, which also becomes getRoot().
    inflater.inflate(R.layout.seller_activity_setting, parent);
    return bind(parent);
  }

  @NonNull
  public static SellerActivitySettingBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the ID that was not found.
    int id;
    // With fourteen lookups in this fixed order, a layout missing both rl_language and tv_currency
    // fails on rl_language, the earlier one, so fixing one ID may reveal the next on a later run.
    missingId: {
      id = R.id.btn_logout;
      RelativeLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.mt_toobar;
      MaterialToolbar mtToobar = ViewBindings.findChildViewById(rootView, id);
      if (mtToobar == null) {
        break missingId;
      }

      id = R.id.rl_currency;
      RelativeLayout rlCurrency = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrency == null) {
        break missingId;
      }

      id = R.id.rl_language;
      RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rl_my_accountsafe;
      RelativeLayout rlMyAccountsafe = ViewBindings.findChildViewById(rootView, id);
      if (rlMyAccountsafe == null) {
        break missingId;
      }

      id = R.id.rl_privacy_policy;
      RelativeLayout rlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rl_privacy_settings;
      RelativeLayout rlPrivacySettings = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacySettings == null) {
        break missingId;
      }

      id = R.id.rl_setting_clear_cache;
      RelativeLayout rlSettingClearCache = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingClearCache == null) {
        break missingId;
      }

      id = R.id.rl_user_agreement;
      RelativeLayout rlUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_my_update;
      TextView tvMyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvMyUpdate == null) {
        break missingId;
      }

      id = R.id.tv_my_version;
      TextView tvMyVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvMyVersion == null) {
        break missingId;
      }

      id = R.id.tv_setting_cache;
      TextView tvSettingCache = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingCache == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups returned views, so every field of the new binding
      // is non-null.
      return new SellerActivitySettingBinding(rootView, btnLogout, mtToobar, rlCurrency, rlLanguage,
          rlMyAccountsafe, rlPrivacyPolicy, rlPrivacySettings, rlSettingClearCache, rlUserAgreement,
          tvCurrency, tvLanguage, tvMyUpdate, tvMyVersion, tvSettingCache);
    }
    // Maps the ID left in id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
