/*
 * Drives a paged product list and the actions on each product. requestData loads pages by status
 * into the view and, on refresh, publishes the product counts on the LiveDataBus.
 * updateProductStatus maps a ProductAction to a remote method and, on success, posts a
 * product-changed event on the bus. getProductCapacity fetches capacity and passes it back with
 * the caller's arguments. All requests run on the IO scheduler and reach the view on the main
 * thread; mPageNo holds the server's last reported current page.
 */
package com.ellatia.seller.presenter;

import android.text.TextUtils;

import com.ellatia.base.entity.Result;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.feature.http.exception.ApiException;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.MyProdNumVO;
import com.ellatia.common.model.Page;
import com.ellatia.common.model.ProductAction;
import com.ellatia.common.model.ProductCapacityResponse;
import com.ellatia.common.model.ProductChangedEvent;
import com.ellatia.common.model.ProductList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ForeginTradeProductListPresenter extends BasePresenter<ForeginTradeProductListContract.View> implements ForeginTradeProductListContract.Presenter {

    /**
     * Starts at 0, so a load-more before any refresh asks for page 1. After that it holds the
     * server-reported current page.
     */
    private int mPageNo = 0;
    private int mPageSize = 10;

    private ApiService mApiService;

    public ForeginTradeProductListPresenter() {
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    }


    @Override
    public void requestData(boolean isRefresh, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        // Example: once the server has reported page 2, a load-more asks for page 3 and a refresh
        // asks for page 1.
        params.put("pageNum", isRefresh ? 1 : mPageNo + 1);
        params.put("pageSize", mPageSize);
        Map<String, Object> serviceParams = ParamsManager.composeParams("mtop.shop.prod.myprod", params);
        mApiService.getForeignTradeProductList(serviceParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ProductList>() {
                    @Override
                    public void onSuccess(ProductList productlist) {
                        if (mView == null) return;
                        if (isRefresh) {

                            // Product counts are posted under this key only on refresh, and only
                            // when the response includes them.
                            MyProdNumVO myProdNumVO = productlist.getMyProdNumVO();
                            if (myProdNumVO != null) {
                                LiveDataBus.get().with("shwo_my_prod_num_vo").post(myProdNumVO);
                            }
                            if (mView != null) {
                                // On refresh the list is replaced first, then the empty view is
                                // shown if the list is null or empty.
                                mView.replaceData(productlist.getList());
                                if (productlist == null ||
                                        productlist.getList() == null ||
                                        productlist.getList().size() == 0) {
                                    mView.showEmptyView();
                                }
                            }
                        } else {
                            if (mView != null) {
                                // A load-more appends the new page to the existing items.
                                mView.addData(productlist.getList());
                            }
                        }
                        if (mView != null) {
                            mView.showChecked();
                        }
                        Page page = productlist.getPage();
                        // mPageNo follows the server's current page rather than a local increment.
                        mPageNo = page.getCurrentPage();
                        mView.setHasMoreItems(page.getCurrentPage() >= page.getTotalPage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        mView.onRefreshComplete();
                        // A failed refresh shows the empty view; a failed load-more keeps the
                        // items already shown.
                        if (isRefresh) {
                            mView.showEmptyView();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null) {
                            mView.onRefreshComplete();
                        }
                    }
                });
    }

    @Override
    public void updateProductStatus(String id, ProductAction action) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        Map<String, Object> serviceParams;
        // UP and TO_PUBLIC share one remote method; each of the other listed actions has its own
        // method name.
        switch (action) {
            case UP:
            case TO_PUBLIC:
                serviceParams = ParamsManager.composeParams("mtop.shop.prod.topublic", params);
                break;
            case DOWN:
                serviceParams = ParamsManager.composeParams("mtop.shop.prod.tounshelve", params);
                break;
            case TO_PRIVATE:
                serviceParams = ParamsManager.composeParams("mtop.shop.prod.toprotected", params);
                break;
            case DELETE:
                serviceParams = ParamsManager.composeParams("mtop.shop.prod.toinvisible", params);
                break;
            case SET_MAIN:
                serviceParams = ParamsManager.composeParams("mtop.shop.toMainProd", params);
                break;
            case CANCEL_MAIN:
                serviceParams = ParamsManager.composeParams("mtop.shop.cancelMainProd", params);
                break;
            default:
                // Any other action sends the id map as is, without a method name from
                // ParamsManager.
                serviceParams = params;
                break;
        }


        mApiService.updateProductStatus(serviceParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {

                    @Override
                    public void onSuccess(Object aBoolean) {

                        // Success only posts a ProductChangedEvent on the bus; the view itself is
                        // updated in onComplete.
                        LiveDataBus.get().with("Product_Changed").post(new ProductChangedEvent());
                    }


                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null) {
                            // The view is told which action completed, then the progress dialog is
                            // closed.
                            mView.updateProductStatusSuccess(action);
                            mView.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An ApiException with code "main_prod_limited" opens the limit dialog
                        // with the server's message. Other errors go to the base handling.
                        if (e instanceof ApiException) {
                            Result result = ((ApiException) e).getResult();
                            if (TextUtils.equals("main_prod_limited", result.getCode())) {
                                if (mView != null) mView.showLimitDialog(result.getMessage());
                            } else {
                                super.onError(e);
                            }
                        } else {
                            super.onError(e);
                        }
                        // The progress dialog is dismissed on every error path.
                        if (mView != null) {
                            mView.dismissProgressDialog();
                        }
                    }
                });

    }

    @Override
    public void getProductCapacity(int currentNum, String id, ProductAction action) {
        // The request carries no product-specific parameters; currentNum, id and action are only
        // handed back to the view with the response.
        Map<String, Object> params = new HashMap<>();

        Map<String, Object> serviceParams = ParamsManager.composeParams("mtop.shop.prod.prodCapacity", params, "1.0");


        mApiService.getProductCapacity(serviceParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ProductCapacityResponse>() {

                    @Override
                    public void onSuccess(ProductCapacityResponse aBoolean) {
                        // Nothing is shown when the response is null or the view has detached.
                        if (aBoolean != null && mView != null)
                            mView.showProductCapacity(currentNum, id,action, aBoolean);
                    }
                });
    }
}
