/*
 * Keeps the seller's shop id and status for the app as a lazily created singleton, and stores them
 * through an AccountServiceImpl. queryShopId asks the server for shop data on an IO thread. On the
 * main thread it then saves the first comma-separated shop id and the status, or blank values when
 * the response is null. checkShopExists only reads those saved values. Its answer therefore
 * reflects the last successful query or the last clearShopInfo call, not live server state.
 */
package com.ellatia.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.BaseApplication;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.implement.AccountServiceImpl;
import com.ellatia.common.manager.interfaces.AccountService;
import com.ellatia.common.model.SellerShopData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺管理类
 */
public class ShopManager {
    /**
     * Declared volatile so that double-checked locking publishes a fully constructed instance to
     * every thread that reads it without the lock.
     */
    private static volatile ShopManager INSTANCE;

    public static ShopManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ShopManager.class) {
                // The second check inside the lock stops two threads that both passed the outer
                // check from each creating an instance.
                if (INSTANCE == null) {
                    INSTANCE = new ShopManager();
                }
            }
        }
        return INSTANCE;
    }

    private Context mContext = BaseApplication.getContext();
    private AccountService mAccountService = new AccountServiceImpl();

    private ShopManager() {

    }

    /**
     * 获取店铺id
     */
    public String getShopId() {
        return mAccountService.getShopId();
    }


    public String getShopStatus() {
        return mAccountService.getShopStatus();
    }

    /**
     * 检查店铺是否存在
     */
    public boolean checkShopExists() {
        if (TextUtils.isEmpty(getShopId()))
            return false;
        else {
            // A shop counts as existing only when a non-empty id is stored and the stored status
            // is exactly "2". For example, id "88" with status "1" returns false.
            return StrUtils.equals("2", getShopStatus());
        }
    }


    public void queryShopId() {
        Map<String, Object> params = ParamsManager.composeParams("mtop.shop.store.shopHome", new HashMap<>());
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .requestShopData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SellerShopData>(){

                    @Override
                    public void onSuccess(SellerShopData sellerShopData) {
                        // A null response blanks both stored values, so checkShopExists returns
                        // false afterwards.
                        if(sellerShopData == null){
                            mAccountService.saveShopId("");
                            mAccountService.saveShopStatus("");
                        }else{
                            // Only the text before the first comma is kept. For example, "101,102"
                            // is saved as "101", and "101" stays "101".
                            String shopId = sellerShopData.getShopId().split(",")[0];
                            mAccountService.saveShopId(StrUtils.noNullString(shopId));
                            mAccountService.saveShopStatus(StrUtils.noNullString(sellerShopData.getStatus()));
                        }
                    }
                });
    }

    public void clearShopInfo(){
        mAccountService.saveShopId("");
        mAccountService.saveShopStatus("");
    }


}
