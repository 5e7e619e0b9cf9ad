/*
 * Binds the seller_dialog_activity_storedata_category_new layout: a FlowTagLayout and two text
 * views inside a LinearLayout root. inflate produces the view tree and hands it to bind. bind
 * resolves the three IDs in order and builds the binding only when all of them are present. On a
 * miss it throws a NullPointerException naming the missing ID.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.common.ui.widgets.FlowTagLayout;
import com.ellatia.seller.R;

public final class SellerDialogActivityStoredataCategoryNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowTagLayout ftlLabelsRecommend;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvSkip;

  private SellerDialogActivityStoredataCategoryNewBinding(@NonNull LinearLayout rootView,
      @NonNull FlowTagLayout ftlLabelsRecommend, @NonNull TextView tvNextStep,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.ftlLabelsRecommend = ftlLabelsRecommend;
    this.tvNextStep = tvNextStep;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerDialogActivityStoredataCategoryNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerDialogActivityStoredataCategoryNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attachment is done by hand below, so bind always
    // sees this layout's root.
    View root = inflater.inflate(R.layout.seller_dialog_activity_storedata_category_new, parent, false);
    // With attachToParent true and a null parent, addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerDialogActivityStoredataCategoryNewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the view that was missing. For
    // example, a layout without tv_skip fails on the third step with that entry name.
    missingId: {
      id = R.id.ftl_labels_recommend;
      // The result is cast to FlowTagLayout at this assignment. A view of another class under this
      // ID throws ClassCastException.
      FlowTagLayout ftlLabelsRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ftlLabelsRecommend == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast requires the root to be a
      // LinearLayout.
      return new SellerDialogActivityStoredataCategoryNewBinding((LinearLayout) rootView,
          ftlLabelsRecommend, tvNextStep, tvSkip);
    }
    // Converts the failed ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
