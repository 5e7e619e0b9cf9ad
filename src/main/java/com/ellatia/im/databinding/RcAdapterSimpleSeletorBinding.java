/*
 * Wraps the rc_adapter_simple_seletor layout: an itemContainer LinearLayout, an itemLine view, an
 * itemName text and an itemSelector image, all inside a LinearLayout root. Callers obtain it from
 * inflate or bind. Bind finds each id below the root and builds the binding only when none is
 * missing.
 */
package com.ellatia.im.databinding;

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

import com.ellatia.im.R;

public final class RcAdapterSimpleSeletorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This inner container is a separate view from rootView, although both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView itemSelector;

  private RcAdapterSimpleSeletorBinding(@NonNull LinearLayout rootView,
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
  public static RcAdapterSimpleSeletorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcAdapterSimpleSeletorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by addView below, so the
    // returned root is the layout's own view. AttachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.rc_adapter_simple_seletor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcAdapterSimpleSeletorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, leaving that view's id in id for the
    // error message.
    missingId: {
      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.item_line;
      // The field is typed as a plain View, so any view class with this id satisfies the check.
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

      // The root must be a LinearLayout or the cast throws.
      return new RcAdapterSimpleSeletorBinding((LinearLayout) rootView, itemContainer, itemLine,
          itemName, itemSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
