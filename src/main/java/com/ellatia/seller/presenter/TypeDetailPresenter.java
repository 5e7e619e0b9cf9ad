/*
 * Presenter for the type detail screen, holding paging state and an ApiService proxy.
 * updateProductStatus picks the request name from the ProductAction. UP and TO_PUBLIC share one
 * name, while DOWN, SET_MAIN, CANCEL_MAIN, TO_PRIVATE and DELETE each have their own, and the
 * product id is the only parameter placed in the map.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.ProductAction;
import com.ellatia.common.model.TypeProduct;

import java.util.HashMap;
import java.util.Map;

public class TypeDetailPresenter extends BasePresenter<TypeDetailContract.View> implements TypeDetailContract.Presenter {

    /**
     * Paging starts at page 1, with 10 items per page.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    private ApiService mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);

    @Override
    public void loadProductListByType(String type, String status, boolean isLoadMore) {

    }

    @Override
    public void getProductCapacity(TypeProduct product, ProductAction action) {

    }

    @Override
    public void updateProductStatus(String id, ProductAction action) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // A null action throws NullPointerException at the switch; any enum value not listed
        // matches no case and composes nothing.
        switch (action) {
            case DOWN:
                ParamsManager.composeParams("mtop.shop.prod.tounshelve", map);
                break;
            // UP has no body of its own and falls through to TO_PUBLIC, so both actions use the
            // same request name.
            case UP:
            case TO_PUBLIC:
                ParamsManager.composeParams("mtop.shop.prod.topublic", map);
                break;
            case SET_MAIN:
                ParamsManager.composeParams("mtop.shop.toMainProd", map);
                break;
            case CANCEL_MAIN:
                ParamsManager.composeParams("mtop.shop.cancelMainProd", map);
                break;
            case TO_PRIVATE:
                ParamsManager.composeParams("mtop.shop.prod.toprotected", map);
                break;
            case DELETE:
                ParamsManager.composeParams("mtop.shop.prod.toinvisible", map);
                break;
        }
    }

    @Override
    public void promoteProduct(TypeProduct product) {

    }
}
