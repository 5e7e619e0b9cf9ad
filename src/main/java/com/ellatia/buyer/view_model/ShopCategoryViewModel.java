/*
 * Shows a shop's categories and the products in the selected category. requestInquiryList loads
 * the category list, selects the first category by writing its id into shopProductRequest, and
 * then refreshes the product list. requestProductList pages products for the shop and category
 * held in shopProductRequest, replacing them on refresh and appending on load-more. The shop id in
 * shopProductRequest must be set before products can load, because without it requestProductList
 * sends nothing.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.common.entity.request.ShopProductRequest;
import com.ellatia.common.entity.response.PageData;
import com.ellatia.common.entity.response.Product;
import com.ellatia.common.entity.response.RecommendProductResponse;
import com.ellatia.common.entity.response.ShopCategory;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCategoryViewModel extends ViewModel {

    /**
     * Last page loaded; a refresh resets it to 1 on success, and a load-more moves it on by one.
     */
    private int pageNo = 1;

    /**
     * 商铺分类列表
     */
    public MutableLiveData<List<ShopCategory>> categoryList = new MutableLiveData<>(null);

    /**
     * Shared request state: the caller supplies the shop id, and requestInquiryList fills in the
     * category id.
     */
    public MutableLiveData<ShopProductRequest> shopProductRequest = new MutableLiveData<>(new ShopProductRequest());

    /**
     * 商品列表
     */
    public MutableLiveData<List<Product>> productList = new MutableLiveData<>(new ArrayList<>());

    /**
     * 刷新状态
     */
    public MutableLiveData<RefreshLayoutState> refreshLayoutState = new MutableLiveData<>(RefreshLayoutState.NOTHING);

    /**
     * 获取商铺分类列表，并加载第一个分类的商品
     */
    public void requestInquiryList(String sid) {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("sid", sid);

        Map<String, Object> params = ParamsManager.composeParams("mtop.search.app.product.inshop.cateList", mapParams);
        HttpClientManager.getInstance().getApiService(ApiService.class).getShopCategoryList(params)
                .subscribeOn(Schedulers.io()) //在请求网络(子线程)时指定
                .observeOn(AndroidSchedulers.mainThread()) //在响应请求返回结果(主线程)时指定
                .subscribe(new BaseSubscriber<PageData<ShopCategory>>() {

                    @Override
                    public void onSuccess(PageData<ShopCategory> data) {
                        // A null reply or a null list leaves both the categories and the products
                        // untouched.
                        if (data == null || data.getList() == null) {
                            return;
                        }

                        List<ShopCategory> list = data.getList();
                        categoryList.setValue(list);

                        // Only the first category is chosen automatically. An empty list, or a
                        // null first entry, publishes the categories without loading any products.
                        if (list.size() > 0 && list.get(0) != null) {
                            shopProductRequest.getValue().setCatId(list.get(0).getSysCateId());
                            requestProductList(true);
                        }
                    }
                });
    }

    public void requestProductList(boolean isRefresh) {
        // Both guards return before any request is made and without touching refreshLayoutState,
        // so a refresh indicator started by the UI is not stopped here.
        if (shopProductRequest.getValue() == null) {
            return;
        }

        if (StrUtils.isEmpty(shopProductRequest.getValue().getShopId())) {
            return;
        }

        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("shopId", shopProductRequest.getValue().getShopId());
        // The category id is sent as it stands, so if none has been chosen yet it goes out unset.
        mapParams.put("catId", shopProductRequest.getValue().getCatId());

        if (!isRefresh) {
            // Load-more advances pageNo before sending and steps it back on failure; refresh
            // sends page 1 and resets pageNo only on success.
            pageNo++;
        }

        // Example: after a refresh pageNo is 1, and load-mores send 2 and then 3; a failed page 3
        // sets pageNo back to 2.
        mapParams.put("pageNo", isRefresh ? 1 : pageNo);
        mapParams.put("pageSize", 10);

        Map<String, Object> params = ParamsManager.composeParams("mtop.search.app.product.inshop.buyer.search", mapParams);
        HttpClientManager.getInstance().getApiService(ApiService.class).getShopProductList(params)
                .subscribeOn(Schedulers.io()) //在请求网络(子线程)时指定
                .observeOn(AndroidSchedulers.mainThread()) //在响应请求返回结果(主线程)时指定
                .subscribe(new BaseSubscriber<RecommendProductResponse>() {

                    @Override
                    public void onSuccess(RecommendProductResponse response) {
                        // COMPLETE is set first, so the indicator stops even when the reply has no
                        // product list; in that case pageNo keeps whatever value the load-more
                        // gave it.
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                        if (response == null || response.getProducts() == null) {
                            return;
                        }

                        List<Product> temp = response.getProducts();
                        if (isRefresh) {
                            pageNo = 1;
                            // Products from the previous category are cleared only when the
                            // refresh for the new category succeeds, so a failure keeps the old
                            // rows.
                            productList.getValue().clear();
                        }

                        productList.getValue().addAll(temp);
                        // Re-setting the same instance is what notifies observers after the
                        // in-place addAll.
                        productList.setValue(productList.getValue());

                        // A page shorter than the 10 requested rows turns load-more off; a full
                        // page of 10 keeps it on.
                        if (temp.size() < 10) {//加载更多
                            refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_DISABLE);
                        } else {
                            refreshLayoutState.setValue(RefreshLayoutState.LOAD_MORE_ENABLE);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // Only a load-more advanced pageNo, so only a load-more needs to undo that
                        // step.
                        if (!isRefresh) {
                            pageNo--;
                        }
                        refreshLayoutState.setValue(RefreshLayoutState.COMPLETE);
                    }
                });
    }


}
