/*
 * Persists account and shop values in MMKV under fixed string keys and holds a Google Sign-In
 * client whose only use here is signing out. Token, currency and region getters supply fallbacks
 * ("", "CNY", "+7") when nothing is stored. Login state is derived from the token alone, so logOut
 * makes isLogin false by blanking it. Shop id and status are written by ShopManager through this
 * class.
 */
package com.ellatia.common.manager.implement;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.manager.interfaces.MMKVKeys;
import com.ellatia.base.ui.BaseApplication;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.manager.interfaces.AccountService;

public class AccountServiceImpl implements AccountService, MMKVKeys {
    private GoogleSignInClient mGoogleSignInClient;
    private GoogleSignInOptions gso;
    private Context mContext = BaseApplication.getContext();
    public AccountServiceImpl() {
        // Sign-in options ask for the user's email and the Drive app-data scope. Each instance
        // builds its own client from these options.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso);
    }

    @Override
    public void saveToken(String token) {
        MMKVManager.putString("TOKEN", token);
    }

    @Override
    public String getToken() {
        return MMKVManager.getString("TOKEN", "");
    }

    @Override
    public void saveCurrency(String currency) {
        MMKVManager.putString("CURRENCY", currency);
    }

    @Override
    public String getCurrency() {
        return MMKVManager.getString("CURRENCY", "CNY");
    }

    @Override
    public boolean isLogin() {
        String token = getToken();
        // Login means only that a non-empty token is stored. After logOut stores "", this returns
        // false.
        return !TextUtils.isEmpty(token);
    }

    @Override
    public void logOut() {
        // signOut returns a Task and is not awaited, so the token is cleared without waiting for
        // Google sign-out to finish.
        mGoogleSignInClient.signOut();
        saveToken("");
    }

    @Override
    public AccountType getAccountType() {
        // The stored code string is turned back into an AccountType by AccountType.valueOfCode.
        return AccountType.valueOfCode(MMKVManager.getString("ACCOUNT_TYPE"));
    }

    @Override
    public void saveAccountType(AccountType type) {
        // type must be non-null because getCode is called on it.
        MMKVManager.putString("ACCOUNT_TYPE", type.getCode());
    }

    @Override
    public String getClientId() {
        return MMKVManager.getString("CLIENT_ID");
    }

    @Override
    public void setRegionCode(String regionCode) {
        MMKVManager.putString("key_region_code", regionCode);
    }

    @Override
    public String getRegionCode() {
        return MMKVManager.getString("key_region_code", "+7");
    }

    @Override
    public void saveShopId(String shopId) {
        MMKVManager.putString("SHOP_ID", shopId);
    }

    @Override
    public String getShopId() {
        return MMKVManager.getString("SHOP_ID");
    }

    @Override
    public void saveShopStatus(String status) {
        MMKVManager.putString("SHOP_STATUS", status);
    }

    @Override
    public String getShopStatus() {
        return MMKVManager.getString("SHOP_STATUS");
    }
}
