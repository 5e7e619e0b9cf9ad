/*
 * Contract for reading and writing per-account values, which are token, currency, account type,
 * client id, region code, and shop id and status. It also covers a login check and log-out.
 */
package com.ellatia.common.manager.interfaces;

import com.ellatia.common.enums.AccountType;

public interface AccountService {
    void saveToken(String token);

    String getToken();

    void saveCurrency(String currency);

    String getCurrency();

    boolean isLogin();

    void logOut();

    AccountType getAccountType();

    void saveAccountType(AccountType type);

    String getClientId();

    void setRegionCode(String regionCode);

    String getRegionCode();

    void saveShopId(String shopId);

    String getShopId();

    void saveShopStatus(String status);

    String getShopStatus();
}
