/*
 * Binds one subject qualification entry: an editable title, an image with its delete button, and a
 * delete text. Both inflate methods end in bind. bind resolves the four child views by id in order
 * and throws NullPointerException naming the first missing one, so a returned binding never holds
 * a null view. The root must be a LinearLayout.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

/**
 * A view binding class for layout seller_item_subject_qualification.xml.<p>
 * 主体资质列表条目
 */
public final class SellerItemSubjectQualificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** 证件标题 */
  @NonNull
  public final EditText etName;

  /** 删除按钮 */
  @NonNull
  public final ImageView ivDeletePicture;

  /** 证件图片 */
  @NonNull
  public final ImageView ivPrice;

  /** 删除控件 */
  @NonNull
  public final TextView tvDelete;

  private SellerItemSubjectQualificationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etName, @NonNull ImageView ivDeletePicture, @NonNull ImageView ivPrice,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivDeletePicture = ivDeletePicture;
    this.ivPrice = ivPrice;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerItemSubjectQualificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerItemSubjectQualificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the entry's own root for bind's cast; attaching is left to
    // addView, so a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.seller_item_subject_qualification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerItemSubjectQualificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is et_name, iv_delete_picture, iv_price, tv_delete, and each id is stored before
    // its lookup so that a break leaves the failing one in id. Example: with iv_price missing, two
    // lookups succeed, the third breaks, tv_delete is never searched, and the message names
    // iv_price.
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_delete_picture;
      ImageView ivDeletePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePicture == null) {
        break missingId;
      }

      id = R.id.iv_price;
      ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a LinearLayout
      // but has every child present fails with ClassCastException instead.
      return new SellerItemSubjectQualificationBinding((LinearLayout) rootView, etName,
          ivDeletePicture, ivPrice, tvDelete);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
