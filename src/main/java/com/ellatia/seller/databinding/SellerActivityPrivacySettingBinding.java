/*
 * Holds typed references to the privacy-setting screen's toolbar and three TextViews, each found
 * once by ID. inflate adds the layout's views straight into the given parent and then binds
 * against that parent, so the parent itself becomes the binding's root. bind can also be called on
 * a hierarchy that already exists. Every listed view is required: bind throws a
 * NullPointerException naming the first absent ID rather than return a partly filled binding.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.seller.R;

public final class SellerActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialToolbar mtToobar;

  @NonNull
  public final TextView tvAlbumSetting;

  @NonNull
  public final TextView tvCameraSetting;

  @NonNull
  public final TextView tvMicrophonePermissions;

  private SellerActivityPrivacySettingBinding(@NonNull View rootView,
      @NonNull MaterialToolbar mtToobar, @NonNull TextView tvAlbumSetting,
      @NonNull TextView tvCameraSetting, @NonNull TextView tvMicrophonePermissions) {
    this.rootView = rootView;
    this.mtToobar = mtToobar;
    this.tvAlbumSetting = tvAlbumSetting;
    this.tvCameraSetting = tvCameraSetting;
    this.tvMicrophonePermissions = tvMicrophonePermissions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at run time, so a null parent fails with the message "parent"
    // before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and its return value is ignored,
    // so bind searches parent, which is also what getRoot later returns.
    inflater.inflate(R.layout.seller_activity_privacy_setting, parent);
    return bind(parent);
  }

  @NonNull
  public static SellerActivityPrivacySettingBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the ID that was not found.
    int id;
    // Lookups run in a fixed order and break out at the first null, e.g. with both
    // tv_album_setting and tv_camera_setting absent, only tv_album_setting is reported.
    missingId: {
      id = R.id.mt_toobar;
      MaterialToolbar mtToobar = ViewBindings.findChildViewById(rootView, id);
      if (mtToobar == null) {
        break missingId;
      }

      id = R.id.tv_album_setting;
      TextView tvAlbumSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumSetting == null) {
        break missingId;
      }

      id = R.id.tv_camera_setting;
      TextView tvCameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSetting == null) {
        break missingId;
      }

      id = R.id.tv_microphone_permissions;
      TextView tvMicrophonePermissions = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophonePermissions == null) {
        break missingId;
      }

      return new SellerActivityPrivacySettingBinding(rootView, mtToobar, tvAlbumSetting,
          tvCameraSetting, tvMicrophonePermissions);
    }
    // Converts the numeric ID into its resource name so the exception message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
