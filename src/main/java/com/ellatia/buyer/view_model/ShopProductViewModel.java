/*
 * Loads a shop's products page by page, using the shop id and sort type held in
 * shopProductRequest, and gathers them in one list that observers are notified of after each page.
 * Responses arrive on the main thread, where the success callback updates pageNo, the list and
 * refreshLayoutState together. refreshLayoutState first becomes COMPLETE and then, for a usable
 * page, LOAD_MORE_ENABLE or LOAD_MORE_DISABLE, telling the screen whether another page may follow.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.orhanobut.logger.Logger;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.common.entity.request.ShopProductRequest;
import com.ellatia.common.entity.response.Product;
import com.ellatia.common.entity.response.RecommendProductResponse;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged product list for one shop, ten items per page. pageNo tracks the last page loaded for
 * load-more.
 */
public class ShopProductViewModel extends ViewModel {
    private int pageNo = 1;
    /**
     * The caller must set a shop id here before requesting, because requestProductList does
     * nothing while it is null or empty.
     */
    public MutableLiveData<ShopProductRequest> shopProductRequest = new MutableLiveData<>(new ShopProductRequest());
    /**
     * One ArrayList instance is mutated and set again for every page, so observers always receive
     * the same growing list.
     */
    public MutableLiveData<List<Product>> productList = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<RefreshLayoutState> refreshLayoutState=new MutableLiveData<>(RefreshLayoutState.NOTHING);


    public void requestProductList(boolean isRefresh){
        // Returns without sending anything or touching pageNo, the list or refreshLayoutState.
        if(shopProductRequest.getValue()==null|| StrUtils.isEmpty(shopProductRequest.getValue().getShopId())) return;

        Map<String,Object> params=new HashMap<>();
        params.put("shopId",shopProductRequest.getValue().getShopId());
        params.put("sortType",shopProductRequest.getValue().getSortType());
        // Refresh always asks for page 1 without touching pageNo. Load-more asks for pageNo + 1 and
        // pageNo advances only on success, so a failed load-more asks for the same page next time.
        params.put("pageNo",isRefresh?1:pageNo+1);
        params.put("pageSize",10);
        // HashMap order is unspecified, so these debug lines need not follow the order the
        // parameters were put in.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            Logger.d("Key: " + key + ", Value: " + value);
        }

        Map<String,Object> finalParams = ParamsManager.composeParams("mtop.search.app.product.inshop.buyer.search", params);
        HttpClientManager.getInstance()
                .getApiService(ApiService.class)
                .getShopProductList(finalParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<RecommendProductResponse>() {
                    @Override
                    public void onSuccess(RecommendProductResponse response) {
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                        // A null body or product list ends paging: LOAD_MORE_DISABLE replaces
                        // COMPLETE, and pageNo and the list stay unchanged.
                        if(response==null||response.getProducts()==null){
                            refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_DISABLE);
                            return;
                        }
                        List<Product> productList1 = response.getProducts();
                        if(isRefresh){
                            // Reset here rather than when the request is built, so a failed
                            // refresh leaves pageNo as it was; after a successful refresh the next
                            // load-more asks for page 2.
                            pageNo=1;
                            productList.getValue().clear();
                        } else {
                            pageNo++;
                        }
                        productList.getValue().addAll(productList1);
                        // Setting the same list object again is what notifies observers, since the
                        // addAll above changes it in place without notifying anyone.
                        productList.setValue(productList.getValue());
                        // A page shorter than the size of 10 is taken as the last one: 7 items
                        // disable load-more, while exactly 10 keep it enabled until a later page
                        // comes back short or empty.
                        if(productList1.size()<10)
                            refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_DISABLE);
                        else
                            refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_ENABLE);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        super.onFail(throwable);
                        // Failure only sets COMPLETE; pageNo, the list and the earlier load-more
                        // state stay as they were.
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                    }
                });
    }
}
