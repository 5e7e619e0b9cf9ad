/*
 * Binds product cards for a product management list that switches between browsing and
 * multi-select editing. The mode comes from a static flag on ForeignTradeProductActivity, which
 * every bind and every row click reads. In edit mode the row shows a selection box, and a tap
 * toggles the product's selected flag. Otherwise a tap reports the product for editing. The
 * preview, edit and share buttons carry the bound product as their view tag and funnel into one
 * onClick that dispatches by view id. Every event goes to a single OnProductClickListener, and
 * without one taps do nothing.
 */
package com.ellatia.seller.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.common.model.Product;
import com.ellatia.common.ui.adapter.QuickRecyclerHeadFootAdapter;
import com.ellatia.common.utils.ScreenUtils;
import com.ellatia.seller.R;
import com.ellatia.seller.activity.ForeignTradeProductActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ForeignTradeProductListAdapter extends QuickRecyclerHeadFootAdapter<Product> implements View.OnClickListener {

    /**
     * Corner radius for product images: 3 dp converted to pixels once, when the adapter is
     * created.
     */
    private int mRadius = (int) ScreenUtils.dpToPx(3);

    /**
     * Listing status shared by all rows; setStatus does not refresh the list, so rows already on
     * screen keep their old button label until they are rebound.
     */
    private int mStatus;

    public void setStatus(int status) {
        this.mStatus = status;

    }

    public ForeignTradeProductListAdapter(Context context){
        super(context, new int[]{R.layout.seller_item_foreign_trade_product_public});
    }

    @Override
    protected void convert(BaseViewHolder helper, Product product, int position) {



        //编辑状态下显示选框
        ImageView selector = helper.getView(R.id.iv_product_management_selector);
        // Visibility is set in both branches because a recycled row may have been bound in the
        // other mode.
        if (ForeignTradeProductActivity.isEditState) {
            selector.setVisibility(View.VISIBLE);
            selector.setSelected(product.isSelected());
            helper.setVisible(R.id.rl_product_edit_all,false);
            helper.setVisible(R.id.iv_product_management_edit_product,false);
        } else {
            selector.setVisibility(View.GONE);
            helper.setVisible(R.id.rl_product_edit_all,true);
            helper.setVisible(R.id.iv_product_management_edit_product,true);
        }

        //图片
        ImageView image = helper.getView(R.id.iv_product_management_image);
        // The product's own picture is loaded only when both the pic object and its path are
        // present.
        if (product.getPic() != null && !TextUtils.isEmpty(product.getPic().getP())) {
            ImageHelper.loadImage(mContext, product.getPic().getP(), mRadius)
                    .into(image);
        } else {
            // Without a picture, the default image resource is loaded with the same center crop
            // and rounding, so empty cards keep the shape of real ones.
            RequestOptions options = new RequestOptions()
                    .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(mRadius)))
                    .placeholder(com.ellatia.core.R.drawable.img_default);
            ImageHelper.loadImageRes(mContext, com.ellatia.core.R.drawable.img_default )
                    .apply(options)
                    .into(image);
        }

        // An empty title falls back to the seller_cancel string resource.
        if(TextUtils.isEmpty(product.getTitle())){
            helper.setText(R.id.tv_product_management_name, mContext.getResources().getString(R.string.seller_cancel));
        }else {
            helper.setText(R.id.tv_product_management_name, product.getTitle());
        }

        //价格处理 ,  -1 时 显示面议
        if(TextUtils.isEmpty(product.getPrice())){
            // An empty price also shows the seller_cancel string.
            helper.setText(R.id.tv_product_management_price, mContext.getResources().getString(R.string.seller_cancel));
        }else {
            try {
                // The price is parsed as a double, so "-1" and "-1.0" both show the
                // negotiable-price text, while "12.50" is shown as stored.
                if(Double.parseDouble(product.getPrice())==-1){
                    helper.setText(R.id.tv_product_management_price, mContext.getResources().getString(R.string.seller_product_add_price_discuss));
                }else {
                    helper.setText(R.id.tv_product_management_price, product.getPrice());
                }
            }catch (Exception e){
                // A price that does not parse, such as "US$12", throws NumberFormatException and
                // is shown unchanged.
                helper.setText(R.id.tv_product_management_price, product.getPrice());
            }
        }

        // Status 1 labels the share button as taking the product off shelf; any other value labels
        // it as putting it on sale.
        if (mStatus == 1) {
            helper.setText(R.id.btn_product_management_share, mContext.getResources().getString(R.string.seller_off_shelf));
        } else {
            helper.setText(R.id.btn_product_management_share, mContext.getResources().getString(R.string.seller_on_sale));
        }

        //预览、上下架、编辑、
        helper.setTag(R.id.btn_product_management_preview, product);
        helper.setTag(R.id.btn_product_management_edit, product);
        helper.setTag(R.id.btn_product_management_share, product);
        // One listener instance serves all three buttons; the tags set just above are how onClick
        // finds the tapped product.
        helper.setOnClickListener(R.id.btn_product_management_preview, this);
        helper.setOnClickListener(R.id.btn_product_management_edit, this);
        helper.setOnClickListener(R.id.btn_product_management_share, this);


        // Clicks within 500 ms of the first are dropped, so a quick double tap does not toggle the
        // selection twice.
        RxView.clicks(helper.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (mProductClickListener != null) {
                        //可编辑
                        if (ForeignTradeProductActivity.isEditState) {
                            // The view state is flipped first and then copied into the product, so
                            // a later rebind shows the same choice.
                            selector.setSelected(!selector.isSelected());
                            product.setSelected(selector.isSelected());
                            mProductClickListener.onSelected(selector.isSelected());
                        } else {
                            //查看详情
                            mProductClickListener.onEdit(product);

                        }
                    }
                });

    }

    /**
     * Receives every row and button event; while it is null, clicks are ignored.
     */
    private OnProductClickListener mProductClickListener;

    @Override
    public void onClick(View v) {
        // The tag holds the Product bound in convert; a view without one yields null and is
        // ignored.
        Product product = (Product) v.getTag();
        if (product != null) {
            if (mProductClickListener != null ) {
                int id = v.getId();
                if (id == R.id.btn_product_management_preview) {
                    mProductClickListener.onPreview(product);
                } else if (id == R.id.btn_product_management_edit) {
                    mProductClickListener.onSettingClick(v, product);
                } else if (id == R.id.btn_product_management_share) {
                    mProductClickListener.onShare(product);
                }
            }
        }
    }

    public void setProductClickListener(OnProductClickListener productClickListener) {
        mProductClickListener = productClickListener;
    }

    /**
     * Returns the adapter's live backing list, so callers can read selected flags; changes made
     * through it do not refresh the view.
     */
    public List<Product> getData(){
        return mData;
    }

    /**
     * onEdit handles a row tap outside edit mode, and onSelected receives the new state in edit
     * mode. onPreview, onSettingClick and onShare match the three buttons.
     */
    public  interface OnProductClickListener {
        void onEdit(Product product);

        void onSettingClick(View v, Product product);

        void onSelected(boolean selected);

        void onPreview(Product product);

        void onShare(Product product);
    }

}
