/*
 * Gives typed access to the views of the seller_dialog_reply_to_inquiry layout, so callers read
 * fields instead of searching by ID. Both inflate overloads create the layout and pass its root to
 * bind. bind finds the five required children, stops at the first absent one, and builds the
 * instance through the private constructor. Every field is final and set once, so a binding stays
 * tied to the single root it was built from.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;
import com.ellatia.seller.widgets.choose_layout.ChooseLayout;

public final class SellerDialogReplyToInquiryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChooseLayout cilRealyPhotosLsit;

  @NonNull
  public final EditText etReply;

  @NonNull
  public final TextView tvDdAttachment;

  @NonNull
  public final TextView tvReplyToInquiry;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private SellerDialogReplyToInquiryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChooseLayout cilRealyPhotosLsit, @NonNull EditText etReply,
      @NonNull TextView tvDdAttachment, @NonNull TextView tvReplyToInquiry,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cilRealyPhotosLsit = cilRealyPhotosLsit;
    this.etReply = etReply;
    this.tvDdAttachment = tvDdAttachment;
    this.tvReplyToInquiry = tvReplyToInquiry;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerDialogReplyToInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerDialogReplyToInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout parameters from
    // parent without adding the view. The addView below adds it when requested, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.seller_dialog_reply_to_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerDialogReplyToInquiryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The labelled block lets any failed lookup skip the return and reach the error path. id still
    // holds the ID being sought: if et_reply is absent, id equals R.id.et_reply when the break
    // runs.
    missingId: {
      id = R.id.cil_realy_photos_lsit;
      ChooseLayout cilRealyPhotosLsit = ViewBindings.findChildViewById(rootView, id);
      if (cilRealyPhotosLsit == null) {
        break missingId;
      }

      id = R.id.et_reply;
      EditText etReply = ViewBindings.findChildViewById(rootView, id);
      if (etReply == null) {
        break missingId;
      }

      id = R.id.tv_dd_attachment;
      TextView tvDdAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvDdAttachment == null) {
        break missingId;
      }

      id = R.id.tv_reply_to_inquiry;
      TextView tvReplyToInquiry = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyToInquiry == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding a root of another type
      // throws ClassCastException here.
      return new SellerDialogReplyToInquiryBinding((ConstraintLayout) rootView, cilRealyPhotosLsit,
          etReply, tvDdAttachment, tvReplyToInquiry, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the exception
    // message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
