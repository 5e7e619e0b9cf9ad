/*
 * Binds the views of the buyer_activity_search_result layout: eight child views in public fields
 * and a ConstraintLayout root from getRoot. inflate creates the tree and hands its root to bind,
 * which resolves each child id in turn. bind returns a binding whose fields are all non-null or
 * throws a NullPointerException naming the first id not found. Unlike the other search screen,
 * search_input here is bound as a text view, not an edit field.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ellatia.buyer.R;

public final class BuyerActivitySearchResultBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root to that class; getRoot returns it with the
   * same type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView filter;

  @NonNull
  public final AppCompatImageView search;

  @NonNull
  public final RelativeLayout searchContainer;

  /**
   * Declared AppCompatTextView, so the view with id search_input in this layout must be a text
   * view or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView searchInput;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances exist only through bind, after every one of the eight lookups succeeded.
   */
  private BuyerActivitySearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatTextView filter,
      @NonNull AppCompatImageView search, @NonNull RelativeLayout searchContainer,
      @NonNull AppCompatTextView searchInput, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout titleBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.filter = filter;
    this.search = search;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  /**
   * Returns ConstraintLayout rather than View, narrowing the interface's return type so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attaching off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the inflated root, not parent; passing parent still
    // supplies layout params for that root.
    View root = inflater.inflate(R.layout.buyer_activity_search_result, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivitySearchResultBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the code after this block; the only way out without throwing
    // is the return at its end.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.filter;
      AppCompatTextView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_container;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // The search_input lookup is scoped to this rootView, so it finds this layout's text view
      // even though other layouts use the same id for an edit field.
      id = R.id.search_input;
      AppCompatTextView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example a root from a
      // different layout.
      return new BuyerActivitySearchResultBinding((ConstraintLayout) rootView, back, filter, search,
          searchContainer, searchInput, tabLayout, titleBar, viewPager);
    }
    // Converts the last assigned id to its resource name. If everything up to tab_layout is found
    // but title_bar is not, the message names title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
