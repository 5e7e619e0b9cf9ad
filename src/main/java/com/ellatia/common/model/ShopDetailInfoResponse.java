/*
 * The outer class only nests ShopContact, a seller's contact details. ShopContact implements
 * IRequest, so the same type also serves as a request body. Every field is plain text with a
 * getter and a setter, and nothing checks its format.
 */
package com.ellatia.common.model;

import com.ellatia.common.entity.request.IRequest;

public class ShopDetailInfoResponse {

    public static class ShopContact implements IRequest {
        private String sellerName;
        /**
         * sellerNameI18n is kept beside sellerName as a separate string; neither is derived from
         * the other.
         */
        private String sellerNameI18n;
        /**
         * The phone country and the number are separate fields, so the country code is not part of
         * sellerPhone.
         */
        private String phoneCountry;
        private String sellerPhone;
        private String email;
        /**
         * These two hold free-text handles; no format is checked here.
         */
        private String wechat;
        private String whatsApp;

        public String getSellerName() {
            return sellerName;
        }

        /**
         * Setters store null or empty text unchanged.
         */
        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public String getSellerNameI18n() {
            return sellerNameI18n;
        }

        public void setSellerNameI18n(String sellerNameI18n) {
            this.sellerNameI18n = sellerNameI18n;
        }

        public String getPhoneCountry() {
            return phoneCountry;
        }

        public void setPhoneCountry(String phoneCountry) {
            this.phoneCountry = phoneCountry;
        }

        public String getSellerPhone() {
            return sellerPhone;
        }

        public void setSellerPhone(String sellerPhone) {
            this.sellerPhone = sellerPhone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getWhatsApp() {
            return whatsApp;
        }

        public void setWhatsApp(String whatsApp) {
            this.whatsApp = whatsApp;
        }
    }
}
