/*
 * Binds the six required views of layout R.layout.seller_activity_en_product_desc, whose root is a
 * RelativeLayout. The inflate overloads and bind follow one path: inflate the tree, look up each
 * ID in order, throw on the first missing one, and otherwise construct the immutable holder.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.seller.R;

public final class SellerActivityEnProductDescBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnInsert;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout llBtn;

  /**
   * This is held as a plain WebView. Any editing behavior comes from the code that drives it, not
   * from this binding.
   */
  @NonNull
  public final WebView richEditor;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvOneClickTranslation;

  private SellerActivityEnProductDescBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnInsert, @NonNull Button btnSave, @NonNull LinearLayout llBtn,
      @NonNull WebView richEditor, @NonNull MaterialToolbar toolBar,
      @NonNull TextView tvOneClickTranslation) {
    this.rootView = rootView;
    this.btnInsert = btnInsert;
    this.btnSave = btnSave;
    this.llBtn = llBtn;
    this.richEditor = richEditor;
    this.toolBar = toolBar;
    this.tvOneClickTranslation = tvOneClickTranslation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerActivityEnProductDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerActivityEnProductDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so that bind receives the inflated RelativeLayout root.
    // The parent is used only for the root's LayoutParams.
    View root = inflater.inflate(R.layout.seller_activity_en_product_desc, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerActivityEnProductDescBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so leaving this block by break reports
    // exactly that ID. For example, if btn_save is missing, btn_insert has already been found and
    // the message names btn_save.
    missingId: {
      id = R.id.btn_insert;
      Button btnInsert = ViewBindings.findChildViewById(rootView, id);
      if (btnInsert == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.rich_editor;
      WebView richEditor = ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_one_click_translation;
      TextView tvOneClickTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvOneClickTranslation == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all six lookups succeed. A root of another type
      // throws ClassCastException here.
      return new SellerActivityEnProductDescBinding((RelativeLayout) rootView, btnInsert, btnSave,
          llBtn, richEditor, toolBar, tvOneClickTranslation);
    }
    // Converts the failing numeric ID into its package:type/entry resource name so the exception
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
