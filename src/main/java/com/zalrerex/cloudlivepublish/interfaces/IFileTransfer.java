/*
 * Declares file transfer contracts: uploading images from local paths and loading a document's
 * resources. Both report progress as an int, failure as a message with no code, and a typed result
 * on success.
 */
package com.zalrerex.cloudlivepublish.interfaces;

import com.zalrerex.cloudlivepublish.model.bean.DocDetailBean;
import com.zalrerex.cloudlivepublish.model.bean.UploadDocDataBean;

import java.util.List;

public interface IFileTransfer {

    interface UpdateImageCallback {

      void onUploadImageProgress(int progress);

      void onUploadImageFail(String errMsg);

      /**
       * One upload call yields a list of UploadDocDataBean on success, taken from the list of
       * paths passed to uploadImages.
       */
      void onUploadImageSuccess(List<UploadDocDataBean> uploadDocDataBeans);
    }

    interface LoadDocDataCallback {

      void onLoadDocDataProgress(int progress);

      void onLoadDocDataFail(String errMsg);

      void onLoadDocDataSuccess(DocDetailBean docDetailBean);
    }

    interface Presenter {

      void uploadImages(List<String> paths, UpdateImageCallback callback);

      /**
       * Takes a DocDetailBean in and delivers a DocDetailBean back through onLoadDocDataSuccess
       * once loading is done.
       */
      void loadDocRes(DocDetailBean docDetailBean, LoadDocDataCallback callback);
    }
}
