/*
 * Binds the close icon, TabLayout, title text and ViewPager2 of the dialog_take_product_nim_bottom
 * layout to final fields, with the LinearLayout root returned by getRoot. Inflate creates the view
 * tree and passes its root to bind. Bind is the only path to the private constructor, so a binding
 * exists only when all four views were found.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ellatia.im.R;

public final class DialogTakeProductNimBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nimDialogClose;

  @NonNull
  public final TabLayout nimDialogTabLayout;

  @NonNull
  public final TextView nimDialogTitle;

  @NonNull
  public final ViewPager2 nimDialogViewPager;

  private DialogTakeProductNimBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView nimDialogClose, @NonNull TabLayout nimDialogTabLayout,
      @NonNull TextView nimDialogTitle, @NonNull ViewPager2 nimDialogViewPager) {
    this.rootView = rootView;
    this.nimDialogClose = nimDialogClose;
    this.nimDialogTabLayout = nimDialogTabLayout;
    this.nimDialogTitle = nimDialogTitle;
    this.nimDialogViewPager = nimDialogViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTakeProductNimBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes of the root in XML are not applied as layout
    // params.
    return inflate(inflater, null, false);

  }

  @NonNull
  public static DialogTakeProductNimBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // AttachToRoot is false even when attaching, so parent only supplies layout params and the
    // manual addView below does the attach. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_take_product_nim_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTakeProductNimBottomBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out with id still holding that view's id, and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.nim_dialog_close;
      ImageView nimDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (nimDialogClose == null) {
        break missingId;
      }

      id = R.id.nim_dialog_tab_layout;
      TabLayout nimDialogTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (nimDialogTabLayout == null) {
        break missingId;
      }

      id = R.id.nim_dialog_title;
      TextView nimDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (nimDialogTitle == null) {
        break missingId;
      }

      id = R.id.nim_dialog_view_pager;
      ViewPager2 nimDialogViewPager = ViewBindings.findChildViewById(rootView, id);
      if (nimDialogViewPager == null) {
        break missingId;
      }

      return new DialogTakeProductNimBottomBinding((LinearLayout) rootView, nimDialogClose,
          nimDialogTabLayout, nimDialogTitle, nimDialogViewPager);
    }
    // GetResourceName turns the id into a package:type/entry name. For example, a missing
    // nim_dialog_title yields a message ending in id/nim_dialog_title, and the ViewPager2 is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
