/*
 * Binds the request-for-quotation list-item layout, whose root is a ConstraintLayout, to typed
 * fields for its title, description, state, count, creation time, action text, divider line and an
 * image RecyclerView. inflate and its one-argument overload both finish in bind. bind looks up all
 * eight children in a fixed order and constructs the binding only if none is missing; otherwise it
 * throws with the resource name of the first absent id. Since the constructor is private, bind is
 * the only way an instance is made.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;

public final class BuyerAdapterMyRfqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView button;

  @NonNull
  public final AppCompatTextView createTime;

  @NonNull
  public final AppCompatTextView desc;

  /**
   * Plain View, so any view class can carry the line id.
   */
  @NonNull
  public final View line;

  /**
   * Nested RecyclerView; it shows nothing until an adapter and a layout manager are set on it.
   */
  @NonNull
  public final RecyclerView picture;

  @NonNull
  public final AppCompatTextView receivedNumb;

  @NonNull
  public final AppCompatTextView states;

  @NonNull
  public final AppCompatTextView title;

  private BuyerAdapterMyRfqBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView button, @NonNull AppCompatTextView createTime,
      @NonNull AppCompatTextView desc, @NonNull View line, @NonNull RecyclerView picture,
      @NonNull AppCompatTextView receivedNumb, @NonNull AppCompatTextView states,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.createTime = createTime;
    this.desc = desc;
    this.line = line;
    this.picture = picture;
    this.receivedNumb = receivedNumb;
    this.states = states;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterMyRfqBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterMyRfqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; the parent, when given,
    // only supplies layout params. The manual addView that follows throws if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.buyer_adapter_my_rfq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterMyRfqBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // id is reassigned before every lookup, so on a break it holds the id that failed. With button
    // and create_time found but desc absent, the message names desc, and line, picture and the
    // rest are not searched.
    missingId: {
      id = R.id.button;
      AppCompatTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.create_time;
      AppCompatTextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.picture;
      RecyclerView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.received_numb;
      AppCompatTextView receivedNumb = ViewBindings.findChildViewById(rootView, id);
      if (receivedNumb == null) {
        break missingId;
      }

      id = R.id.states;
      AppCompatTextView states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all children exist.
      return new BuyerAdapterMyRfqBinding((ConstraintLayout) rootView, button, createTime, desc,
          line, picture, receivedNumb, states, title);
    }
    // Turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
