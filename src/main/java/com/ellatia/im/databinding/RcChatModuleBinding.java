/*
 * Holds typed references to the ten child views of the rc_chat_module layout and to its
 * ConstraintLayout root. Callers get an instance from either inflate method, which creates the
 * layout and may attach it to a parent, or from bind on a root they already have. Every route ends
 * in bind, which finds each child by ID and throws naming the first missing one. The instance
 * keeps only final references, so it stays tied to the one root it was built from.
 */
package com.ellatia.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valratra.im.uikit.chat.component.ChatSelectBottomComponent;
import com.valratra.im.uikit.chat.component.ChatSelectHeaderComponent;
import com.valratra.im.uikit.chat.component.MentionMemberComponent;
import com.valratra.im.uikit.chat.component.PageStatusComponent;
import com.ellatia.im.R;
import com.ellatia.im.ui.component.MyChatHeaderComponent;
import com.ellatia.im.ui.component.MyInputPanelComponent;
import com.ellatia.im.ui.component.MyMessageListComponent;
import com.ellatia.im.ui.component.MySendProductComponent;

/**
 * ViewBinding for {@code rc_chat_module}.
 */
public final class RcChatModuleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is a child found under the root by its layout ID, set once by the
   * constructor and never null after bind returns.
   */
  @NonNull
  public final MySendProductComponent cardSendProduct;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final MyChatHeaderComponent rcHeaderComponent;

  @NonNull
  public final MentionMemberComponent rcMentionMemberComponent;

  @NonNull
  public final MyInputPanelComponent rcMessageInputComponent;

  @NonNull
  public final MyMessageListComponent rcMessageListComponent;

  @NonNull
  public final PageStatusComponent rcPageStatusComponent;

  @NonNull
  public final ChatSelectBottomComponent rcSelectBottomComponent;

  @NonNull
  public final ChatSelectHeaderComponent rcSelectHeaderComponent;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private RcChatModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MySendProductComponent cardSendProduct, @NonNull FrameLayout flBottom,
      @NonNull FrameLayout flHeader, @NonNull MyChatHeaderComponent rcHeaderComponent,
      @NonNull MentionMemberComponent rcMentionMemberComponent,
      @NonNull MyInputPanelComponent rcMessageInputComponent,
      @NonNull MyMessageListComponent rcMessageListComponent,
      @NonNull PageStatusComponent rcPageStatusComponent,
      @NonNull ChatSelectBottomComponent rcSelectBottomComponent,
      @NonNull ChatSelectHeaderComponent rcSelectHeaderComponent) {
    this.rootView = rootView;
    this.cardSendProduct = cardSendProduct;
    this.flBottom = flBottom;
    this.flHeader = flHeader;
    this.rcHeaderComponent = rcHeaderComponent;
    this.rcMentionMemberComponent = rcMentionMemberComponent;
    this.rcMessageInputComponent = rcMessageInputComponent;
    this.rcMessageListComponent = rcMessageListComponent;
    this.rcPageStatusComponent = rcPageStatusComponent;
    this.rcSelectBottomComponent = rcSelectBottomComponent;
    this.rcSelectHeaderComponent = rcSelectHeaderComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcChatModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied and the view is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcChatModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters; attaching stays false
    // here and is done by hand below, so the view given to bind is the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.rc_chat_module, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcChatModuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: with card_send_product found but fl_bottom absent, id still holds R.id.fl_bottom
      // at the break, so the message names fl_bottom and the eight later views are never searched.
      id = R.id.card_send_product;
      MySendProductComponent cardSendProduct = ViewBindings.findChildViewById(rootView, id);
      if (cardSendProduct == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_header;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.rc_header_component;
      MyChatHeaderComponent rcHeaderComponent = ViewBindings.findChildViewById(rootView, id);
      if (rcHeaderComponent == null) {
        break missingId;
      }

      id = R.id.rc_mention_member_component;
      MentionMemberComponent rcMentionMemberComponent = ViewBindings.findChildViewById(rootView, id);
      if (rcMentionMemberComponent == null) {
        break missingId;
      }

      id = R.id.rc_message_input_component;
      MyInputPanelComponent rcMessageInputComponent = ViewBindings.findChildViewById(rootView, id);
      if (rcMessageInputComponent == null) {
        break missingId;
      }

      id = R.id.rc_message_list_component;
      MyMessageListComponent rcMessageListComponent = ViewBindings.findChildViewById(rootView, id);
      if (rcMessageListComponent == null) {
        break missingId;
      }

      id = R.id.rc_page_status_component;
      PageStatusComponent rcPageStatusComponent = ViewBindings.findChildViewById(rootView, id);
      if (rcPageStatusComponent == null) {
        break missingId;
      }

      id = R.id.rc_select_bottom_component;
      ChatSelectBottomComponent rcSelectBottomComponent = ViewBindings.findChildViewById(rootView, id);
      if (rcSelectBottomComponent == null) {
        break missingId;
      }

      id = R.id.rc_select_header_component;
      ChatSelectHeaderComponent rcSelectHeaderComponent = ViewBindings.findChildViewById(rootView, id);
      if (rcSelectHeaderComponent == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root of another type fails here
      // with a ClassCastException rather than the missing-view error.
      return new RcChatModuleBinding((ConstraintLayout) rootView, cardSendProduct, flBottom,
          flHeader, rcHeaderComponent, rcMentionMemberComponent, rcMessageInputComponent,
          rcMessageListComponent, rcPageStatusComponent, rcSelectBottomComponent,
          rcSelectHeaderComponent);
    }
    // Reached only by a break, so id is the ID just found missing; getResourceName expands it into
    // the full package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
