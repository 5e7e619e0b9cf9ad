package com.ellatia.common.entity.response;

import com.ellatia.common.model.Picture;

public class CollectProduct {
    private String id;
    private String name;
    private Picture pic;
    private String price;
    private String minOrder;
    private String unitName;
    private int status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Picture getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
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
