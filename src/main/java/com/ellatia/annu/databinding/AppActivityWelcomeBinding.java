/*
 * View binding for app_activity_welcome: inflate or bind wraps the layout's root FrameLayout, and
 * getRoot returns it to be used as the screen's content.
 */
package com.ellatia.annu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellatia.annu.R;

/**
 * Holds app_activity_welcome, the welcome screen's background; it has no child views.
 */
public final class AppActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AppActivityWelcomeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so the returned root is always the
    // layout's own view and never the parent. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.app_activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityWelcomeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if rootView is not a FrameLayout.
    return new AppActivityWelcomeBinding((FrameLayout) rootView);
  }
}
