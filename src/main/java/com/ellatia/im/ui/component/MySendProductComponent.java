/*
 * A dismissible bar that shows one product (name, price, picture) with send and close buttons.
 * Callers set the product with setData, the listener with setSendProductListener, and the
 * visibility with show. Send wraps the product in a ProductMessage for the listener and then hides
 * the bar, while close only hides it. The child views are looked up in onCreateView, so setData
 * works only after the view has been created.
 */
package com.ellatia.im.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jakewharton.rxbinding4.view.RxView;
import com.orhanobut.logger.Logger;
import com.valratra.im.uikit.base.BaseComponent;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.common.ui.widgets.RoundCornerImageView;
import com.ellatia.im.R;
import com.ellatia.im.im_message.ProductMessage;
import com.ellatia.im.model.Product;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class MySendProductComponent extends BaseComponent {
    private AppCompatTextView tvName, tvPrice, tvSend;
    private RoundCornerImageView ivPic;
    /**
     * Kept after dismiss, so showing the bar again offers the same product until setData replaces
     * it.
     */
    private Product mProduct;
    private AppCompatImageView ivClose;
    private SendProductListener mListener;

    public MySendProductComponent(Context context) {
        super(context);
    }

    public MySendProductComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateView(Context context, LayoutInflater inflater, ViewGroup container, AttributeSet attrs) {
        View view = inflater.inflate(R.layout.rc_component_send_product, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvName = view.findViewById(R.id.product_name);
        tvPrice = view.findViewById(R.id.product_price);
        ivPic = view.findViewById(R.id.product_pic);
        tvSend = view.findViewById(R.id.product_send);
        ivClose = view.findViewById(R.id.product_close);

        //点击send
        RxView.clicks(tvSend).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                if (mListener != null && mProduct != null) {
                    mListener.onSendProductMessage(new ProductMessage(mProduct));
                }
                dismiss();
            }
        });
        //点击隐藏
        RxView.clicks(ivClose).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                dismiss();
            }
        });
    }

    /**
     * 设置数据
     */
    public MySendProductComponent setData(Product product) {
        // A null product changes nothing, and any product shown before stays in place.
        if (product == null) {
            Logger.d("MySendProductComponent:product = null");
            return this;
        }
        mProduct = product;
        // These views are null until onCreateView has run initView.
        tvName.setText(product.getName());
        tvPrice.setText(product.getPrice());
        ImageHelper.loadImage(getContext(), product.getPic(), ivPic);
        return this;
    }

    /**
     * 展示组件
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * 关闭展示
     */
    public void dismiss() {
        // GONE also frees the bar's layout space, unlike INVISIBLE.
        setVisibility(GONE);
    }

    public MySendProductComponent setSendProductListener(SendProductListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface SendProductListener {
        void onSendProductMessage(ProductMessage message);
    }
}
