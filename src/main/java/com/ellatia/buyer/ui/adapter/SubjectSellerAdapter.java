/*
 * Binds followed sellers into list rows, each showing the seller's avatar, name and main-sell
 * text, plus an optional three-column grid of the seller's products. QuickRecyclerAdapter calls
 * convert for each row, using the layout passed to the constructor. convert resets every view it
 * touches, so recycled rows never keep data from an earlier item. It also wires a throttled click
 * on the whole row that opens the seller's shop.
 */
package com.ellatia.buyer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.ui.activity.home.ShopDetailActivity;
import com.ellatia.common.entity.response.FollowSeller;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class SubjectSellerAdapter extends QuickRecyclerAdapter<FollowSeller> {

    private OnMoreActionListener onMoreActionListener;

    public SubjectSellerAdapter(Context context) {
        super(context, new int[]{R.layout.buyer_adapter_follow_supplier});
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowSeller item, int position) {
        if (item == null) return;
        // With no icon URL the avatar of a recycled row is cleared.
        if (StrUtils.isNotEmpty(item.getIconUrl())) {
            ImageHelper.loadImage(mContext, item.getIconUrl(), holder.getView(R.id.seller_avatar));
        } else {
            holder.<ImageView>getView(R.id.seller_avatar).setImageDrawable(null);
        }
        holder.setText(R.id.seller_name, StrUtils.noNullString(item.getName()))
                .setText(R.id.seller_main, "Main: " + StrUtils.noNullString(item.getMainSell()));
        RecyclerView recyclerView = holder.getView(R.id.rv_product);
        List<FollowSeller.SellerProduct> productList = item.getProducts();
        // A null or empty product list hides the nested grid. Otherwise a fresh three-column
        // GridLayoutManager and FollowSupplierProductAdapter are set on each bind, so the grid
        // always shows this item's products rather than those of the row's previous item.
        if (productList != null && productList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new FollowSupplierProductAdapter(mContext, productList));
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        // Opens ShopDetailActivity with this item's shop id. throttleFirst lets the first tap
        // through and drops further taps for one second, so a double tap starts the screen once.
        RxView.clicks(holder.itemView)
                .throttleFirst(1, java.util.concurrent.TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        ShopDetailActivity.startActivity(mContext, item.getShopId());
                    }
                });
    }

    public void setOnMoreActionListener(OnMoreActionListener onMoreActionListener) {
        this.onMoreActionListener = onMoreActionListener;
    }

    public interface OnMoreActionListener {
        void onRemove(int position);
    }
}
