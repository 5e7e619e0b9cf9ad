package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.ProductCount;

/**
 * Contract between the foreign trade product screen and its presenter.
 */
public interface ForeignTradeProductContract {
    interface View extends IView {
        void switchFragment(int position);
        void showProductCount(ProductCount productCount);
        /**
         * Receives the needComplete value from the server, or 1 when the check request fails.
         */
        void checkResult(int needComplete);
    }

    interface Presenter extends IPresenter<View> {
        void getProductCount();
        void checkBeforeAddProduct();
    }
}
