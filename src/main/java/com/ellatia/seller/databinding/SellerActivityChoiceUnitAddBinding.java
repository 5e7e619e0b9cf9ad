/*
 * Binds layout seller_activity_choice_unit_add to a root LinearLayout, a SlideRecyclerView field
 * and a TextView field. inflate loads the layout under an optional parent and delegates to bind.
 * bind resolves both child IDs in order and fails with a NullPointerException naming the first one
 * absent. The fields are final and set once in the private constructor.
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

import com.ellatia.common.ui.widgets.SlideRecyclerView;
import com.ellatia.seller.R;

public final class SellerActivityChoiceUnitAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlideRecyclerView choiceUnitAdd;

  @NonNull
  public final TextView choiceUnitMyAdd;

  private SellerActivityChoiceUnitAddBinding(@NonNull LinearLayout rootView,
      @NonNull SlideRecyclerView choiceUnitAdd, @NonNull TextView choiceUnitMyAdd) {
    this.rootView = rootView;
    this.choiceUnitAdd = choiceUnitAdd;
    this.choiceUnitMyAdd = choiceUnitMyAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerActivityChoiceUnitAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerActivityChoiceUnitAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seller_activity_choice_unit_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerActivityChoiceUnitAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if choice_unit_add is found but choice_unit_my_add is not, id equals
    // R.id.choice_unit_my_add at the break, and the error names that resource.
    missingId: {
      id = R.id.choice_unit_add;
      SlideRecyclerView choiceUnitAdd = ViewBindings.findChildViewById(rootView, id);
      if (choiceUnitAdd == null) {
        break missingId;
      }

      id = R.id.choice_unit_my_add;
      TextView choiceUnitMyAdd = ViewBindings.findChildViewById(rootView, id);
      if (choiceUnitMyAdd == null) {
        break missingId;
      }

      return new SellerActivityChoiceUnitAddBinding((LinearLayout) rootView, choiceUnitAdd,
          choiceUnitMyAdd);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. It throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
