/*
 * Holds one product row as it is received, plus a selected flag that callers can toggle. Prices
 * and order quantities are kept as text and are never parsed. The whole object, selection
 * included, travels between components as a Parcelable: writeToParcel and the Parcel constructor
 * must keep one field order.
 */
package com.ellatia.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product of the seller's own list.
 */
public class Product implements Parcelable {
    private String id;
    private String title;
    private String name;
    private Picture pic;
    private String picUrl;
    /**
     * Kept as text, so no number format or rounding is applied here.
     */
    private String price;
    private String minOrderQuantity;
    private String link;
    /**
     * This is the only field with a setter. Because it is written into the parcel too, a selection
     * set before passing the product is still there in the copy that is read back.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public Picture getPic() {
        return pic;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getMinOrderQuantity() {
        return minOrderQuantity;
    }

    public String getLink() {
        return link;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Product() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field in
     * one method but not the other shifts every later read onto the wrong value.
     */
    protected Product(Parcel in) {
        id = in.readString();
        title = in.readString();
        name = in.readString();
        // pic is a nested Parcelable, so Picture's class loader is passed to locate its CREATOR. A
        // null pic written with writeParcelable reads back as null.
        pic = in.readParcelable(Picture.class.getClassLoader());
        picUrl = in.readString();
        price = in.readString();
        minOrderQuantity = in.readString();
        link = in.readString();
        // The flag was written as one byte, 1 for true and 0 for false, so any non-zero byte reads
        // as selected.
        selected = in.readByte() != 0;
    }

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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeParcelable(pic, flags);
        dest.writeString(picUrl);
        dest.writeString(price);
        dest.writeString(minOrderQuantity);
        dest.writeString(link);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
