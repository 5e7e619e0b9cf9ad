/*
 * Contract between the store-manager info screen and its presenter. The presenter loads and posts
 * that info and accepts picture paths to upload. The view gets one callback per outcome, and
 * getFailed is shared by load and post failures.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.Picture;
import com.ellatia.common.model.PostStoreMessageRequest;
import com.ellatia.common.model.getStoreMessageRequest;
import com.ellatia.common.model.getStoreMessageResponse;

import java.util.List;

public interface StoreDataMessageContract {

    interface View extends IView {
        /**
         * StoreDataMessagePresenter passes the throwable's message here, which may be null.
         */
        void getFailed(String msg);

        void getMessageSuccess(getStoreMessageResponse response);

        void postMessageSuccess();

        void uploadImageSuccess(List<Picture> response);
    }

    interface Presenter extends IPresenter<View> {

        void getStoreMessage(getStoreMessageRequest request);

        void PostStoreMessage(PostStoreMessageRequest request);

        void uploadPictures(List<String> list);
    }
}
