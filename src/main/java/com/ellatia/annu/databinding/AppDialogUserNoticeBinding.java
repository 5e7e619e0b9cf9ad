/*
 * View binding for app_dialog_user_notice. inflate builds the layout, and bind looks up the four
 * text views by id. If any of them is absent, bind fails at once with the resource name of the
 * missing view, so every public field is non-null once an instance exists. A root that is not a
 * LinearLayout fails at the cast instead.
 */
package com.ellatia.annu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.annu.R;

/**
 * Holds the views of app_dialog_user_notice, the first-install notice.
 */
public final class AppDialogUserNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView agree;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView quit;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only bind calls this, and only after all four views were found.
   */
  private AppDialogUserNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView agree, @NonNull AppCompatTextView content,
      @NonNull AppCompatTextView quit, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.agree = agree;
    this.content = content;
    this.quit = quit;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDialogUserNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDialogUserNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates unattached and adds the root by hand, as in the welcome binding, so the
    // returned root is the layout's own view.
    View root = inflater.inflate(R.layout.app_dialog_user_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDialogUserNoticeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call, with id still
    // holding the failed lookup's id. For a layout without quit, it stops at R.id.quit, and the
    // agree and content views found before it are dropped.
    missingId: {
      id = R.id.agree;
      // findChildViewById searches among rootView's descendants, so the views may sit at any depth
      // of the layout.
      AppCompatTextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.quit;
      AppCompatTextView quit = ViewBindings.findChildViewById(rootView, id);
      if (quit == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout; any other root type throws ClassCastException here.
      return new AppDialogUserNoticeBinding((LinearLayout) rootView, agree, content, quit, title);
    }
    // This is reached only through a break. getResourceName gives the id's full package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
