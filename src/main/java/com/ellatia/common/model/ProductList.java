/*
 * One page of the seller's products: the rows, the Page data and a MyProdNumVO. Getters return the
 * fields as they are, so absent parts stay null.
 */
package com.ellatia.common.model;

import java.util.List;

public class ProductList {
    private List<Product> list;
    private Page page;
    private MyProdNumVO myProdNumVO;

    public List<Product> getList() {
        return list;
    }

    public Page getPage() {
        return page;
    }

    public MyProdNumVO getMyProdNumVO() {
        return myProdNumVO;
    }
}
