/*
 * Binds the settings screen layout to typed references for its sixteen child views plus the
 * LinearLayout root. inflate loads the layout resource, attaches it to a parent only when asked,
 * and then calls bind, which searches for each id in turn and constructs the holder only if every
 * search succeeds. The first id that cannot be found ends the search and is reported in a
 * NullPointerException by its resource name. All fields are final and assigned once, so after bind
 * returns they never change or become null through this class.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;

/**
 * Implements ViewBinding so code written against any binding can reach this screen's root through
 * getRoot.
 */
public final class BuyerActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView accountSecurity;

  @NonNull
  public final AppCompatTextView appCache;

  @NonNull
  public final AppCompatTextView appPermissions;

  @NonNull
  public final AppCompatImageView back;

  /**
   * Typed as a LinearLayout, unlike the enviroment field, which holds the AppCompatTextView bound
   * from R.id.enviroment.
   */
  @NonNull
  public final LinearLayout changeEnviroment;

  @NonNull
  public final AppCompatTextView checkUpdate;

  /**
   * Also a LinearLayout; appCache is a separate AppCompatTextView found under R.id.app_cache.
   */
  @NonNull
  public final LinearLayout clearAppCache;

  @NonNull
  public final AppCompatTextView currency;

  @NonNull
  public final AppCompatTextView enviroment;

  @NonNull
  public final AppCompatTextView language;

  @NonNull
  public final AppCompatTextView privacyPolicy;

  @NonNull
  public final AppCompatTextView signOut;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView userAgreement;

  @NonNull
  public final AppCompatTextView versionName;

  /**
   * Typed as plain View, so any widget carrying R.id.view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so the only way to get an instance is through bind, which supplies every argument
   * only after finding it.
   */
  private BuyerActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView accountSecurity, @NonNull AppCompatTextView appCache,
      @NonNull AppCompatTextView appPermissions, @NonNull AppCompatImageView back,
      @NonNull LinearLayout changeEnviroment, @NonNull AppCompatTextView checkUpdate,
      @NonNull LinearLayout clearAppCache, @NonNull AppCompatTextView currency,
      @NonNull AppCompatTextView enviroment, @NonNull AppCompatTextView language,
      @NonNull AppCompatTextView privacyPolicy, @NonNull AppCompatTextView signOut,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView userAgreement,
      @NonNull AppCompatTextView versionName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.accountSecurity = accountSecurity;
    this.appCache = appCache;
    this.appPermissions = appPermissions;
    this.back = back;
    this.changeEnviroment = changeEnviroment;
    this.checkUpdate = checkUpdate;
    this.clearAppCache = clearAppCache;
    this.currency = currency;
    this.enviroment = enviroment;
    this.language = language;
    this.privacyPolicy = privacyPolicy;
    this.signOut = signOut;
    this.title = title;
    this.userAgreement = userAgreement;
    this.versionName = versionName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params; the
    // three-argument form with a container is needed when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself; the parent
    // only supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.buyer_activity_settings, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order the fields are declared, and each assigns id first; if
    // app_permissions and sign_out were both absent, the block would be left with id equal to
    // R.id.app_permissions, so only that one is reported.
    missingId: {
      id = R.id.account_security;
      AppCompatTextView accountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (accountSecurity == null) {
        break missingId;
      }

      id = R.id.app_cache;
      AppCompatTextView appCache = ViewBindings.findChildViewById(rootView, id);
      if (appCache == null) {
        break missingId;
      }

      id = R.id.app_permissions;
      AppCompatTextView appPermissions = ViewBindings.findChildViewById(rootView, id);
      if (appPermissions == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.change_enviroment;
      LinearLayout changeEnviroment = ViewBindings.findChildViewById(rootView, id);
      if (changeEnviroment == null) {
        break missingId;
      }

      id = R.id.check_update;
      AppCompatTextView checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.clear_app_cache;
      LinearLayout clearAppCache = ViewBindings.findChildViewById(rootView, id);
      if (clearAppCache == null) {
        break missingId;
      }

      id = R.id.currency;
      AppCompatTextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.enviroment;
      AppCompatTextView enviroment = ViewBindings.findChildViewById(rootView, id);
      if (enviroment == null) {
        break missingId;
      }

      id = R.id.language;
      AppCompatTextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      AppCompatTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.sign_out;
      AppCompatTextView signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      AppCompatTextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.version_name;
      AppCompatTextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Runs only when all sixteen lookups returned views; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new BuyerActivitySettingsBinding((LinearLayout) rootView, accountSecurity, appCache,
          appPermissions, back, changeEnviroment, checkUpdate, clearAppCache, currency, enviroment,
          language, privacyPolicy, signOut, title, userAgreement, versionName, viewLine);
    }
    // Converts the failing int id into its full resource name so the message identifies the view;
    // the local missingId is distinct from the block label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
