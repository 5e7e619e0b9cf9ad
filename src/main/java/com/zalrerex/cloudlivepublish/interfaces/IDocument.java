/*
 * Declares the document contracts: listing documents, listing device picture buckets, and loading
 * a document's details. Each request takes its own callback. Only detail loading has a failure
 * path, with an error code and message. The two list callbacks deliver only a result list.
 */
package com.zalrerex.cloudlivepublish.interfaces;

import com.zalrerex.cloudlivepublish.model.bean.DevicePictureBucket;
import com.zalrerex.cloudlivepublish.model.bean.DocDataBean;
import com.zalrerex.cloudlivepublish.model.bean.DocDetailBean;

import java.util.List;

public interface IDocument {

    interface DocumentPresenter {
        /**
         * GetDocumentListCallback has no failure method; only a list of DocDataBean comes back.
         */
        void getDocumentList(GetDocumentListCallback callback);

        void getPictureBucketList(GetDevicePictureBucketsCallback callback);

        /**
         * 加载文档数据
         *
         * @param docDataBean
         * @param callback
         */
        void loadDocument(DocDataBean docDataBean,LoadDocumentDetailCallback callback);

        void destroy();
    }

    interface GetDocumentListCallback {
        void onGetDocuments(List<DocDataBean> dataBeans);
    }

    interface LoadDocumentDetailCallback {
        void onLoadDocumentDetailSuccess(DocDetailBean docDetailBean);
        void onLoadDocumentDetailFail(int errCode, String errMsg);
    }

    /**
     * Like the document list, bucket listing declares no failure callback.
     */
    interface GetDevicePictureBucketsCallback {
        void onGetDevicePictureBuckets(List<DevicePictureBucket> dataBeans);
    }
}
