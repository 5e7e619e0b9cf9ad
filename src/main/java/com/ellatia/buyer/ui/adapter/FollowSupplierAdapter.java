/*
 * Binds followed suppliers into list rows, each with logo, name, an optional main products line
 * and a nested three-column grid of that supplier's products drawn by
 * FollowSupplierProductAdapter. A tap on a row opens the shop detail screen. A long press shows a
 * menu dialog whose item reports the row position to an optional OnMoreActionListener. What
 * happens to the row after that is up to the listener; this adapter only passes the position on.
 */
package com.ellatia.buyer.ui.adapter;

import android.annotation.SuppressLint;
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
import com.ellatia.buyer.ui.dialog.MenuItemDialog;
import com.ellatia.common.entity.response.FollowSeller;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class FollowSupplierAdapter extends QuickRecyclerAdapter<FollowSeller> {

    /**
     * Optional; while it is null, choosing the dialog item has no effect.
     */
    private OnMoreActionListener onMoreActionListener;

    public FollowSupplierAdapter(Context context) {
        super(context, new int[]{R.layout.buyer_adapter_follow_supplier});
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, FollowSeller item, int position) {
        if (null != item) {
            // logo
            if (StrUtils.isNotEmpty(item.getIconUrl())) {
                // When there is no icon URL, the default shop image is shown instead.
                ImageHelper.loadImage(mContext, item.getIconUrl(),
                        baseViewHolder.getView(R.id.seller_avatar), R.mipmap.buyer_default_shop, R.mipmap.buyer_default_shop);
            } else {
                // Setting the default image explicitly also replaces a logo left in a reused row
                // from another supplier.
                ImageView sellerAvatar = baseViewHolder.getView(R.id.seller_avatar);
                sellerAvatar.setImageResource(R.mipmap.buyer_default_shop);
            }
            baseViewHolder.setText(R.id.seller_name, StrUtils.noNullString(item.getName()));
            // 主营产品
            if (StrUtils.isNotEmpty(item.getMainSell())) {
                baseViewHolder.setVisible(R.id.seller_main, true);
                // Joins the localized label and the main products text with a colon and a space,
                // e.g. label plus "Shoes" gives "<label>: Shoes".
                baseViewHolder.setText(R.id.seller_main, String.format("%s: %s",
                        mContext.getString(R.string.buyer_main), item.getMainSell()));
            } else {
                // Hidden whenever the supplier has no main products text, so reused rows do not
                // keep an old line.
                baseViewHolder.setVisible(R.id.seller_main, false);
            }
            // 推荐产品
            RecyclerView rvProduct = baseViewHolder.getView(R.id.rv_product);
            List<FollowSeller.SellerProduct> products = item.getProducts();
            if (null != products && products.size() > 0) {
                rvProduct.setVisibility(View.VISIBLE);
                // A new grid manager and product adapter are built on every bind, so the nested
                // grid always shows the current supplier's products.
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3,
                        GridLayoutManager.VERTICAL, false);
                rvProduct.setLayoutManager(layoutManager);
                FollowSupplierProductAdapter productAdapter = new FollowSupplierProductAdapter(mContext, products);
                rvProduct.setAdapter(productAdapter);
            } else {
                // GONE takes the grid out of the layout when the supplier has no products.
                rvProduct.setVisibility(View.GONE);
            }
            // 跳转详情
            RxView.clicks(baseViewHolder.itemView).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Unit>() {
                        // Repeated taps within one second open the shop detail screen only once.
                        @Override
                        public void accept(Unit unit) throws Throwable {
                            ShopDetailActivity.startActivity(mContext, item.getShopId());
                        }
                    });
            // 长按取消关注
            RxView.longClicks(baseViewHolder.itemView).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) throws Throwable {
                    // A new dialog is created for each long press.
                    MenuItemDialog dialog = new MenuItemDialog(mContext);
                    dialog.setOnMenuItemClickListener(new MenuItemDialog.OnMenuItemClickListener() {
                        @Override
                        public void OnMenuClick() {
                            if (null != onMoreActionListener) {
                                // Passes the position this row had when it was bound.
                                onMoreActionListener.onRemove(position);
                            }
                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    public void setOnMoreActionListener(OnMoreActionListener listener) {
        this.onMoreActionListener = listener;
    }

    /**
     * onRemove receives the adapter position of the row whose menu item was chosen.
     */
    public interface OnMoreActionListener {
        void onRemove(int position);
    }

}
