/*
 * Holds a product's fields as plain strings and carries them between components as a Parcelable.
 * writeToParcel writes the six fields in order, the Parcel constructor reads them back in that
 * same order, and CREATOR builds instances for the platform.
 */
package com.ellatia.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The product a product message carries: shown as a card in the chat, opened by its id.
 */
public class Product implements Parcelable {
    private String productId;
    private String name;
    private String pic;
    /**
     * Price and minimum order are kept as text, not numbers.
     */
    private String price;
    private String minOrder;
    private String link;

    public Product() {
    }

    /**
     * The reads must keep the exact order of writeToParcel; a new field must go in at the same
     * place in both.
     */
    protected Product(Parcel in) {
        productId = in.readString();
        name = in.readString();
        pic = in.readString();
        price = in.readString();
        minOrder = in.readString();
        link = in.readString();
    }

    /**
     * The platform looks up this static field by name to rebuild a Product from a Parcel.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(name);
        dest.writeString(pic);
        dest.writeString(price);
        dest.writeString(minOrder);
        dest.writeString(link);
    }

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMinOrder() {
        return minOrder;
    }

    public void setMinOrder(String minOrder) {
        this.minOrder = minOrder;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
