package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.Picture;
import com.ellatia.common.model.StoreShopDetailInfo;

import java.util.List;

/**
 * Contract for the industrial subject qualification screen: image uploads, shop detail loading and
 * submission.
 */
public interface IndustrialSubjectQualificationContract {

    interface View extends IView {
        /**
         * uploadType is passed back unchanged, so the view can tell which upload slot the pictures
         * belong to.
         */
        void uploadImageSuccess(List<Picture> pictures, int uploadType);
        void submitSuccess();
        void showFactoryInfo(StoreShopDetailInfo shopDetailInfo);

        void dismissProgressDialog();

        void showProgressDialog();

        void showProgressDialog(String message);

        void showProgressDialog(String title, String message, boolean cancelable);

        void showProgressDialog(String message, boolean cancelable);

    }

    interface Presenter extends IPresenter<View> {
        void uploadImages(List<String> paths, int uploadType);

        /**
         * Submits the whole StoreShopDetailInfo as the request parameters.
         */
        void subBeasInfo(StoreShopDetailInfo shopDetailInfo);
        void getFactoryInfo();

    }
}
