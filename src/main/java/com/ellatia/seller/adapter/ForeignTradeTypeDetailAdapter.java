/*
 * Binds the products inside a category, using the same card layout as the product management list.
 * Row taps report the product for editing. The preview, setting and promote buttons carry the
 * product as a view tag and go through one shared onClick. That onClick dispatches to the
 * registered listener by view id.
 */
package com.ellatia.seller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.common.model.TypeProduct;
import com.ellatia.seller.R;

import java.util.List;

/**
 * @Description:外贸通分类内的产品
 */
public class ForeignTradeTypeDetailAdapter extends QuickRecyclerAdapter<TypeProduct> implements View.OnClickListener {

    public ForeignTradeTypeDetailAdapter( Context mContext) {
        super(mContext,new int[]{R.layout.seller_item_foreign_trade_product_public});
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeProduct product, int position) {

        //图片
        ImageView image = helper.getView(R.id.iv_product_management_image);
        // A product without a picture leaves the image empty.
        if (product.getPic() != null) {
            ImageHelper.loadImage(mContext, product.getPic().getP(), image);
        } else {
            // The explicit clear matters for recycled rows, which would otherwise keep the
            // previous product's picture.
            image.setImageDrawable(null);
        }

        // setText returns the helper, so name and price are set in one chained call; the price
        // string is shown exactly as stored.
        helper.setText(R.id.tv_product_management_name, product.getName())
                .setText(R.id.tv_product_management_price, product.getPrice());

        // The tags let the shared onClick below find which product a button belongs to.
        helper.setTag(R.id.btn_product_management_preview, product);
        helper.setTag(R.id.btn_product_management_edit, product);
        helper.setTag(R.id.btn_product_management_share, product);

        helper.setOnClickListener(R.id.btn_product_management_preview, this);
        helper.setOnClickListener(R.id.btn_product_management_edit, this);
        helper.setOnClickListener(R.id.btn_product_management_share, this);

        // A fresh listener is set on each bind and captures this row's product, so a recycled row
        // reports its current product.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mProductClickListener != null)  mProductClickListener.onEdit(product);
            };
        });
    }


    @Override
    public void onClick(View v) {
        // Views with no tag give null and are ignored, as is any click while no listener is
        // registered.
        TypeProduct product = (TypeProduct) v.getTag();
        if (product != null) {
            if (mProductClickListener != null ) {
                int id = v.getId();
                if (id == R.id.btn_product_management_preview) {
                    mProductClickListener.onPreview(product);
                } else if (id == R.id.btn_product_management_edit) {
                    mProductClickListener.onSetting(v, product);
                } else if (id == R.id.btn_product_management_share) {
                    mProductClickListener.onPromote(product);
                }
            }
        }
    }

    /**
     * Returns the live backing list rather than a copy.
     */
    public List<TypeProduct> getDataList(){
        return mData;
    }
    private ForeignTradeTypeDetailAdapter.OnProductClickListener mProductClickListener;

    public  void setProductClickListener(ForeignTradeTypeDetailAdapter.OnProductClickListener productClickListener) {
        mProductClickListener = productClickListener;
    }

    /**
     * onEdit serves row taps; onSetting, onPreview and onPromote match the edit, preview and share
     * buttons.
     */
    public  interface OnProductClickListener {
        void onEdit(TypeProduct product);

        void onSetting(View v, TypeProduct product);

        void onPreview(TypeProduct product);

        void onPromote(TypeProduct product);
    }

}
