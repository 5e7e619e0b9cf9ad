/*
 * Resends failed messages whose error code counts as retryable, one at a time, on a dedicated
 * background thread. Pending messages are held in a map keyed by message id and an id queue. Every
 * change to them and every resend attempt is posted to one Handler, so they run serially in
 * posting order. A CONNECTED status from the dispatcher starts the loop and SIGN_OUT clears
 * everything. Each attempt waits TIME_DELAY, peeks the queue head and resends it; the result
 * either removes the head or leaves it for another try. The loop ends when the queue empties or
 * the client is not connected, and mIsProcessing keeps a second loop from starting.
 */
package com.valratra.im.uikit.internal.resend;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.valratra.im.uikit.internal.core.callback.IResultCallback;
import com.valratra.im.uikit.internal.core.dispatcher.MessageEventDispatcher;
import com.valratra.im.uikit.internal.core.dispatcher.RongCoreEventDispatcher;
import com.valratra.im.uikit.internal.utils.MessageUtil;

import io.rong.common.RLog;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Message;

import java.util.Hashtable;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 对发送失败且错误码可重发的消息进行重发
 * 可重发的错误码见 {@link #isResendErrorCode(IRongCoreEnum.CoreErrorCode)}
 * <p>
 * 连接成功后开始重发，每次重发前延时一段时间；退出登录后清空所有待重发的消息
 */
public class MessageResendManager implements IResultCallback<IRongCoreListener.ConnectionStatusListener.ConnectionStatus> {
    private static final String TAG = "MessageResendManager";
    /**
     * Delay in milliseconds before every attempt. It also spaces out the repeated retries of a
     * message that keeps failing with a retryable code.
     */
    private static final int TIME_DELAY = 300;
    private static final String HANDLER_THREAD_NAME = "MESSAGE_RESEND_WORK";
    /**
     * Bound to the dedicated HandlerThread. Adds, removals, loop starts and attempts are all
     * posted here, so they never interleave with each other.
     */
    private final Handler mResendHandler;
    /**
     * Message ids in resend order. The head is the message being retried; it leaves the queue only
     * on success, cancel or a non-retryable error.
     */
    private final ConcurrentLinkedQueue<Integer> mMessageQueue;
    /**
     * Messages keyed by id, also used for the duplicate check. needResend reads it from the
     * caller's thread, and Hashtable methods are synchronized.
     */
    private final Hashtable<Integer, Message> mMessageMap;
    /**
     * Set once a loop is started and cleared when the queue is found empty, the client is not
     * connected, or on sign-out.
     */
    private volatile boolean mIsProcessing = false;

    private MessageResendManager() {
        mMessageMap = new Hashtable<>();
        mMessageQueue = new ConcurrentLinkedQueue<>();
        HandlerThread mHandlerThread = new HandlerThread(HANDLER_THREAD_NAME);
        // The looper exists only after start(), so the Handler below can be built from it.
        mHandlerThread.start();
        mResendHandler = new Handler(mHandlerThread.getLooper());
        // Registers the singleton, so connection changes arrive at onResult and drive starting and
        // clearing.
        RongCoreEventDispatcher.getInstance().addConnectionStatusListener(this);
    }

    @Override
    public void onResult(IRongCoreListener.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // 当前连接状态
        if (IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED.equals(connectionStatus)) {
            // beginResend itself ignores this call when the queue is empty or a loop is already
            // running.
            MessageResendManager.getInstance().beginResend();
        } else if (IRongCoreListener.ConnectionStatusListener.ConnectionStatus.SIGN_OUT.equals(connectionStatus)) {
            MessageResendManager.getInstance().removeAllResendMessage();
        }
    }

    public static MessageResendManager getInstance() {
        // The holder class is initialised on the first call. The JVM runs the constructor once,
        // starting the thread and registering the listener.
        return ResendManagerHolder.INSTANCE;
    }

    /**
     * 添加重发消息，错误码可重发且尚未添加过时加入队列并开始重发
     *
     * @param message  发送失败的消息
     * @param code     错误码
     * @param callback 处理完成的回调
     */
    public void addResendMessage(Message message, IRongCoreEnum.CoreErrorCode code, IAddResendMessageCallBack callback) {
        // Runs on the resend thread, so the duplicate check and the insert cannot interleave with
        // a removal or an attempt.
        mResendHandler.post(() -> {
            if (code == null) {
                return;
            }
            // 已经被存储了
            boolean containsKey = mMessageMap.containsKey(message.getMessageId());
            if (isResendErrorCode(code) && !containsKey) {
                    RLog.d(TAG, "addResendMessage : " + "id = " + message.getMessageId());
                    if (mMessageQueue != null) {
                        mMessageMap.put(message.getMessageId(), message);
                        mMessageQueue.add(message.getMessageId());
                        // beginResend only posts a task. The loop starts after this runnable
                        // returns, so the status change and the callback below happen first.
                        beginResend();
                        message.setSentStatus(Message.SentStatus.SENDING);
                    }
            }
            // Runs on the resend thread for every non-null code, queued or not. The message's
            // status is SENDING only if it was queued here.
            callback.onComplete(message, code);
        });
    }

    /**
     * 移除重发消息
     *
     * @param messageId messageId
     */
    public void removeResendMessage(int messageId) {
        mResendHandler.post(() -> {
            mMessageMap.remove(messageId);
            // The int is boxed, so the id is removed by value and not by position.
            mMessageQueue.remove(messageId);
        });
    }


    /**
     * 移除所有待重发的消息
     */
    public void removeAllResendMessage() {
        mResendHandler.post(() -> {
            mMessageMap.clear();
            mMessageQueue.clear();
            // A delayed attempt already posted will then peek an empty queue and stop.
            mIsProcessing = false;
        });
    }

    /**
     * 是否需要对 messageId 进行重发操作
     *
     * @param messageId 消息 id
     */
    public boolean needResend(int messageId) {
        if (mMessageMap == null) {
            return false;
        }
        return mMessageMap.containsKey(messageId);
    }

    /**
     * 开始处理需要重发的消息队列，已在处理中时不重复开始
     */
    private void beginResend() {
        // The checks run inside the task, so they see the state left by add and remove tasks
        // posted earlier.
        mResendHandler.post(() -> {
            if (mMessageMap == null || mMessageMap.size() == 0) {
                RLog.i(TAG, "beginResend onChanged no message need resend");
                mIsProcessing = false;
                return;
            }
            // CONNECTED and addResendMessage can both call this. Only the first call starts a
            // loop; later ones return here.
            if (mIsProcessing) {
                RLog.i(TAG, "beginResend ConnectionStatus is resending");
                return;
            }
            mIsProcessing = true;
            loopResendMessage();
        });
    }

    private void loopResendMessage() {
        mResendHandler.postDelayed(this::loopResendMessageRunnable, TIME_DELAY);
    }

    /**
     * 可以触发重发的错误码
     *
     * @param messageErrorCode 错误码
     * @return 是否可以重发
     */
    public boolean isResendErrorCode(IRongCoreEnum.CoreErrorCode messageErrorCode) {
        // Codes are compared by numeric value. These four network and upload codes are retryable;
        // every other code is final.
        int errorCodeValue = messageErrorCode.getValue();
        return errorCodeValue == IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID.getValue()
                || errorCodeValue == IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE.getValue()
                || errorCodeValue == IRongCoreEnum.CoreErrorCode.RC_MSG_RESP_TIMEOUT.getValue()
                || errorCodeValue == IRongCoreEnum.CoreErrorCode.RC_FILE_UPLOAD_FAILED.getValue();
    }

    /**
     * 重发队首的消息，未连接时停止处理
     * 1. 成功或取消：移除缓存消息，继续循环发送
     * 2. 失败且可以重发：保留在队首，继续循环发送
     * 3. 其他失败：移除缓存消息，继续循环发送
     */
    private void loopResendMessageRunnable() {
        // peek, not poll: the id stays at the head until a result callback removes it.
        Integer messageId = mMessageQueue.peek();
        RLog.d(TAG, "beginResend: " + "messageId = " + messageId);
        if (messageId == null) {
            mIsProcessing = false;
            return;
        }

        RongCoreClient coreClient = RongCoreClient.getInstance();
        // The live status is read from the client. If it is not connected the loop stops here, and
        // the next CONNECTED event restarts it.
        if (coreClient.getCurrentConnectionStatus() == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            // Results may arrive on another thread. removeResendMessage posts at once and
            // loopResendMessage posts with the delay, so the next peek already sees the removal.
            performResendMessage(mMessageMap.get(messageId), new MessageReSendCallback() {
                @Override
                public void onCancel(Message message) {
                    removeResendMessage(messageId);
                    loopResendMessage();
                }

                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    RLog.i(TAG, "resendMessage success messageId = " + message.getMessageId());
                    removeResendMessage(messageId);
                    loopResendMessage();
                }

                @Override
                public void onError(Message message, IRongCoreEnum.CoreErrorCode errorCode) {
                    RLog.i(TAG, "resendMessage success messageId = " + message.getMessageId());
                    // A retryable code leaves the id at the head. It is tried again after the
                    // delay for as long as the client stays connected.
                    if (!isResendErrorCode(errorCode)) {
                        removeResendMessage(messageId);
                    }
                    loopResendMessage();
                }
            });
        } else {
            mIsProcessing = false;
        }
    }

    /**
     * 重发单条消息
     *
     * @param message  待重发的消息
     * @param callback 发送回调
     */
    private void performResendMessage(Message message, MessageReSendCallback callback) {
        if (message == null) {
            RLog.i(TAG, "resendMessage: Message is Null");
            return;
        }
        if (TextUtils.isEmpty(message.getTargetId()) || message.getContent() == null) {
            RLog.e(TAG, "targetId or messageContent is Null");
            // A message that cannot be sent is dropped and the loop continues with the next one.
            removeResendMessage(message.getMessageId());
            loopResendMessage();
            return;
        }
        // Media messages take the media send path; all others use the plain send. Both report
        // through the same callback.
        if (MessageUtil.isSendMediaMessage(message)) {
            sendMediaMessage(message, callback);
        } else {
            MessageEventDispatcher.getInstance().sendMessage(message, callback);
        }
    }

    /**
     * 重发多媒体格式的消息
     *
     * @param message 媒体消息
     */
    private void sendMediaMessage(Message message, MessageReSendCallback callback) {
        // Adapts the media callback: a cancel maps to onCancel, success and error pass through,
        // and progress and attach are ignored.
        MessageEventDispatcher.getInstance().sendMediaMessage(message, new IRongCoreCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message message, int progress) {

            }

            @Override
            public void onCanceled(Message message) {
                callback.onCancel(message);
            }

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                callback.onSuccess(message);
            }

            @Override
            public void onError(Message message, IRongCoreEnum.CoreErrorCode coreErrorCode) {
                callback.onError(message, coreErrorCode);
            }
        });
    }

    private static class ResendManagerHolder {
        private static MessageResendManager INSTANCE = new MessageResendManager();
    }

    /**
     * 在发送消息回调的基础上增加取消回调
     */
    private interface MessageReSendCallback extends IRongCoreCallback.ISendMessageCallback {
        /**
         * Adds a cancel result so a cancelled media send removes its message and continues the
         * loop.
         */
        void onCancel(Message message);
    }

    // 添加重发消息后的结果回调
    public interface IAddResendMessageCallBack {
        /**
         * Receives the message and the original error code after addResendMessage has decided
         * whether to queue it.
         */
        void onComplete(Message message, IRongCoreEnum.CoreErrorCode code);
    }
}
