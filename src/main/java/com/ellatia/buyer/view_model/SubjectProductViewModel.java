/*
 * Loads the products of one recommendation subject, filtered by category name, page by page into a
 * single observed list. The caller sets subjectId and cateName before requesting; they are sent as
 * they are, including the initial empty strings. Each successful response, delivered on the main
 * thread, updates pageNo, productList and refreshLayoutState together: a refresh replaces the
 * list, a load-more appends, and a short page disables further loading.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.PageData;
import com.ellatia.common.entity.response.Product;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectProductViewModel extends ViewModel {
    private int pageNo = 1;
    /**
     * Sent to the server as recommendId.
     */
    public MutableLiveData<String> subjectId = new MutableLiveData<>("");
    public MutableLiveData<String> cateName = new MutableLiveData<>("");
    /**
     * Mutated in place and set again after each page so that observers are notified.
     */
    public MutableLiveData<List<Product>> productList = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<RefreshLayoutState> refreshLayoutState=new MutableLiveData<>(RefreshLayoutState.NOTHING);


    /**
     * Refresh requests page 1. Load-more requests the page after pageNo, and pageNo advances only
     * when that page arrives.
     */
    public void requestSubjectProduct(boolean isRefresh){
        Map<String,Object> params=new HashMap<>();
        params.put("recommendId",subjectId.getValue());
        params.put("cateName",cateName.getValue());
        params.put("pageNo",isRefresh?1:pageNo+1);
        params.put("pageSize",10);

        Map<String,Object> finalParams = ParamsManager.composeParams("mtop.app.recommend.detail", params);
        HttpClientManager.getInstance()
                .getApiService(ApiService.class)
                .getSubjectProductList(finalParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PageData<Product>>() {
                    @Override
                    public void onSuccess(PageData<Product> response) {
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                        // A null page leaves refreshLayoutState at COMPLETE instead of disabling
                        // load-more, and changes neither pageNo nor the list.
                        if(response==null||response.getList()==null)
                            return;
                        List<Product> productList1 = response.getList();
                        if(isRefresh){
                            // Reset only when a refresh succeeds, so a failed refresh leaves
                            // paging where it was.
                            pageNo=1;
                            productList.getValue().clear();
                        }else{
                            pageNo++;
                        }
                        productList.getValue().addAll(productList1);
                        productList.setValue(productList.getValue());
                        // Fewer than 10 items marks the last page: a load-more sent with pageNo 2
                        // that returns 4 items makes pageNo 3 and disables load-more.
                        if(productList1.size()<10)
                            refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_DISABLE);
                        else
                            refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_ENABLE);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        super.onFail(throwable);
                        // Only COMPLETE is set; pageNo and the list are kept, so a retried
                        // load-more requests the same page again.
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                    }
                });
    }
}
