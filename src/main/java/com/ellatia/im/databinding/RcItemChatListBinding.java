/*
 * Gives typed access to the fifteen child views of the rc_item_chat_list layout, which has a
 * ConstraintLayout root. Instances come from inflate, which creates and optionally attaches the
 * layout, or from bind on an existing root. Both routes end in the same lookup sequence, which
 * either fills every field or throws naming the first absent ID. The object holds only final view
 * references, so one instance stays tied to the root it was bound to.
 */
package com.ellatia.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.im.R;

/**
 * ViewBinding for {@code rc_item_chat_list}.
 */
public final class RcItemChatListBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind casts its argument to; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rcChatContent;

  @NonNull
  public final TextView rcChatDate;

  @NonNull
  public final ImageView rcChatNoDisturb;

  @NonNull
  public final ImageView rcChatPortrait;

  @NonNull
  public final TextView rcChatTitle;

  @NonNull
  public final LinearLayout rcChatTitleParent;

  @NonNull
  public final ImageView rcChatTop;

  @NonNull
  public final FrameLayout rcFlSelected;

  @NonNull
  public final ProgressBar rcProgress;

  @NonNull
  public final ImageView rcReadReceipt;

  @NonNull
  public final ImageView rcSelected;

  @NonNull
  public final FrameLayout rcStateLayout;

  @NonNull
  public final ImageView rcSucceed;

  @NonNull
  public final TextView rcUnreadCount;

  @NonNull
  public final ImageView rcWarning;

  /**
   * Receives views only from bind, which has already checked each one for null, so every field is
   * set exactly once to a found view.
   */
  private RcItemChatListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rcChatContent, @NonNull TextView rcChatDate,
      @NonNull ImageView rcChatNoDisturb, @NonNull ImageView rcChatPortrait,
      @NonNull TextView rcChatTitle, @NonNull LinearLayout rcChatTitleParent,
      @NonNull ImageView rcChatTop, @NonNull FrameLayout rcFlSelected,
      @NonNull ProgressBar rcProgress, @NonNull ImageView rcReadReceipt,
      @NonNull ImageView rcSelected, @NonNull FrameLayout rcStateLayout,
      @NonNull ImageView rcSucceed, @NonNull TextView rcUnreadCount, @NonNull ImageView rcWarning) {
    this.rootView = rootView;
    this.rcChatContent = rcChatContent;
    this.rcChatDate = rcChatDate;
    this.rcChatNoDisturb = rcChatNoDisturb;
    this.rcChatPortrait = rcChatPortrait;
    this.rcChatTitle = rcChatTitle;
    this.rcChatTitleParent = rcChatTitleParent;
    this.rcChatTop = rcChatTop;
    this.rcFlSelected = rcFlSelected;
    this.rcProgress = rcProgress;
    this.rcReadReceipt = rcReadReceipt;
    this.rcSelected = rcSelected;
    this.rcStateLayout = rcStateLayout;
    this.rcSucceed = rcSucceed;
    this.rcUnreadCount = rcUnreadCount;
    this.rcWarning = rcWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcItemChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's XML layout parameters are not applied and it stays detached, which
    // suits callers that add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcItemChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters for the root; attaching is done below, so
    // the view passed to bind is always the inflated root and never the parent.
    View root = inflater.inflate(R.layout.rc_item_chat_list, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcItemChatListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The fifteen lookups run in order, and each stores its ID in id before searching, so after
      // a break id names the view that failed. Example: with rc_chat_content and rc_chat_date
      // found but rc_chat_no_disturb absent, the block stops at the third lookup and the message
      // names rc_chat_no_disturb.
      id = R.id.rc_chat_content;
      TextView rcChatContent = ViewBindings.findChildViewById(rootView, id);
      if (rcChatContent == null) {
        break missingId;
      }

      id = R.id.rc_chat_date;
      TextView rcChatDate = ViewBindings.findChildViewById(rootView, id);
      if (rcChatDate == null) {
        break missingId;
      }

      id = R.id.rc_chat_no_disturb;
      ImageView rcChatNoDisturb = ViewBindings.findChildViewById(rootView, id);
      if (rcChatNoDisturb == null) {
        break missingId;
      }

      id = R.id.rc_chat_portrait;
      ImageView rcChatPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rcChatPortrait == null) {
        break missingId;
      }

      id = R.id.rc_chat_title;
      TextView rcChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (rcChatTitle == null) {
        break missingId;
      }

      id = R.id.rc_chat_title_parent;
      LinearLayout rcChatTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (rcChatTitleParent == null) {
        break missingId;
      }

      id = R.id.rc_chat_top;
      ImageView rcChatTop = ViewBindings.findChildViewById(rootView, id);
      if (rcChatTop == null) {
        break missingId;
      }

      id = R.id.rc_fl_selected;
      FrameLayout rcFlSelected = ViewBindings.findChildViewById(rootView, id);
      if (rcFlSelected == null) {
        break missingId;
      }

      id = R.id.rc_progress;
      // A child with this ID of a class other than ProgressBar fails at this assignment with a
      // ClassCastException instead of the missing-view exception.
      ProgressBar rcProgress = ViewBindings.findChildViewById(rootView, id);
      if (rcProgress == null) {
        break missingId;
      }

      id = R.id.rc_read_receipt;
      ImageView rcReadReceipt = ViewBindings.findChildViewById(rootView, id);
      if (rcReadReceipt == null) {
        break missingId;
      }

      id = R.id.rc_selected;
      ImageView rcSelected = ViewBindings.findChildViewById(rootView, id);
      if (rcSelected == null) {
        break missingId;
      }

      id = R.id.rc_state_layout;
      FrameLayout rcStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rcStateLayout == null) {
        break missingId;
      }

      id = R.id.rc_succeed;
      ImageView rcSucceed = ViewBindings.findChildViewById(rootView, id);
      if (rcSucceed == null) {
        break missingId;
      }

      id = R.id.rc_unread_count;
      TextView rcUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (rcUnreadCount == null) {
        break missingId;
      }

      id = R.id.rc_warning;
      ImageView rcWarning = ViewBindings.findChildViewById(rootView, id);
      if (rcWarning == null) {
        break missingId;
      }

      // The root is cast only after all fifteen children are found.
      return new RcItemChatListBinding((ConstraintLayout) rootView, rcChatContent, rcChatDate,
          rcChatNoDisturb, rcChatPortrait, rcChatTitle, rcChatTitleParent, rcChatTop, rcFlSelected,
          rcProgress, rcReadReceipt, rcSelected, rcStateLayout, rcSucceed, rcUnreadCount, rcWarning);
    }
    // getResourceName expands id into the package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers that catch only other
    // exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
