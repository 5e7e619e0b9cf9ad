/*
 * Binds favourited products: picture, name, price, an optional MOQ line and an expired badge when
 * the status is not 1. Each row reacts to three gestures. The send-inquiry button opens the
 * inquiry screen, a row tap routes to product detail by URI with a productId extra, and a long
 * press shows a MenuItemDialog. A menu click in that dialog reports the row position to the
 * listener given to setOnMoreActionListener. The field and the setter use
 * FollowSupplierAdapter.OnMoreActionListener.
 */
package com.ellatia.buyer.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.jakewharton.rxbinding4.view.RxView;
import com.lzh.nonview.router.Router;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.ui.activity.home.SendInquiryActivity;
import com.ellatia.buyer.ui.dialog.MenuItemDialog;
import com.ellatia.common.entity.response.CollectProduct;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class MyFavoritesAdapter extends QuickRecyclerAdapter<CollectProduct> {
    /**
     * Null until it is set; while it is null, a menu click in the long-press dialog does nothing.
     */
    private FollowSupplierAdapter.OnMoreActionListener onMoreActionListener = null;

    public interface OnMoreActionListener {
        void onRemove(int position);
    }

    public MyFavoritesAdapter(Context context) {
        super(context, new int[]{R.layout.buyer_adapter_my_favorites});
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectProduct item, int position) {
        if (item != null) {
            // Both the picture object and its URL are checked. If either is missing, the image is
            // cleared so a recycled row does not keep the previous product's picture.
            if (item.getPic() != null && StrUtils.isNotEmpty(item.getPic().getP())) {
                ImageHelper.loadImage(mContext, item.getPic().getP(), holder.getView(R.id.pic_product));
            } else {
                holder.<ImageView>getView(R.id.pic_product).setImageDrawable(null);
            }

            // Any status other than 1, such as 0 or 2, shows the expired badge.
            if (1 != item.getStatus()) {
                holder.setVisible(R.id.product_expired, true);
            } else {
                holder.setVisible(R.id.product_expired, false);
            }

            holder.setText(R.id.product_name, StrUtils.noNullString(item.getName()))
                    .setText(R.id.product_price, StrUtils.noNullString(item.getPrice()));
            // Set only when a minimum order exists. For example, "10" with unit "pcs" gives "10pcs
            // (MOQ)", and a null unit gives "10 (MOQ)".
            if (StrUtils.isNotEmpty(item.getMinOrder())) {
                holder.setText(R.id.product_moq, String.format("%s%s (MOQ)", item.getMinOrder(), StrUtils.noNullString(item.getUnitName())));
            }

            // Both click paths allow at most one tap per 500 ms, so a double tap does not open two
            // screens.
            RxView.clicks(holder.getView(R.id.send_inquiry))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Throwable {
                            SendInquiryActivity.startActivity(mContext, item.getId());
                        }
                    });
            RxView.clicks(holder.itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Throwable {
                            Bundle b = new Bundle();
                            b.putString("productId", item.getId());
                            Router.create("adnur://BuyerProductDetail")
                                    .addExtras(b)
                                    .open(mContext);
                        }
                    });
            // Long clicks are not throttled; each long press builds and shows a new dialog.
            RxView.longClicks(holder.itemView)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Throwable {
                            MenuItemDialog dialog = new MenuItemDialog(mContext);
                            dialog.setOnMenuItemClickListener(new MenuItemDialog.OnMenuItemClickListener() {
                                @Override
                                public void OnMenuClick() {
                                    if (onMoreActionListener != null) {
                                        // This is the position captured when the row was bound,
                                        // not one looked up at click time.
                                        onMoreActionListener.onRemove(position);
                                    }
                                }
                            });
                            dialog.show();
                        }
                    });
        }
    }

    public void setOnMoreActionListener(FollowSupplierAdapter.OnMoreActionListener onMoreActionListener) {
        this.onMoreActionListener = onMoreActionListener;
    }
}
