/*
 * Binds a LinearLayout row that carries an inner container, a View named itemLine, a name TextView
 * and a selector ImageView. Both inflate overloads funnel into bind, which resolves the four
 * children in turn and builds the binding only when all of them are present.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;

public final class BuyerAdapterSimpleSeletorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContainer;

  /**
   * Typed as plain View, so the layout may use any view class for item_line without breaking the
   * lookup.
   */
  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView itemSelector;

  private BuyerAdapterSimpleSeletorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContainer, @NonNull View itemLine, @NonNull TextView itemName,
      @NonNull ImageView itemSelector) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.itemLine = itemLine;
    this.itemName = itemName;
    this.itemSelector = itemSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterSimpleSeletorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterSimpleSeletorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Whatever attachToParent says, the binding returned wraps the freshly inflated root, never
    // the parent.
    View root = inflater.inflate(R.layout.buyer_adapter_simple_seletor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterSimpleSeletorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup searches below the root, so itemContainer is a descendant view, distinct from
      // rootView even though both are LinearLayouts.
      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.item_line;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_selector;
      ImageView itemSelector = ViewBindings.findChildViewById(rootView, id);
      if (itemSelector == null) {
        break missingId;
      }

      // Reaching this return means all four lookups succeeded, so every @NonNull field is set.
      return new BuyerAdapterSimpleSeletorBinding((LinearLayout) rootView, itemContainer, itemLine,
          itemName, itemSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
