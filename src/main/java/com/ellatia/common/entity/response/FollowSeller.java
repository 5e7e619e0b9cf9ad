/*
 * Holds one followed shop as received: its id, name, icon and main-sell text, plus a list of its
 * products. Only getters exist, so the fields stay null unless something fills them reflectively,
 * as a deserializer does.
 */
package com.ellatia.common.entity.response;

import java.util.List;

public class FollowSeller {
    private String shopId;
    private String name;
    private String iconUrl;
    private String mainSell;
    private List<SellerProduct> products;

    public String getShopId() {
        return shopId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMainSell() {
        return mainSell;
    }

    public List<SellerProduct> getProducts() {
        return products;
    }

    public static class SellerProduct {
        private String id;
        private String picUrl;
        /**
         * The price is kept as display text, not a number, so nothing here parses or formats it.
         */
        private String priceDisp;

        public String getId() {
            return id;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPriceDisp() {
            return priceDisp;
        }
    }
}
