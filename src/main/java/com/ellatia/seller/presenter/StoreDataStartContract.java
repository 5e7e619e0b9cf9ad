/*
 * Contract between the store-opening screen and its presenter. The presenter initializes and
 * updates the store, uploads images with an int type, and opens the store. The view receives each
 * result, with uploadImageSuccess getting the same type back, and controls the progress dialog.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.Picture;
import com.ellatia.common.model.StartShopRequest;

import java.util.List;

public interface StoreDataStartContract {
    interface View extends IView {

        void uploadImageSuccess(List<Picture> response, int type);

        void getStoreInfoSuccess(StartShopRequest response);

        void getStartStoreSuccess();

        void showProgressDialog();

        void dismissProgressDialog();
    }

    interface Presenter extends IPresenter<View> {
        void initStore();
        void updateStore(StartShopRequest request);
        void uploadImages(List<String> list, int type);
        void openStore(StartShopRequest shopRequest);

    }
}
