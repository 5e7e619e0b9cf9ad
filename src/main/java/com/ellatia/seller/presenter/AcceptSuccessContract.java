/*
 * Pairs a presenter that fetches chat user info for a subject and the remaining bid count with a
 * view that opens the chat or shows the remaining-times dialog.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.ChatUser;
import com.ellatia.common.model.RedirectResult;

public interface AcceptSuccessContract {

    interface Presenter extends IPresenter<View> {
        //获取用户聊天信息
        void getChatUserInfo(String subjectId);

        //获取剩余次数
        void getTimesLeft();
    }

    interface View extends IView {
        void gotoChat(ChatUser chatUser);

        void showTimesLeftDialog(RedirectResult.Redirect redirect);

    }
}
