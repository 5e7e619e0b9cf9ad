/*
 * Holds one shop (id, name, picture) with a list of product pictures. Each picture is wrapped in
 * ProductPic with a single read-only String. Everything stays null unless it is filled
 * reflectively.
 */
package com.ellatia.common.entity.response;

import java.util.List;

public class RecommendSeller {
    private String shopId;
    private String shopName;
    private String shopPic;
    private List<ProductPic> productPic;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPic() {
        return shopPic;
    }

    public List<ProductPic> getProductPic() {
        return productPic;
    }

    /**
     * Holds only one picture value, so the list carries pictures and nothing else about the
     * products.
     */
    public static class ProductPic {
        private String prodPic;

        public String getProdPic() {
            return prodPic;
        }
    }
}
