/*
 * Keeps typed references to the seven required views of the invite poster layout, so callers need
 * no repeated id lookups. Both inflate overloads build the tree from
 * R.layout.buyer_activity_invite_poster and pass its root to bind. bind resolves every id and
 * either returns a fully filled binding or throws. A built binding never changes, because its
 * fields are final and only the private constructor sets them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.MediumBoldTextView;
import com.ellatia.common.ui.widgets.RoundImageView;

public final class BuyerActivityInvitePosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout invitePosterSave;

  @NonNull
  public final RelativeLayout invitePosterShare;

  @NonNull
  public final RoundImageView inviterAvatar;

  @NonNull
  public final TextView inviterCode;

  @NonNull
  public final MediumBoldTextView inviterNick;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llInvitePoster;

  private BuyerActivityInvitePosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout invitePosterSave, @NonNull RelativeLayout invitePosterShare,
      @NonNull RoundImageView inviterAvatar, @NonNull TextView inviterCode,
      @NonNull MediumBoldTextView inviterNick, @NonNull ImageView ivClose,
      @NonNull LinearLayout llInvitePoster) {
    this.rootView = rootView;
    this.invitePosterSave = invitePosterSave;
    this.invitePosterShare = invitePosterShare;
    this.inviterAvatar = inviterAvatar;
    this.inviterCode = inviterCode;
    this.inviterNick = inviterNick;
    this.ivClose = ivClose;
    this.llInvitePoster = llInvitePoster;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerActivityInvitePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot create LayoutParams for the root, so the layout_*
    // attributes on the root element are dropped; use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivityInvitePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive LayoutParams from it, but attaching is left
    // to the addView below; if attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.buyer_activity_invite_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivityInvitePosterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup jumps out of this labeled block to the shared error path, so the return
    // inside it is reached only when all seven views were found.
    missingId: {
      // Lookups run in alphabetical order of id name, not layout order: if inviter_code and
      // iv_close were both absent, id holds inviter_code when the block breaks, and only that id
      // is reported.
      id = R.id.invite_poster_save;
      RelativeLayout invitePosterSave = ViewBindings.findChildViewById(rootView, id);
      if (invitePosterSave == null) {
        break missingId;
      }

      id = R.id.invite_poster_share;
      RelativeLayout invitePosterShare = ViewBindings.findChildViewById(rootView, id);
      if (invitePosterShare == null) {
        break missingId;
      }

      id = R.id.inviter_avatar;
      RoundImageView inviterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (inviterAvatar == null) {
        break missingId;
      }

      id = R.id.inviter_code;
      TextView inviterCode = ViewBindings.findChildViewById(rootView, id);
      if (inviterCode == null) {
        break missingId;
      }

      id = R.id.inviter_nick;
      MediumBoldTextView inviterNick = ViewBindings.findChildViewById(rootView, id);
      if (inviterNick == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_invite_poster;
      LinearLayout llInvitePoster = ViewBindings.findChildViewById(rootView, id);
      if (llInvitePoster == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example when bind is
      // handed a child view instead of the layout root.
      return new BuyerActivityInvitePosterBinding((ConstraintLayout) rootView, invitePosterSave,
          invitePosterShare, inviterAvatar, inviterCode, inviterNick, ivClose, llInvitePoster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
