/*
 * Declares the contract for a shop contact screen. The presenter loads and modifies the shop's
 * contact details. The view shows the loaded contact or reacts to a successful change.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.ShopDetailInfoResponse;

public interface EnStoreDataContactContract {

    interface View extends IView {
        void showInitShopDetail(ShopDetailInfoResponse.ShopContact shopContact);

        void showModify();
    }


    interface Presenter extends IPresenter<View> {
        void initShopDetail();

        void modifyForeignShopInfo(ShopDetailInfoResponse.ShopContact foreignShopInfo);
    }
}
