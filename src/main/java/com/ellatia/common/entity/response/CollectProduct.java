/*
 * Adds an id, minimum order, unit name and integer status to the fields inherited from
 * TypeProduct, all of them read-only through getters.
 */
package com.ellatia.common.entity.response;

import com.ellatia.common.model.TypeProduct;

public class CollectProduct extends TypeProduct {
    private String id;
    private String minOrder;
    private String unitName;
    private int status;

    public String getId() {
        return id;
    }

    public String getMinOrder() {
        return minOrder;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getStatus() {
        return status;
    }
}
