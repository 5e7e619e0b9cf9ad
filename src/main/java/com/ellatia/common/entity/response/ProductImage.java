/*
 * Wraps a single image value as a read-only String.
 */
package com.ellatia.common.entity.response;

public class ProductImage {
    private String image;

    public String getImage() {
        return image;
    }
}
