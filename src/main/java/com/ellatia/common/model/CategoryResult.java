/*
 * Wraps a read-only list of CategoryResponse items.
 */
package com.ellatia.common.model;

import java.util.List;

public class CategoryResult {
    private List<CategoryResponse> list;

    public List<CategoryResponse> getList() {
        return list;
    }
}
