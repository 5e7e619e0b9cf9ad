/*
 * A product summary made of a name, a picture and price text, read through getters only.
 */
package com.ellatia.common.model;

public class TypeProduct {
    private String name;
    private Picture pic;
    private String price;

    public String getName() {
        return name;
    }

    public Picture getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }
}
