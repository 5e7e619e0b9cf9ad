package com.ellatia.common.model;

import java.util.List;

public class InquiryList {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private String inquiryNo;
        private String prodName;
        private String prodPic;
        private String prodPrice;
        private String buyerName;
        private String buyerIcon;
        private String createTime;
        private String status;
        private String sellerRead;

        public String getInquiryNo() {
            return inquiryNo;
        }

        public String getProdName() {
            return prodName;
        }

        public String getProdPic() {
            return prodPic;
        }

        public String getProdPrice() {
            return prodPrice;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public String getBuyerIcon() {
            return buyerIcon;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }

        public String getSellerRead() {
            return sellerRead;
        }
    }
}
