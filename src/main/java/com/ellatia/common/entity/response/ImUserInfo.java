/*
 * Holds one user's imAcc, display name, icon, buyerId and shopId, all read-only. ChatUser extends
 * it without adding anything.
 */
package com.ellatia.common.entity.response;

public class ImUserInfo {
    private String imAcc;
    private String name;
    private String icon;
    private String buyerId;
    private String shopId;

    public String getImAcc() {
        return imAcc;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public String getShopId() {
        return shopId;
    }
}
