/*
 * Serves the document screens: it lists the documents of the current live course, loads one
 * document's detail, and lists the picture folders on the device. Remote calls go through a
 * DocumentModel and need the stored user's auth token. The course is DataRepository's live course,
 * which CoursePresenterImpl.checkAllowedToLive sets once a course is allowed to go live. The
 * Context is kept for DevicePictureManager.
 */
package com.zalrerex.cloudlivepublish.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.interfaces.IDocument;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.DevicePictureManager;
import com.zalrerex.cloudlivepublish.model.DocumentModel;
import com.zalrerex.cloudlivepublish.model.bean.CourseBean;
import com.zalrerex.cloudlivepublish.model.bean.DevicePictureBucket;
import com.zalrerex.cloudlivepublish.model.bean.DocDataBean;
import com.zalrerex.cloudlivepublish.model.bean.DocDetailBean;
import com.zalrerex.cloudlivepublish.model.bean.UserBean;
import com.zalrerex.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DocumentPresenterImpl implements IDocument.DocumentPresenter {
    /**
     * The log tag is the fully qualified class name.
     */
    static String logTag = DocumentPresenterImpl.class.getName();
    private DocumentModel documentModel;
    private Context context;

    public DocumentPresenterImpl(Context context) {
        this.context = context;
        documentModel = new DocumentModel();
    }

    @Override
    public void destroy() {
        // destroy acts on DevicePictureManager through its static method; documentModel is not
        // touched here.
        DevicePictureManager.destroy();
    }

    @Override
    public void getDocumentList(final IDocument.GetDocumentListCallback getDocumentListCallback) {
        UserBean user = DataRepository.getUser();
        CourseBean courseBean = DataRepository.getLiveCourse();
        // Returns without calling back when there is no user, no token or no live course, so the
        // list is never requested before checkAllowedToLive succeeds.
        if (user == null || TextUtils.isEmpty(user.authtoken) || courseBean == null) return;

        String courseId = courseBean.courseId;
        documentModel.loadOfficeDocumentList(courseId, new DocumentModel.LoadDocumentListCallback() {
            @Override
            public void onDataNotAvailable() {
                if (getDocumentListCallback == null) return;
                LogUtils.d(logTag, "document data not available");
                // Both a no-data result and a failed load hand null to the callback, while a
                // successful load hands a new ArrayList even when it is empty, so callers can tell
                // an empty list from unavailable data.
                getDocumentListCallback.onGetDocuments(null);
            }

            @Override
            public void onDataLoaded(List<DocDataBean> docDataBeans) {
                if (getDocumentListCallback == null) return;
                ArrayList<DocDataBean> docDataBeanList = new ArrayList<>(docDataBeans);

                getDocumentListCallback.onGetDocuments(docDataBeanList);
            }

            @Override
            public void onDataLoadFail(int code, String msg) {
                if (getDocumentListCallback == null) return;
                LogUtils.d(logTag, msg);
                getDocumentListCallback.onGetDocuments(null);
            }
        });
    }

    @Override
    public void loadDocument(DocDataBean docDataBean, final IDocument.LoadDocumentDetailCallback loadDocumentDetailCallback) {
        UserBean user = DataRepository.getUser();
        // A null docDataBean is refused with the same -10004 code and user message as a missing
        // user.
        if(user == null || TextUtils.isEmpty(user.authtoken) || docDataBean == null){
            if(loadDocumentDetailCallback != null){
                loadDocumentDetailCallback.onLoadDocumentDetailFail(-10004, "获取不到用户信息");
            }
            return;
        }
        // Only the document id is sent, and the detail bean from the model is passed through as
        // is.
        documentModel.loadDocument(docDataBean.id, new DocumentModel.LoadDocumentCallback() {
            @Override
            public void onDataLoaded(DocDetailBean docDetailBean) {
                if (loadDocumentDetailCallback == null) return;
                loadDocumentDetailCallback.onLoadDocumentDetailSuccess(docDetailBean);
            }

            @Override
            public void onDataLoadFail(int code, String msg) {
                if (loadDocumentDetailCallback == null) return;
                loadDocumentDetailCallback.onLoadDocumentDetailFail(code, msg);
            }
        });
    }

    @Override
    public void getPictureBucketList(final IDocument.GetDevicePictureBucketsCallback callback) {
        /** 获取设备的图片目录列表 */
        DevicePictureManager.getPictureBuckets(context, true, new DevicePictureManager.LoadResultCallback() {
            @Override
            public void onLoadResult(List<DevicePictureBucket> buckets) {
                callback.onGetDevicePictureBuckets(buckets);
            }
        });
    }

}
