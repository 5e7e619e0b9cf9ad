/*
 * The recall listener is added to RongCoreEventDispatcher in onCreate and removed in onDestroy.
 * Subclasses set mCurrentMessage, and the recall check compares message ids against it.
 */
package com.valratra.im.uikit.internal.preview;

import android.os.Bundle;

import com.valratra.im.uikit.base.BaseActivity;
import com.valratra.im.uikit.internal.core.dispatcher.RongCoreEventDispatcher;
import com.valratra.im.uikit.internal.interfaces.IRongCoreEventListener;

import io.rong.imlib.model.Message;
import io.rong.message.RecallNotificationMessage;

/**
 * A page that shows one message (mCurrentMessage) and closes when that message is recalled.
 */
public class BaseRecallActivity extends BaseActivity {
    protected Message mCurrentMessage;

    /**
     * Held in a field so the instance that was added is the same one that is removed.
     */
    private final IRongCoreEventListener mRecallListener = new IRongCoreEventListener() {
        @Override
        public void onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage) {
            // Nothing closes before mCurrentMessage is set, and a match is by message id alone.
            if (mCurrentMessage != null && message != null
                    && message.getMessageId() == mCurrentMessage.getMessageId()) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RongCoreEventDispatcher.getInstance().addObserverDispatcher(mRecallListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RongCoreEventDispatcher.getInstance().removeObserverDispatcher(mRecallListener);
    }
}
