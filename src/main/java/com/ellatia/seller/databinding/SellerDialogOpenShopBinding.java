/*
 * Gives typed access to the seller_dialog_open_shop layout: two Buttons, a button panel, a title
 * TextView and the LinearLayout root, which doubles as parentPanel. inflate builds the view tree
 * and may attach it to a parent before handing it to bind. bind looks up four children by ID,
 * takes parentPanel from the root itself, and constructs the binding only when every lookup
 * succeeds. Otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

public final class SellerDialogOpenShopBinding implements ViewBinding {
  /**
   * The root, also exposed as parentPanel; both fields point to the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final LinearLayout buttonPanel;

  /**
   * Never looked up by ID. bind casts the root to LinearLayout, so this is the same view getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout parentPanel;

  @NonNull
  public final TextView title;

  private SellerDialogOpenShopBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull LinearLayout buttonPanel,
      @NonNull LinearLayout parentPanel, @NonNull TextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.buttonPanel = buttonPanel;
    this.parentPanel = parentPanel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerDialogOpenShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent LayoutParams; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerDialogOpenShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below, and attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.seller_dialog_open_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerDialogOpenShopBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // button1, button2 and title use platform android.R.id values, while buttonPanel uses the
      // seller R class.
      id = android.R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = android.R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      // No lookup and no change to id, so a missing title that follows reports title's ID, not
      // this one.
      LinearLayout parentPanel = (LinearLayout) rootView;

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SellerDialogOpenShopBinding((LinearLayout) rootView, button1, button2, buttonPanel,
          parentPanel, title);
    }
    // For example, with both buttons found and buttonPanel missing, id is R.id.buttonPanel and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
