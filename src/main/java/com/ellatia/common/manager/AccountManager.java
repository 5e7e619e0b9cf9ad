/*
 * A process-wide facade over AccountService: login state, token, currency, account type, region
 * code and client id are read and written through the AccountServiceImpl built in the constructor.
 * ParamsManager reads the token and currency from it for each request map it builds, and logout
 * also clears ShopManager's shop data.
 */
package com.ellatia.common.manager;

import android.content.Context;

import com.ellatia.base.ui.BaseApplication;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.manager.implement.AccountServiceImpl;
import com.ellatia.common.manager.interfaces.AccountService;

/**
 * 用户信息管理类
 */

public class AccountManager {

    /**
     * volatile lets the double-checked getInstance publish a fully built instance to other
     * threads.
     */
    private volatile static AccountManager INSTANCE;

    private Context mContext;

    private AccountService mAccountService;
    public static final int REQUEST_CODE_LOGIN = 9999;

    private AccountManager() {
        mContext = BaseApplication.getContext();
        mAccountService = new AccountServiceImpl();
    }

    public static AccountManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AccountManager.class) {
                // Rechecked under the lock so two threads that both saw null create only one
                // instance.
                if (INSTANCE == null) {
                    INSTANCE = new AccountManager();
                }
            }

        }
        return INSTANCE;
    }

    public String getClientId() {
        return mAccountService.getClientId();
    }

    public void logout() {
        // Order: shop data first, then an empty token, then the service's own logout;
        // getInstance() here returns this same object.
        ShopManager.getInstance().clearShopInfo();
        getInstance().saveToken("");
        mAccountService.logOut();
    }

    public boolean isLogin() {
        return mAccountService.isLogin();
    }

    public void saveToken(String token) {
        mAccountService.saveToken(token);
    }

    public String getToken() {
        return mAccountService.getToken();
    }

    public void saveCurrency(String currency) {
        mAccountService.saveCurrency(currency);
    }

    public String getCurrency() {
        return mAccountService.getCurrency();
    }


    public void refreshUserInfo() {

    }

    public AccountType getCurrentAccountType() {
        return mAccountService.getAccountType();
    }

    public void changeAccountType(AccountType type) {
        mAccountService.saveAccountType(type);
    }

    public String getRegionCode() {
        return mAccountService.getRegionCode();
    }

    public void saveRegionCode(String regionCode) {
        mAccountService.setRegionCode(regionCode);

    }



}
