/*
 * Declares document upload: a presenter starts or stops upload for a LocalDocInfoBean. Observers
 * added to it are told of each change to a document's upload state.
 */
package com.zalrerex.cloudlivepublish.interfaces;

import com.zalrerex.cloudlivepublish.model.bean.LocalDocInfoBean;

public interface IUploadDoc {

    /**
     * 上传文档
     */
    interface UploadDocPresenter {

        void startUploadAndCover(LocalDocInfoBean docInfoBean);

        void stopAll();

        /**
         * Stops a single document, while stopAll stops every upload.
         */
        void stopUploadOrCover(LocalDocInfoBean docInfoBean);

        boolean isUploadOrCovering();

        /**
         * Observers are added one at a time, but there is no call to remove a single one;
         * removeAllObserver clears them all.
         */
        void addObserver(IUploadObserver observer);

        void removeAllObserver();

        void destroy();
    }

    /**
     * 上传文档状态观察者
     */
    interface IUploadObserver {
        /**
         * Receives the changed LocalDocInfoBean itself, so observers read its state from the bean.
         */
        void onUploadInfoChange(LocalDocInfoBean docInfoBean);
    }
}
