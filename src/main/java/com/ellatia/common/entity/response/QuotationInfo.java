/*
 * Describes one quotation request: the product name, description, quantity, unit, withinDays, an
 * attached file, its status and refusal reason, and the creation time. It also holds the bids that
 * sellers sent back, each as a SellerReply. All request fields are read-only.
 */
package com.ellatia.common.entity.response;

import java.util.List;

public class QuotationInfo {
    private String subjectId;
    private String prodName;
    private String desc;
    private String quantity;
    private String unitId;
    private String unitName;
    /**
     * withinDays is text here, while OpportunityDetail holds a field of the same name as an int.
     */
    private String withinDays;
    private String fileUrl;
    private String status;
    private String refuseReason;
    private String createTime;
    /**
     * bidNum is an Integer, so it is null when absent, and unboxing it into an int then throws
     * NullPointerException. It is stored apart from bids, and nothing here keeps it equal to
     * bids.size().
     */
    private Integer bidNum;
    private List<SellerReply> bids;

    public String getSubjectId() {
        return subjectId;
    }

    public String getProdName() {
        return prodName;
    }

    public String getDesc() {
        return desc;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getWithinDays() {
        return withinDays;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getBidNum() {
        return bidNum;
    }

    public List<SellerReply> getBids() {
        return bids;
    }

    /**
     * One seller's bid: shop identity and icon, main-sell text, price, minimum quantity, unit,
     * remark and file.
     */
    public static class SellerReply {
        private String shopId;
        private String shopName;
        private String shopIcon;
        private String shopMain;
        private String price;
        private String minQuantity;
        private String unitName;
        private String remark;
        private String fileUrl;
        /**
         * translate is the only field with a setter, so it is the one part of a bid that callers
         * can fill in after the bid is built.
         */
        private String translate;

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopIcon() {
            return shopIcon;
        }

        public String getShopMain() {
            return shopMain;
        }

        public String getPrice() {
            return price;
        }

        public String getMinQuantity() {
            return minQuantity;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getRemark() {
            return remark;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getTranslate() {
            return translate;
        }

        public void setTranslate(String translate) {
            this.translate = translate;
        }
    }
}
