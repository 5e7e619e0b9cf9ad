/*
 * Loads the seller's shop home data on each requestShopData call and publishes it through
 * LiveData, also saving the shop id and status to MMKV storage. The request runs on the IO
 * scheduler and its result is delivered on the main thread, where setValue must be called.
 */
package com.ellatia.common.model;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SellerHomeModel extends ViewModel {

    /**
     * Starts as null, so observers see null until the first successful response arrives.
     */
    private final MutableLiveData<SellerShopData> sellerShopDataMutableLiveData = new MutableLiveData<>(null);

    public LiveData<SellerShopData> getShopData() {
        return sellerShopDataMutableLiveData;
    }

    public void requestShopData() {
        Map<String, Object> map = ParamsManager.composeParams("mtop.shop.store.shopHome", new HashMap<String, Object>());
        HttpClientManager.getInstance().getApiService(ApiService.class).requestShopData(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<SellerShopData>() {
            @Override
            public void onSuccess(SellerShopData value) {
                // Each value is stored only when present and non-empty; a blank shopId or status
                // leaves any earlier SHOP_ID or SHOP_STATUS entry in place.
                if (value != null && !TextUtils.isEmpty(value.getShopId())) {
                    MMKVManager.putString("SHOP_ID", value.getShopId());
                }
                if (value != null && !TextUtils.isEmpty(value.getStatus())) {
                    MMKVManager.putString("SHOP_STATUS", value.getStatus());
                }
                // Published even when null, so observers must handle a null SellerShopData.
                sellerShopDataMutableLiveData.setValue(value);
            }
        });
    }
}
