/*
 * Renders product messages in the chat list: each bubble is inflated from rc_product_message and
 * filled with the product's name, price, minimum order and picture. isMessageViewType sends every
 * ProductMessage to this provider. Tapping a message that carries a product opens that product's
 * detail page through the router, and getSummarySpannable supplies the conversation-list preview.
 * A message without a product gets empty text and opens nothing.
 */
package com.ellatia.im.ui.message_provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valratra.im.uikit.base.BaseViewHolder;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.chat.provider.BaseMessageItemProvider;
import com.valratra.im.uikit.interfaces.IViewProviderListener;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.ui.BaseApplication;
import com.ellatia.im.R;
import com.ellatia.im.im_message.ProductMessage;
import com.ellatia.im.model.Product;

import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 类名   : ProductMessageProvider
 * 功能   : 商品消息展示处理器
 */
public class ProductMessageProvider extends BaseMessageItemProvider<ProductMessage> {

    @Override
    protected BaseViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_product_message, parent, false);
        return new BaseViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(BaseViewHolder holder, BaseViewHolder parentHolder, ProductMessage content, UiMessage message, int position, List<UiMessage> messageList, IViewProviderListener<UiMessage> listener) {
        // A message may lack a product, as onItemClick also allows for; its text fields are
        // cleared instead.
        Product product = content.getProduct();
        if (product == null) {
            holder.setText(R.id.product_name, "").setText(R.id.product_price, "").setText(R.id.product_min_order, "");
            return;
        }
        // The price is shown as given; the minimum-order line joins a localized label and the
        // value with a full-width colon, so label L and minimum order 10 give "L：10".
        holder.setText(R.id.product_name, product.getName())
                .setText(R.id.product_price, product.getPrice())
                .setText(R.id.product_min_order, String.format("%s：%s", BaseApplication.getContext().getString(R.string.rc_min_order), product.getMinOrder()));
        // The picture is loaded by ImageHelper into product_pic each time a message with a product
        // is bound.
        ImageHelper.loadImage(holder.getContext(), product.getPic(), (ImageView) holder.getView(R.id.product_pic));


    }

    @Override
    protected boolean onItemClick(BaseViewHolder holder, ProductMessage content, UiMessage message, int position, List<UiMessage> messageList, IViewProviderListener<UiMessage> listener) {
        Product product = content.getProduct();
        if (product != null) {
            // The product id is appended as is, so id 42 gives a URL ending in ?productId=42;
            // returning true reports the click as handled.
            RouterManager.open(holder.getContext(), "adnur://BuyerProductDetail?productId=" + product.getProductId());
            return true;
        } else {
            // Without a product no route is opened and false is returned.
            return false;
        }
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // This is a type test only: every ProductMessage, with or without a product, is bound by
        // this provider.
        return messageContent instanceof ProductMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, ProductMessage content) {
        // Summary shown in the conversation list: a product label, a space, then the product name,
        // if the message has a product.
        return new SpannableString(context.getString(R.string.rc_product2) + " " + (content.getProduct() == null ? "" : content.getProduct().getName()));
    }
}
