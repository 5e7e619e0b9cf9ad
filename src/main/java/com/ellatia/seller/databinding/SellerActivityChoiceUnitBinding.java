/*
 * Binds layout seller_activity_choice_unit to a MaterialToolbar, a RecyclerView, an EditText and a
 * TextView under a root LinearLayout. Callers either inflate the layout, optionally under a
 * parent, or pass an existing tree to bind. Both routes end in bind, which checks all four IDs in
 * a fixed order before the private constructor stores them, so an instance never holds a null
 * child view.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.seller.R;

public final class SellerActivityChoiceUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar choiceUnitBack;

  @NonNull
  public final RecyclerView choiceUnitBasic;

  @NonNull
  public final EditText choiceUnitSearch;

  @NonNull
  public final TextView choiceUnitSearchButton;

  private SellerActivityChoiceUnitBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar choiceUnitBack, @NonNull RecyclerView choiceUnitBasic,
      @NonNull EditText choiceUnitSearch, @NonNull TextView choiceUnitSearchButton) {
    this.rootView = rootView;
    this.choiceUnitBack = choiceUnitBack;
    this.choiceUnitBasic = choiceUnitBasic;
    this.choiceUnitSearch = choiceUnitSearch;
    this.choiceUnitSearchButton = choiceUnitSearchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerActivityChoiceUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerActivityChoiceUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the root itself is returned
    // rather than the parent and is then added explicitly. The parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.seller_activity_choice_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerActivityChoiceUnitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run choice_unit_back, choice_unit_basic, choice_unit_search,
    // choice_unit_search_button. The first null leaves the block with id naming that view, and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.choice_unit_back;
      MaterialToolbar choiceUnitBack = ViewBindings.findChildViewById(rootView, id);
      if (choiceUnitBack == null) {
        break missingId;
      }

      id = R.id.choice_unit_basic;
      // findChildViewById searches the descendants of rootView for the ID and returns null when
      // none matches. A match of another view type fails the cast to RecyclerView.
      RecyclerView choiceUnitBasic = ViewBindings.findChildViewById(rootView, id);
      if (choiceUnitBasic == null) {
        break missingId;
      }

      id = R.id.choice_unit_search;
      EditText choiceUnitSearch = ViewBindings.findChildViewById(rootView, id);
      if (choiceUnitSearch == null) {
        break missingId;
      }

      id = R.id.choice_unit_search_button;
      TextView choiceUnitSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (choiceUnitSearchButton == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded.
      return new SellerActivityChoiceUnitBinding((LinearLayout) rootView, choiceUnitBack,
          choiceUnitBasic, choiceUnitSearch, choiceUnitSearchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
