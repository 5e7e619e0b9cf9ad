/*
 * Binds the views of the buyer_activity_rfq_result layout: seven child views in public fields and
 * a LinearLayout root from getRoot. inflate builds the view tree and hands its root to bind, which
 * finds each child by id in a fixed order. bind either returns a binding with every field set or
 * throws a NullPointerException naming the first id it could not find.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ellatia.buyer.R;

public final class BuyerActivityRfqResultBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the root to LinearLayout, so a different root type
   * fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView home;

  @NonNull
  public final AppCompatTextView myRfq;

  /**
   * Held as the library's SmartRefreshLayout type, so the layout must declare that exact class, or
   * a subclass, under refresh_layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only bind calls this, after all seven lookups succeeded, so none of the stored references is
   * null.
   */
  private BuyerActivityRfqResultBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatTextView home,
      @NonNull AppCompatTextView myRfq, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvRecommend, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.home = home;
    this.myRfq = myRfq;
    this.refreshLayout = refreshLayout;
    this.rvRecommend = rvRecommend;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static BuyerActivityRfqResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivityRfqResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: inflate then returns the layout's own root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.buyer_activity_rfq_result, parent, false);
    // Requires a non-null parent when attachToParent is true; addView on a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivityRfqResultBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw, so the code after this block runs only when a
    // lookup came back null.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.home;
      AppCompatTextView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.my_rfq;
      AppCompatTextView myRfq = ViewBindings.findChildViewById(rootView, id);
      if (myRfq == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      // The lookup is scoped to rootView, so ids shared with other layouts, such as back and
      // title, resolve to this layout's views only.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens last, after all children were found, so a wrong root type surfaces
      // as ClassCastException, not as a missing-view message.
      return new BuyerActivityRfqResultBinding((LinearLayout) rootView, back, home, myRfq,
          refreshLayout, rvRecommend, scrollView, title);
    }
    // id is the value set just before the failed lookup, so the message names the first missing
    // view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
