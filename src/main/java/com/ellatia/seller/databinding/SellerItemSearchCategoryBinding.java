/*
 * Binds one product-category search item and exposes its selection image and its category text.
 * Both inflate methods reach bind. bind looks up the image first and the text second, throws
 * NullPointerException naming the first id it cannot find, and then casts the root to FrameLayout.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

/**
 * A view binding class for layout seller_item_search_category.xml.<p>
 * 搜索产品分类项
 */
public final class SellerItemSearchCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /** 选中项 */
  @NonNull
  public final ImageView ivSearchCategorySel;

  /** 分类标题 */
  @NonNull
  public final TextView tvSearchCategoryContent;

  private SellerItemSearchCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSearchCategorySel, @NonNull TextView tvSearchCategoryContent) {
    this.rootView = rootView;
    this.ivSearchCategorySel = ivSearchCategorySel;
    this.tvSearchCategoryContent = tvSearchCategoryContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerItemSearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerItemSearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the item's own root, which bind casts; addView attaches it
    // afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.seller_item_search_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerItemSearchCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If both views are absent, iv_search_category_sel is reported, because the image lookup runs
    // first and its break skips the text lookup; id keeps the failing id for the message.
    missingId: {
      id = R.id.iv_search_category_sel;
      ImageView ivSearchCategorySel = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchCategorySel == null) {
        break missingId;
      }

      id = R.id.tv_search_category_content;
      TextView tvSearchCategoryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCategoryContent == null) {
        break missingId;
      }

      // The FrameLayout cast runs only once both children are found, so a wrong root type shows up
      // as ClassCastException.
      return new SellerItemSearchCategoryBinding((FrameLayout) rootView, ivSearchCategorySel,
          tvSearchCategoryContent);
    }
    // Turns the numeric id into its resource name, so a text view missing alone gives a message
    // ending in id/tv_search_category_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
