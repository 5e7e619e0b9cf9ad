/*
 * A recycler adapter that lists products from a single row layout, showing name and price (null
 * text becomes a safe string) and the picture. Each row forwards a throttled click to an
 * OnItemClickListener with the bound product.
 */
package com.ellatia.im.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.common.entity.response.Product;
import com.ellatia.im.R;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class SendProductAdapter extends QuickRecyclerAdapter<Product> {
    /**
     * Read when the click happens, not when the row is bound, so a listener set after binding
     * still gets clicks; while it is null, clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;
    public SendProductAdapter(Context context) {
        super(context, new int[]{R.layout.rc_adapter_send_product});
    }

    @Override
    protected void convert(BaseViewHolder holder, Product item, int position) {
        if (item != null) {
            holder.setText(R.id.product_name, StrUtils.noNullString(item.getName()))
                    .setText(R.id.product_price, StrUtils.noNullString(item.getPrice()));
            // The image is loaded only when a picture URL exists; otherwise the view's earlier
            // load is cleared, which puts back the placeholder.
            if (StrUtils.isNotEmpty(item.getPicUrl()))
                ImageHelper.loadImage(mContext, item.getPicUrl(), (ImageView) holder.getView(R.id.product_pic));
            else
                Glide.with(mContext).clear((ImageView) holder.getView(R.id.product_pic));

            // throttleFirst drops clicks within one second of an accepted one, so a double tap
            // sends once. Each bind subscribes again on the same row view, and the new click
            // listener replaces the old one, so clicks reach the item bound last.
            RxView.clicks(holder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) throws Throwable {
                    if (onItemClickListener != null){
                        onItemClickListener.onSendProduct(item);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onSendProduct(Product model);
    }
}
