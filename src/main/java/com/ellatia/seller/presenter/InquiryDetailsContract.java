package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.InquiryDetailsResponse;
import com.ellatia.common.model.WeChatInfo;

/**
 * Contract for the inquiry detail screen: detail loading, reply, translation and the WeChat
 * dialog.
 */
public interface InquiryDetailsContract {
    interface View extends IView {
        void showInquiryDesc(InquiryDetailsResponse response);

        /**
         * Receives the raw reply response. Its type is not fixed by the contract.
         */
        void showReply(Object response);

        void showTranslate(String translate);
        void showWechatDialog(WeChatInfo weChatInfo);

        void dismissProgressDialog();

        void showProgressDialog();

        void showProgressDialog(String message);

        void showProgressDialog(String title, String message, boolean cancelable);

        void showProgressDialog(String message, boolean cancelable);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * isBuyer is sent to the server as given.
         */
        void getInquiryDesc(String inquiryId, String isBuyer);

        void reply(String inquiryNo, String sellerReply, String replyFile);

        void automaticTranslation(String source, String lan);

        void getWechatImage();
    }
}
