/*
 * Gives typed access to the eight required views of the language layout: back, title, the chinese,
 * english and russian LinearLayouts, and an image view for each of those three. inflate builds the
 * tree from R.layout.buyer_activity_language and hands its root to bind. bind resolves the ids in
 * one pass and throws on the first one it cannot find.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;

public final class BuyerActivityLanguageBinding implements ViewBinding {
  /**
   * This is the same object bind received; getRoot returns this instance, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayout chinese;

  @NonNull
  public final LinearLayout english;

  @NonNull
  public final AppCompatImageView ivChinese;

  @NonNull
  public final AppCompatImageView ivEnglish;

  @NonNull
  public final AppCompatImageView ivRussian;

  @NonNull
  public final LinearLayout russian;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so a binding can only come from bind, where every argument has already been checked
   * for null.
   */
  private BuyerActivityLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull LinearLayout chinese,
      @NonNull LinearLayout english, @NonNull AppCompatImageView ivChinese,
      @NonNull AppCompatImageView ivEnglish, @NonNull AppCompatImageView ivRussian,
      @NonNull LinearLayout russian, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.chinese = chinese;
    this.english = english;
    this.ivChinese = ivChinese;
    this.ivEnglish = ivEnglish;
    this.ivRussian = ivRussian;
    this.russian = russian;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buyer_activity_language, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivityLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // With chinese present but english absent, id is R.id.english at the break, and the
      // exception names that id even if russian or title are also missing, because no later lookup
      // runs.
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.chinese;
      LinearLayout chinese = ViewBindings.findChildViewById(rootView, id);
      if (chinese == null) {
        break missingId;
      }

      id = R.id.english;
      LinearLayout english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) {
        break missingId;
      }

      id = R.id.iv_chinese;
      AppCompatImageView ivChinese = ViewBindings.findChildViewById(rootView, id);
      if (ivChinese == null) {
        break missingId;
      }

      id = R.id.iv_english;
      AppCompatImageView ivEnglish = ViewBindings.findChildViewById(rootView, id);
      if (ivEnglish == null) {
        break missingId;
      }

      id = R.id.iv_russian;
      AppCompatImageView ivRussian = ViewBindings.findChildViewById(rootView, id);
      if (ivRussian == null) {
        break missingId;
      }

      id = R.id.russian;
      LinearLayout russian = ViewBindings.findChildViewById(rootView, id);
      if (russian == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout; binding any other view fails here with
      // ClassCastException rather than with the missing-view error.
      return new BuyerActivityLanguageBinding((LinearLayout) rootView, back, chinese, english,
          ivChinese, ivEnglish, ivRussian, russian, title);
    }
    // getResourceName gives the package:type/entry form, so the message identifies the absent id
    // exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
