/*
 * A chat message body that carries one product card (id, name, picture, price, minimum order,
 * link) in both directions. Sending goes through encode(), which adds a nested "product" JSON
 * object to the SDK's base fields and returns UTF-8 bytes. Receiving goes through the byte-array
 * constructor, which reads the same keys back. Parcel transport uses writeToParcel and the Parcel
 * constructor, reached through CREATOR. Both write the base info first and the product second, so
 * the two sides must keep that order.
 */
package com.ellatia.im.im_message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.ellatia.im.model.Product;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value names this message type on the wire, so the sender and the receiver must use the
 * same string.
 */
@MessageTag(value = "IM:ProductMsg", flag = 3)
public class ProductMessage extends MessageContent {
    private static final String TAG = "ProductMessage";

    private Product product;

    public ProductMessage(Product product) {
        setProduct(product);
    }

    /**
     * Decodes the UTF-8 JSON produced by encode(). A null array leaves product null, and any
     * missing product field is left null, as it was on the sending side.
     */
    public ProductMessage(byte[] data) {
        if (data == null) return;
        String jsonStr = null;
        try {
            // UTF-8 here must match the charset used by encode().
            jsonStr = new String(data, "UTF-8");
            Logger.t(TAG).d("ProductMessage: jsonStr = " + jsonStr);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException: " + e.getMessage());
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Restores the common fields that getBaseJsonObject() wrote in encode(), before the
            // product part is read.
            super.parseBaseJsonObject(jsonObject);
            // A value under "product" that is not an object throws before this.product is
            // assigned, so the catch below leaves product null.
            if (jsonObject.has("product")) {
                JSONObject product = jsonObject.getJSONObject("product");
                this.product = new Product();
                // Android's JSONObject.put drops a key whose value is null, so a null field on the
                // sender arrives as a missing key, and this fallback turns it back into null.
                this.product.setProductId(product.optString("productId", null));
                this.product.setName(product.optString("name", null));
                this.product.setPic(product.optString("pic", null));
                this.product.setPrice(product.optString("price", null));
                this.product.setMinOrder(product.optString("minOrder", null));
                this.product.setLink(product.optString("link", null));
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException: " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        // The product is nested under its own key so that it sits beside the SDK's base fields
        // rather than among them.
        JSONObject jsonObj = super.getBaseJsonObject();
        try {
            JSONObject productObj = new JSONObject();
            productObj.put("productId", product.getProductId());
            productObj.put("name", product.getName());
            productObj.put("pic", product.getPic());
            productObj.put("price", product.getPrice());
            productObj.put("minOrder", product.getMinOrder());
            productObj.put("link", product.getLink());
            // If any put fails, the catch below still lets the base fields be encoded without a
            // "product" key.
            jsonObj.put("product", productObj);
        } catch (JSONException e) {
            Log.e(TAG, "JSONException: " + e.getMessage());
        }
        try {
            Logger.t(TAG).d("encode: jsonObj = " + jsonObj.toString());
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException: " + e.getMessage());
        }
        // Reached only when UTF-8 encoding throws; the caller then gets an empty payload.
        return new byte[0];
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The base info must be written before the product, the same order the Parcel constructor
        // reads them back.
        super.writeToBaseInfoParcel(parcel);
        ParcelUtils.writeToParcel(parcel, product);
    }

    public ProductMessage(Parcel in) {
        super.readFromBaseInfoParcel(in);
        setProduct(ParcelUtils.readFromParcel(in, Product.class));
    }

    public static final Parcelable.Creator<ProductMessage> CREATOR = new Parcelable.Creator<ProductMessage>() {
        @Override
        public ProductMessage createFromParcel(Parcel source) {
            return new ProductMessage(source);
        }

        @Override
        public ProductMessage[] newArray(int size) {
            return new ProductMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

}
