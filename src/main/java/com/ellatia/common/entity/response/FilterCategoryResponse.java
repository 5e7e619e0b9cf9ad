/*
 * Wraps the list of categories returned for filtering.
 */
package com.ellatia.common.entity.response;

import java.util.List;

public class FilterCategoryResponse {
    private List<Category> cates;

    public List<Category> getCates() {
        return cates;
    }
}
