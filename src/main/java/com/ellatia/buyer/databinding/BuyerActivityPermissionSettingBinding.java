/*
 * Holds typed references to the views of the buyer_activity_permission_setting layout. inflate
 * creates the layout and passes its root to bind. bind looks up eight child views by id in a fixed
 * order and builds the instance through the private constructor. A missing child makes bind throw,
 * naming the first id not found, so a returned binding never holds a null view, and the root
 * itself must be a LinearLayout.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;

public final class BuyerActivityPermissionSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot and typed as LinearLayout because
   * bind casts it to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout albumPermissions;

  @NonNull
  public final AppCompatImageView albumSetting;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayout cameraPermissions;

  @NonNull
  public final AppCompatImageView cameraSetting;

  @NonNull
  public final LinearLayout microphonePermissions;

  @NonNull
  public final AppCompatImageView microphoneSetting;

  /**
   * Declared as the platform android.widget.Switch, so the layout's personal_recommend element
   * must be that class or a subclass for bind's lookup to succeed.
   */
  @NonNull
  public final Switch personalRecommend;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private so every instance comes from bind, after each of the nine views has been found.
   */
  private BuyerActivityPermissionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout albumPermissions, @NonNull AppCompatImageView albumSetting,
      @NonNull AppCompatImageView back, @NonNull LinearLayout cameraPermissions,
      @NonNull AppCompatImageView cameraSetting, @NonNull LinearLayout microphonePermissions,
      @NonNull AppCompatImageView microphoneSetting, @NonNull Switch personalRecommend,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.albumPermissions = albumPermissions;
    this.albumSetting = albumSetting;
    this.back = back;
    this.cameraPermissions = cameraPermissions;
    this.cameraSetting = cameraSetting;
    this.microphonePermissions = microphonePermissions;
    this.microphoneSetting = microphoneSetting;
    this.personalRecommend = personalRecommend;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not resolved against a container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root; passing parent still
    // lets layout params be generated for it.
    View root = inflater.inflate(R.layout.buyer_activity_permission_setting, parent, false);
    // A true attachToParent with a null parent calls addView on null, so callers must supply a
    // parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivityPermissionSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its id, so a break leaves id naming the view that failed; the
    // lookup order therefore decides which id the error reports when several are absent.
    missingId: {
      id = R.id.album_permissions;
      LinearLayout albumPermissions = ViewBindings.findChildViewById(rootView, id);
      if (albumPermissions == null) {
        break missingId;
      }

      id = R.id.album_setting;
      AppCompatImageView albumSetting = ViewBindings.findChildViewById(rootView, id);
      if (albumSetting == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.camera_permissions;
      LinearLayout cameraPermissions = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissions == null) {
        break missingId;
      }

      id = R.id.camera_setting;
      AppCompatImageView cameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (cameraSetting == null) {
        break missingId;
      }

      id = R.id.microphone_permissions;
      LinearLayout microphonePermissions = ViewBindings.findChildViewById(rootView, id);
      if (microphonePermissions == null) {
        break missingId;
      }

      id = R.id.microphone_setting;
      AppCompatImageView microphoneSetting = ViewBindings.findChildViewById(rootView, id);
      if (microphoneSetting == null) {
        break missingId;
      }

      id = R.id.personal_recommend;
      // The generic lookup casts to Switch at this assignment, so a personal_recommend of a
      // different class fails with ClassCastException rather than the missing-view error.
      Switch personalRecommend = ViewBindings.findChildViewById(rootView, id);
      if (personalRecommend == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the LinearLayout cast fails if the layout's
      // root element is of another class.
      return new BuyerActivityPermissionSettingBinding((LinearLayout) rootView, albumPermissions,
          albumSetting, back, cameraPermissions, cameraSetting, microphonePermissions,
          microphoneSetting, personalRecommend, title);
    }
    // The message carries the full resource name, such as one ending in id/album_permissions when
    // that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
