/*
 * Gives typed access to the seller_dialog_custom_progress layout: a progress bar, a text view for
 * its number and a title, all under a RelativeLayout root. inflate creates the tree and passes it
 * to bind. bind resolves the three IDs in order and builds the binding only when each one is
 * present.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

public final class SellerDialogCustomProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView pbProgressNum;

  @NonNull
  public final TextView tvTitle;

  private SellerDialogCustomProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbProgress, @NonNull TextView pbProgressNum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.pbProgressNum = pbProgressNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerDialogCustomProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerDialogCustomProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching is done explicitly
    // afterwards.
    View root = inflater.inflate(R.layout.seller_dialog_custom_progress, parent, false);
    // This path requires a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerDialogCustomProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned ahead of each search so that, after a break, it identifies the view that
    // could not be found.
    missingId: {
      id = R.id.pb_progress;
      // The lookup result is cast to ProgressBar at this assignment, so a view of another class
      // under this ID throws ClassCastException.
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.pb_progress_num;
      TextView pbProgressNum = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three children exist. The cast requires a RelativeLayout root.
      return new SellerDialogCustomProgressBinding((RelativeLayout) rootView, pbProgress,
          pbProgressNum, tvTitle);
    }
    // Converts the failed ID into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
