/*
 * Loads the top-level system categories, and the child categories of one selected category, for a
 * category screen. requestSysCateList chains into requestSubCateList for the first top-level
 * entry, so the sub list is filled before the screen picks one. Later calls to requestSubCateList
 * replace that sub list for another ID.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.Category;
import com.ellatia.common.entity.response.SysCategory;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainCategoryViewModel extends ViewModel {

    public MutableLiveData<List<SysCategory>> categoryList = new MutableLiveData<>(new ArrayList<>());

    public MutableLiveData<List<Category>> subCateList = new MutableLiveData<>(new ArrayList<>());

    /**
     * 系统分类
     */
    public void requestSysCateList() {
        Map<String, Object> reqParams = new HashMap<>();
        // Only level 1 is requested here; children come from requestSubCateList.
        reqParams.put("level", 1);
        Map<String, Object> params = ParamsManager.composeParams("mtop.cat.sysCates", reqParams);

        HttpClientManager.getInstance().getApiService(ApiService.class).getCategoryList(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<SysCategory>>() {
                    @Override
                    public void onSuccess(List<SysCategory> list) {
                        // A null list leaves both LiveData values unchanged; an empty list is
                        // stored but starts no child request.
                        if (list != null) {
                            categoryList.setValue(list);

                            if (list.size() > 0) {
                                // getV() of the first entry is sent as the parent ID; for example,
                                // for a list [A, B] the children of A are loaded.
                                String categoryId = list.get(0).getV();
                                requestSubCateList(categoryId);
                            }
                        }
                    }
                });
    }

    /**
     * 查询子节点
     * @param categoryId 分类ID
     */
    public void requestSubCateList(String categoryId) {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("id", categoryId);
        Map<String, Object> params = ParamsManager.composeParams("mtop.cat.subSysCates", reqParams);

        // Each response replaces subCateList whole; if two requests overlap, the one answered last
        // wins, whichever ID was chosen last.
        HttpClientManager.getInstance().getApiService(ApiService.class).getSubCategoryList(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<Category>>() {
                    @Override
                    public void onSuccess(List<Category> list) {
                        // A null list keeps the previous children shown.
                        if (list != null) {
                            subCateList.setValue(list);
                        }
                    }
                });
    }

}
