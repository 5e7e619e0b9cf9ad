/*
 * A thin presenter over the shared upload manager singleton. Starting an upload needs the current
 * live course id and the user's auth token from the data repository, while observers, status and
 * stopping are passed straight to the manager. Because the manager is shared, destroy removes
 * every observer and stops every upload, not only those started here.
 */
package com.zalrerex.cloudlivepublish.presenter;

import com.zalrerex.cloudlivepublish.interfaces.IUploadDoc;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.bean.LocalDocInfoBean;

/**
 * 上传文档正执行接口的实现
 */
public class UploadDocPresenterImpl implements IUploadDoc.UploadDocPresenter {

    private UploadLocalDocManager uploadManager;

    public UploadDocPresenterImpl() {
        uploadManager = UploadLocalDocManager.getInstance();
    }

    @Override
    public void destroy() {
        uploadManager.removeAllObserver();
        uploadManager.stopAll();
    }

    @Override
    public boolean isUploadOrCovering() {
        return UploadLocalDocManager.getInstance().isUploading();
    }

    @Override
    public void startUploadAndCover(LocalDocInfoBean localDocInfoBean) {
        // With no current course, the call returns without starting anything.
        if(DataRepository.getLiveCourse() != null) {
            uploadManager.startUpload(DataRepository.getLiveCourse().courseId, DataRepository.getUser().authtoken, localDocInfoBean);
        }
    }

    @Override
    public void stopUploadOrCover(LocalDocInfoBean localDocInfoBean) {
        uploadManager.stopUploadOrCover(localDocInfoBean);
    }

    @Override
    public void addObserver(IUploadDoc.IUploadObserver observer) {
        UploadLocalDocManager.getInstance().addObserver(observer);
    }

    @Override
    public void removeAllObserver() {
        UploadLocalDocManager.getInstance().removeAllObserver();
    }

    @Override
    public void stopAll() {
        UploadLocalDocManager.getInstance().stopAll();
    }
}
