/*
 * Wraps a read-only list of Product items, shaped the same as RecommendProductResponse.
 */
package com.ellatia.common.entity.response;

import java.util.List;

public class SearchProductResponse {
    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }
}
