/*
 * Declares the question-and-answer contract: sending a message with its own callback, and
 * receiving QA list updates with a count through a registered listener.
 */
package com.zalrerex.cloudlivepublish.interfaces;

import com.zalrerex.cloudlivepublish.model.bean.QABean;

import java.util.List;

/**
 * 问答类接口
 */

public interface IQA {

    //问答逻辑接口
    interface QAPresenter {
        /**
         * Takes two strings, the message content and a separate data string, plus a per-send
         * callback.
         */
        void sendMessage(String qaContent, String qaDatas, SendMessageCallback callback);

        //设置问答消息更新监听器
        void setUpdateQAListener(UpdateQAListener listener);

        void destroy();
    }

    interface UpdateQAListener {
        /**
         * The count is passed as its own argument next to the list.
         */
        void updateQAList(List<QABean> qas, int count);
    }

    interface SendMessageCallback {
        void onSendMessageSuccess();

        void onSendMessageFail(int errorCode, String msg);
    }

}
