/*
 * Defines the presenter and view roles for quoting on an opportunity. The presenter submits quotes
 * and uploads attachments or images. The view answers with progress dialogs, attachment and
 * picture results, and separate outcomes for success, failure, a completed inquiry and a duplicate
 * quote.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.entity.response.AttachFile;
import com.ellatia.common.model.Picture;
import com.ellatia.common.model.QuoteRequest;

import java.util.List;

public interface AcceptOpportunityContract {

    interface Presenter extends IPresenter<View> {
        //添加报价
        void addQuote(QuoteRequest quoteRequest);

        //上传 AttachFile
        void uploadFiles(List<AttachFile> fileList);

        //上传图片
        void uploadImages(List<String> imagePaths);
    }

    interface View extends IView {
        void showProgressDialog();

        void showProgressDialog(String msg);

        void showProgressDialog(String msg, boolean canBack);


        void showProgressDialog(String title, String msg, boolean canBack);

        void dismissProgressDialog();

        void showAttachFile(List<AttachFile> fileList);

        void showPhotoDialog();

        void chooseImage();

        void quoteSuccess();

        void quoteFailed();

        /**
         * The presenter calls this for the subject_completed server code, and calls
         * showQuotedError for bid_exists.
         */
        void showCompleteTips();

        void showQuotedError();


        void uploadImageSuccess(List<Picture> pictureList);
    }
}
