/*
 * Gives typed, final references to the invite friends screen's views under a ConstraintLayout
 * root. These are the header and back button, the invite code card with its copy label, the
 * invitation count, the invitation list, and an empty-state image. inflate builds the layout and
 * passes its root to bind. bind returns a binding only when all ten views are found, and otherwise
 * throws naming the first one missing.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.widget.MediumBoldTextView;
import com.ellatia.buyer.R;

public final class BuyerActivityInviteFriendsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind, and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView inviteCode;

  @NonNull
  public final LinearLayout llInviteCodeCard;

  @NonNull
  public final LinearLayout llInviteList;

  /**
   * MediumBoldTextView comes from an outside library, so the view under my_invitation_count must
   * be that class or a subclass.
   */
  @NonNull
  public final MediumBoldTextView myInvitationCount;

  @NonNull
  public final TextView nowInvite;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Typed as RecyclerView. The view under rl_invitations must be a RecyclerView or subclass for
   * the cast in bind to pass.
   */
  @NonNull
  public final RecyclerView rlInvitations;

  /**
   * statusEmpty and rlInvitations are both bound unconditionally. bind does not switch their
   * visibility, so the screen code decides which one shows.
   */
  @NonNull
  public final ImageView statusEmpty;

  @NonNull
  public final TextView tvCopy;

  private BuyerActivityInviteFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull TextView inviteCode,
      @NonNull LinearLayout llInviteCodeCard, @NonNull LinearLayout llInviteList,
      @NonNull MediumBoldTextView myInvitationCount, @NonNull TextView nowInvite,
      @NonNull RelativeLayout rlHeader, @NonNull RecyclerView rlInvitations,
      @NonNull ImageView statusEmpty, @NonNull TextView tvCopy) {
    this.rootView = rootView;
    this.back = back;
    this.inviteCode = inviteCode;
    this.llInviteCodeCard = llInviteCodeCard;
    this.llInviteList = llInviteList;
    this.myInvitationCount = myInvitationCount;
    this.nowInvite = nowInvite;
    this.rlHeader = rlHeader;
    this.rlInvitations = rlInvitations;
    this.statusEmpty = statusEmpty;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.buyer_activity_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivityInviteFriendsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the id before its lookup, so a break leaves id on the first missing view.
    // For example, with back and invite_code found but ll_invite_code_card missing, the message
    // names ll_invite_code_card.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.invite_code;
      TextView inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.ll_invite_code_card;
      LinearLayout llInviteCodeCard = ViewBindings.findChildViewById(rootView, id);
      if (llInviteCodeCard == null) {
        break missingId;
      }

      id = R.id.ll_invite_list;
      LinearLayout llInviteList = ViewBindings.findChildViewById(rootView, id);
      if (llInviteList == null) {
        break missingId;
      }

      id = R.id.my_invitation_count;
      // Assigning the generic result casts it to MediumBoldTextView. A different class under this
      // id throws ClassCastException rather than breaking out.
      MediumBoldTextView myInvitationCount = ViewBindings.findChildViewById(rootView, id);
      if (myInvitationCount == null) {
        break missingId;
      }

      id = R.id.now_invite;
      TextView nowInvite = ViewBindings.findChildViewById(rootView, id);
      if (nowInvite == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_invitations;
      RecyclerView rlInvitations = ViewBindings.findChildViewById(rootView, id);
      if (rlInvitations == null) {
        break missingId;
      }

      id = R.id.status_empty;
      ImageView statusEmpty = ViewBindings.findChildViewById(rootView, id);
      if (statusEmpty == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new BuyerActivityInviteFriendsBinding((ConstraintLayout) rootView, back, inviteCode,
          llInviteCodeCard, llInviteList, myInvitationCount, nowInvite, rlHeader, rlInvitations,
          statusEmpty, tvCopy);
    }
    // Turns the recorded id into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
