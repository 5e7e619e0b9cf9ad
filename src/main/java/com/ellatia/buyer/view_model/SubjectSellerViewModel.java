/*
 * Loads the sellers of one recommendation subject, filtered by category name, page by page into a
 * single observed list. It sends the same API name and parameters as the subject product list but
 * calls getSubjectSellerList, whose pages hold FollowSeller entries. The caller sets subjectId and
 * cateName before requesting. Each successful page, delivered on the main thread, updates pageNo,
 * sellerList and refreshLayoutState together.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.FollowSeller;
import com.ellatia.common.entity.response.PageData;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectSellerViewModel extends ViewModel {
    private int pageNo = 1;
    public MutableLiveData<String> subjectId = new MutableLiveData<>("");
    public MutableLiveData<String> cateName = new MutableLiveData<>("");
    /**
     * A refresh clears this same instance before adding to it, and each page sets it again to
     * notify observers.
     */
    public MutableLiveData<List<FollowSeller>> sellerList = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<RefreshLayoutState> refreshLayoutState=new MutableLiveData<>(RefreshLayoutState.NOTHING);


    /**
     * Same paging rule as the product list: refresh sends page 1, and load-more requests the page
     * after pageNo, which advances only when that page arrives.
     */
    public void requestSubjectSeller(boolean isRefresh){
        Map<String,Object> params=new HashMap<>();
        params.put("recommendId",subjectId.getValue());
        params.put("cateName",cateName.getValue());
        // Example: once a refresh and one load-more have succeeded, pageNo is 2, so the next
        // load-more sends 3 while a refresh sends 1.
        params.put("pageNo",isRefresh?1:pageNo+1);
        params.put("pageSize",10);

        Map<String,Object> finalParams = ParamsManager.composeParams("mtop.app.recommend.detail", params);
        HttpClientManager.getInstance()
                .getApiService(ApiService.class)
                .getSubjectSellerList(finalParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PageData<FollowSeller>>() {
                    @Override
                    public void onSuccess(PageData<FollowSeller> response) {
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                        // A null body or list keeps COMPLETE and leaves pageNo and sellerList
                        // unchanged.
                        if(response==null||response.getList()==null)
                            return;
                        List<FollowSeller> sellerList1 = response.getList();
                        if(isRefresh){
                            pageNo=1;
                            sellerList.getValue().clear();
                        }else{
                            pageNo++;
                        }
                        sellerList.getValue().addAll(sellerList1);
                        sellerList.setValue(sellerList.getValue());
                        // A page with fewer than 10 sellers is treated as the last one and
                        // disables load-more; a full page enables it.
                        if(sellerList1.size()<10)
                            refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_DISABLE);
                        else
                            refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_ENABLE);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        super.onFail(throwable);
                        // Failure sets only COMPLETE, so pageNo is unchanged and a retried
                        // load-more requests the same page.
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                    }
                });
    }
}
