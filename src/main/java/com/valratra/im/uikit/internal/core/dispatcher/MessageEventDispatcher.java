/*
 * Wraps the chat SDK's message operations and reports each outcome to every registered
 * IMessageEventListener, then to the caller's callback when one is given. One process-wide
 * instance holds the listener list, and every SDK callback in the class reads it. Sends, media
 * sends, inserts, deletes, recalls, downloads and pauses all follow the same shape: call
 * RongCoreClient or ChannelClient, then in each SDK callback build the matching event object and
 * hand it to all listeners. Failed or cancelled sends pass through filterSentMessage, which can
 * queue the message with MessageResendManager before listeners hear of the error. Downloads for
 * messages without a stored id fall back to a file download keyed by a hash of name and URL, and
 * pausing such a download must rebuild the same key.
 */
package com.valratra.im.uikit.internal.core.dispatcher;

import android.net.Uri;
import android.text.TextUtils;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.internal.core.callback.IResultCallback;
import com.valratra.im.uikit.internal.core.chat.event.MessageDeleteEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageDownloadEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageInsertEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageRecallEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageRefreshEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageSendEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageSendMediaEvent;
import com.valratra.im.uikit.internal.core.context.ContextHolder;
import com.valratra.im.uikit.internal.interfaces.IMessageEventListener;
import com.valratra.im.uikit.internal.picture.tools.RongUtils;
import com.valratra.im.uikit.internal.preview.combineV1.CombineMessageUtils;
import com.valratra.im.uikit.internal.resend.MessageResendManager;
import com.valratra.im.uikit.internal.utils.ExecutorHelper;
import com.valratra.im.uikit.internal.utils.MessageUtil;
import com.valratra.im.uikit.internal.utils.StringUtil;
import com.valratra.im.uikit.internal.utils.ToastUtils;

import io.rong.common.FileUtils;
import io.rong.common.RLog;
import io.rong.imlib.ChannelClient;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SendMessageOption;
import io.rong.message.MediaMessageContent;
import io.rong.message.ReadReceiptMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.SightMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A singleton bridge between UI code and the messaging SDK. Callers go through getInstance() and
 * never construct it, so every listener and every SDK callback shares the one listener list below.
 */
public class MessageEventDispatcher {

    /**
     * A copy-on-write list, so each for-each loop in the SDK callbacks iterates a snapshot. A
     * listener that adds or removes listeners while an event is being delivered causes no
     * ConcurrentModificationException, and the change shows up from the next event on.
     */
    private final List<IMessageEventListener> mMessageEventListener =
            new CopyOnWriteArrayList<>();

    /**
     * Holder idiom: the JVM initialises this nested class once, on the first getInstance() call,
     * so exactly one dispatcher is created lazily without explicit locking.
     */
    private static class SingletonHolder {
        static MessageEventDispatcher sInstance = new MessageEventDispatcher();
    }

    /**
     * Private so that the holder's instance is the only one; other code cannot create a second
     * dispatcher with its own listener list.
     */
    private MessageEventDispatcher() {}

    public static MessageEventDispatcher getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Null is ignored, and a listener that is already present (by equals) is not added twice. Each
     * listener therefore gets one copy of each event no matter how often it registers.
     */
    public void addMessageEventListener(IMessageEventListener eventListener) {
        if (eventListener == null) {
            return;
        }
        if (!mMessageEventListener.contains(eventListener)) {
            mMessageEventListener.add(eventListener);
        }
    }

    /**
     * Null is ignored, and removing a listener that was never added does nothing. Callers should
     * pair this with addMessageEventListener, because the singleton keeps every listener it holds
     * reachable for the life of the process.
     */
    public void removeMessageEventListener(IMessageEventListener eventListener) {
        if (eventListener == null) {
            return;
        }
        mMessageEventListener.remove(eventListener);
    }

    /**
     * Short form that sends with no push content, no push data and a null SendMessageOption. Note
     * that sendMediaMessage's short form passes a fresh SendMessageOption instead of null.
     */
    public void sendMessage(
            final Message message, final IRongCoreCallback.ISendMessageCallback callback) {
        sendMessage(message, null, null, null, callback);
    }

    /**
     * Each SDK callback first notifies all listeners with a MessageSendEvent of the matching kind
     * and then forwards to the caller's callback, which may be null. The one exception is onError,
     * where the listener event goes out through filterSentMessage and so may arrive after the
     * caller's onError.
     */
    public void sendMessage(
            final Message message,
            final String pushContent,
            final String pushData,
            final SendMessageOption option,
            final IRongCoreCallback.ISendMessageCallback callback) {
        RongCoreClient.getInstance()
                .sendMessage(
                        message,
                        pushContent,
                        pushData,
                        option,
                        new IRongCoreCallback.ISendMessageCallback() {
                            // ATTACH fires once the SDK has stored the outgoing message, before
                            // the network result. Listeners hear of it before the caller's
                            // callback does, so a listener-driven list can insert the row first.
                            @Override
                            public void onAttached(Message message) {
                                for (IMessageEventListener messageEventListener :
                                        mMessageEventListener) {
                                    messageEventListener.onSendMessage(
                                            new MessageSendEvent(MessageSendEvent.ATTACH, message));
                                }
                                if (callback != null) {
                                    callback.onAttached(message);
                                }
                            }

                            @Override
                            public void onSuccess(final Message message) {
                                // Runs before the SUCCESS event goes out, so any bookkeeping done
                                // by filterSentMessage has finished before listeners see the
                                // result.
                                filterSentMessage(message, null, null);
                                for (IMessageEventListener messageEventListener :
                                        mMessageEventListener) {
                                    messageEventListener.onSendMessage(
                                            new MessageSendEvent(MessageSendEvent.SUCCESS, message));
                                }

                                if (callback != null) {
                                    callback.onSuccess(message);
                                }
                            }

                            @Override
                            public void onError(
                                    final Message message,
                                    final IRongCoreEnum.CoreErrorCode errorCode) {
                                // The ERROR event is sent from inside the IResultCallback given to
                                // filterSentMessage. That callback runs at once for null content
                                // or a failed sight compression. For persisted or read-receipt
                                // content it runs on the main thread after MessageResendManager
                                // reports back.
                                filterSentMessage(
                                        message,
                                        errorCode,
                                        new IResultCallback<Boolean>() {
                                            @Override
                                            public void onResult() {
                                                for (IMessageEventListener
                                                        messageEventListener :
                                                                mMessageEventListener) {
                                                    messageEventListener.onSendMessage(
                                                            new MessageSendEvent(
                                                                    MessageSendEvent.ERROR,
                                                                    message,
                                                                    errorCode));
                                                }
                                            }
                                        });
                                // The caller's onError runs straight after filterSentMessage
                                // returns and does not wait for the listeners' ERROR event. In the
                                // resend-queue path the caller is therefore told first.
                                if (callback != null) {
                                    callback.onError(message, errorCode);
                                }
                            }
                        });
    }

    /**
     * 发送媒体消息
     *
     * @param message 媒体消息
     * @param callback 发送消息的回调，可为空
     */
    public void sendMediaMessage(
            final Message message, final IRongCoreCallback.ISendMediaMessageCallback callback) {
        // Unlike the plain sendMessage short form, this passes a new SendMessageOption and not
        // null. It leaves pushContent and pushData null.
        sendMediaMessage(
                message, null, null, new SendMessageOption(), callback);
    }

    /**
     * 发送媒体消息
     *
     * @param message 媒体消息
     * @param pushContent 推送内容
     * @param pushData 推送附加数据
     * @param option 发送选项
     * @param callback 发送消息的回调，可为空
     */
    public void sendMediaMessage(
            final Message message,
            final String pushContent,
            final String pushData,
            final SendMessageOption option,
            final IRongCoreCallback.ISendMediaMessageCallback callback) {
        // Mirrors sendMessage, but with MessageSendMediaEvent and the extra progress and cancel
        // phases of an upload. Every phase goes to listeners first and then to the optional
        // callback. Errors again reach listeners only through filterSentMessage's callback.
        RongCoreClient.getInstance()
                .sendMediaMessage(
                        message,
                        pushContent,
                        pushData,
                        option,
                        new IRongCoreCallback.ISendMediaMessageCallback() {

                            // Progress events carry the value reported by the SDK unchanged, so
                            // listeners and callback see the same number.
                            @Override
                            public void onProgress(final Message message, final int progress) {
                                for (IMessageEventListener messageEventListener :
                                        mMessageEventListener) {
                                    messageEventListener.onSendMediaMessage(
                                            new MessageSendMediaEvent(
                                                    MessageSendMediaEvent.PROGRESS,
                                                    message,
                                                    progress));
                                }
                                if (callback != null) {
                                    callback.onProgress(message, progress);
                                }
                            }

                            // A cancelled upload is first passed to filterSentMessage with no
                            // error code and then announced as CANCEL. The explicit
                            // cancelSendMediaMessage path also sends its own
                            // onCancelSendMediaMessage notification.
                            @Override
                            public void onCanceled(final Message message) {
                                filterSentMessage(message, null, null);
                                for (IMessageEventListener messageEventListener :
                                        mMessageEventListener) {
                                    messageEventListener.onSendMediaMessage(
                                            new MessageSendMediaEvent(MessageSendMediaEvent.CANCEL, message));
                                }
                                if (callback != null) {
                                    callback.onCanceled(message);
                                }
                            }

                            // ATTACH comes before any progress for this message, so listeners can
                            // create the row that later PROGRESS events update.
                            @Override
                            public void onAttached(final Message message) {
                                for (IMessageEventListener messageEventListener :
                                        mMessageEventListener) {
                                    messageEventListener.onSendMediaMessage(
                                            new MessageSendMediaEvent(MessageSendMediaEvent.ATTACH, message));
                                }

                                if (callback != null) {
                                    callback.onAttached(message);
                                }
                            }

                            // Same order as a plain send: filterSentMessage, then SUCCESS to
                            // listeners, then the caller.
                            @Override
                            public void onSuccess(final Message message) {
                                filterSentMessage(message, null, null);
                                for (IMessageEventListener messageEventListener :
                                        mMessageEventListener) {
                                    messageEventListener.onSendMediaMessage(
                                            new MessageSendMediaEvent(MessageSendMediaEvent.SUCCESS, message));
                                }
                                if (callback != null) {
                                    callback.onSuccess(message);
                                }
                            }

                            // The error code is captured by the anonymous callback, so the ERROR
                            // event carries the same code the caller's onError receives.
                            @Override
                            public void onError(Message message, IRongCoreEnum.CoreErrorCode code) {
                                filterSentMessage(
                                        message,
                                        code,
                                        new IResultCallback<Boolean>() {
                                            @Override
                                            public void onResult() {
                                                for (IMessageEventListener
                                                        messageEventListener :
                                                                mMessageEventListener) {
                                                    messageEventListener.onSendMediaMessage(
                                                            new MessageSendMediaEvent(
                                                                    MessageSendMediaEvent.ERROR,
                                                                    message,
                                                                    code));
                                                }
                                            }
                                        });
                                if (callback != null) {
                                    callback.onError(message, code);
                                }
                            }
                        });
    }

    /**
     * Asks the SDK to stop an upload in progress. On success the caller's callback runs before the
     * listeners are told, which is the reverse of the send paths. On failure only the caller hears
     * of it; listeners get nothing.
     */
    public void cancelSendMediaMessage(
            final Message message, final IResultCallback<Boolean> callback) {
        RongCoreClient.getInstance()
                .cancelSendMediaMessage(
                        message,
                        new IRongCoreCallback.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                if (callback != null) {
                                    callback.onResult();
                                }
                                for (IMessageEventListener messageEventListener :
                                        mMessageEventListener) {
                                    // This goes to onCancelSendMediaMessage and not
                                    // onSendMediaMessage. A listener that tracks upload state may
                                    // therefore also receive a CANCEL MessageSendMediaEvent from
                                    // sendMediaMessage's onCanceled for the same message.
                                    messageEventListener.onCancelSendMediaMessage(message);
                                }
                            }

                            @Override
                            public void onError(IRongCoreEnum.CoreErrorCode errorCode) {
                                if (callback != null) {
                                    callback.onFailed(errorCode);
                                }
                            }
                        });
    }

    /**
     * Writes an outgoing message straight into local storage through ChannelClient, with the sent
     * status and time chosen by the caller, without sending it. On success listeners get a
     * MessageInsertEvent. callback is used without a null check, so callers must pass one.
     */
    public void insertOutgoingMessage(
            final ConversationIdentifier conversationIdentifier,
            final Message.SentStatus sentStatus,
            final MessageContent messageContent,
            final long sentTime,
            final IRongCoreCallback.ResultCallback<Message> callback) {
        // The conversation identifier is split into type, target id and channel id, so the channel
        // of the identifier is kept here. deleteMessages and clearMessages pass only type and
        // target id.
        ChannelClient.getInstance()
                .insertOutgoingMessage(
                        conversationIdentifier.getType(),
                        conversationIdentifier.getTargetId(),
                        conversationIdentifier.getChannelId(),
                        sentStatus,
                        messageContent,
                        sentTime,
                        new IRongCoreCallback.ResultCallback<Message>() {
                            @Override
                            public void onSuccess(Message message) {
                                for (IMessageEventListener messageEventListener :
                                        mMessageEventListener) {
                                    messageEventListener.onInsertMessage(
                                            new MessageInsertEvent(message));
                                }
                                // Listeners are notified before the caller, the same order used by
                                // the send paths.
                                callback.onSuccess(message);
                            }

                            @Override
                            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                callback.onError(coreErrorCode);
                            }
                        });
    }

    /**
     * Convenience form that drops the channel of the identifier and deletes by conversation type
     * and target id only.
     */
    public void deleteMessages(
            final ConversationIdentifier conversationIdentifier,
            final Message[] messages,
            final IResultCallback<Boolean> callback) {
        deleteMessages(
                conversationIdentifier.getType(),
                conversationIdentifier.getTargetId(),
                messages,
                callback);
    }

    /**
     * Deletes messages in two groups by sent status. Messages counted as sent go through a remote
     * delete and then a local one. Messages still failed, sending or cancelled are deleted only
     * locally. With an empty array nothing is called and the callback is never invoked.
     */
    public void deleteMessages(
            final Conversation.ConversationType conversationType,
            final String targetId,
            final Message[] messages,
            final IResultCallback<Boolean> callback) {
        // Before deleting, any media transfer still running for these messages is stopped: uploads
        // for outgoing messages, downloads for incoming ones. Both calls pass a null callback, so
        // their outcome does not hold up the delete.
        for (Message message : messages) {
            if (message.getContent() instanceof MediaMessageContent) {
                if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                    MessageEventDispatcher.getInstance().cancelSendMediaMessage(message, null);
                } else {
                    MessageEventDispatcher.getInstance().cancelDownloadMediaMessage(message, null);
                }
            }
        }

        // Example: messages with ids 3 (SENT), 5 (FAILED) and 7 (SENDING) give sMsgIds = [3] and
        // uMsgIds = [5, 7], so the remote branch runs and the local-only branch also runs.
        final int[] sMsgIds = getSuccessMessageIds(messages);
        if (sMsgIds != null && sMsgIds.length > 0) {
            // The remote call receives the full messages array and not only the ids picked above.
            // The array of ids only decides whether this branch runs.
            RongCoreClient.getInstance()
                    .deleteRemoteMessages(
                            conversationType,
                            targetId,
                            messages,
                            new IRongCoreCallback.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    // After the remote delete succeeds, the local ids are rebuilt
                                    // from every message in the array, in array order, and handed
                                    // to deleteLocalMessage.
                                    int[] messageIds = new int[messages.length];
                                    for (int i = 0; i < messages.length; i++) {
                                        messageIds[i] = messages[i].getMessageId();
                                    }
                                    deleteLocalMessage(
                                            messageIds, conversationType, targetId, callback);
                                }

                                @Override
                                public void onError(IRongCoreEnum.CoreErrorCode errorCode) {
                                    if (callback != null) {
                                        callback.onFailed(errorCode);
                                    }
                                }
                            });
        }

        // Runs right after the remote request is started and does not wait for it. When both
        // groups are present, the two deleteLocalMessage calls can finish in either order and each
        // reports to the same callback.
        int[] uMsgIds = getUnSuccessMessageIds(messages);
        if (uMsgIds != null && uMsgIds.length > 0) {
            deleteLocalMessage(uMsgIds, conversationType, targetId, callback);
        }
    }

    /**
     * Recalls a message for everyone. On success every listener receives a MessageRecallEvent
     * built from the original message's conversation type, target id and message id, together with
     * the notification message returned by the SDK.
     */
    public void recallMessage(
            final Message message,
            final String pushContent,
            final IResultCallback<Boolean> callback) {
        // When MessageUtil.canRecall refuses, the user sees a toast and the method returns without
        // calling the SDK or the callback. A caller waiting on the callback is not told of this
        // case.
        if (!MessageUtil.canRecall(message)) {
            ToastUtils.show(
                    StringUtil.getString(R.string.rc_delete_message_for_all_overtime));
            return;
        }
        RongCoreClient.getInstance()
                .recallMessage(
                        message,
                        pushContent,
                        new IRongCoreCallback.ResultCallback<RecallNotificationMessage>() {
                            // The event uses fields of the message passed in, not of the returned
                            // notification, so listeners can find the row by its local message id.
                            @Override
                            public void onSuccess(
                                    RecallNotificationMessage recallNotificationMessage) {
                                for (IMessageEventListener messageEventListener :
                                        mMessageEventListener) {
                                    messageEventListener.onRecallEvent(
                                            new MessageRecallEvent(
                                                    message.getConversationType(),
                                                    message.getTargetId(),
                                                    message.getMessageId(),
                                                    recallNotificationMessage));
                                }
                                if (callback != null) {
                                    callback.onResult();
                                }
                            }

                            @Override
                            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                if (callback != null) {
                                    callback.onFailed(coreErrorCode);
                                }
                            }
                        });
    }

    /**
     * Starts a media download and reports it as MessageDownloadEvent phases. START goes to
     * listeners before any check, then the path splits on whether the message has a stored id. For
     * the file path the message content must be a MediaMessageContent, because it is cast without
     * a check.
     */
    public void downloadMediaMessage(
            final Message message, final IRongCoreCallback.IDownloadMediaMessageCallback callback) {
        // START is announced even when the file turns out to be already present locally and
        // SUCCESS follows at once without any network call.
        for (IMessageEventListener messageEventListener : mMessageEventListener) {
            messageEventListener.onDownloadMessage(
                    new MessageDownloadEvent(MessageDownloadEvent.START, message));
        }
        // A positive message id means the message is stored by the SDK, so the SDK's own message
        // download is used. Otherwise, for example a message with id 0 that was never stored, the
        // file is fetched by URL and the result is written into the content's local path here.
        if (message.getMessageId() > 0) {
            RongCoreClient.getInstance()
                    .downloadMediaMessage(
                            message,
                            new IRongCoreCallback.IDownloadMediaMessageCallback() {
                                @Override
                                public void onSuccess(Message message) {
                                    for (IMessageEventListener messageEventListener :
                                            mMessageEventListener) {
                                        messageEventListener.onDownloadMessage(
                                                new MessageDownloadEvent(MessageDownloadEvent.SUCCESS, message));
                                    }
                                    if (callback != null) {
                                        callback.onSuccess(message);
                                    }
                                }

                                @Override
                                public void onProgress(Message message, int progress) {
                                    for (IMessageEventListener messageEventListener :
                                            mMessageEventListener) {
                                        messageEventListener.onDownloadMessage(
                                                new MessageDownloadEvent(
                                                        MessageDownloadEvent.PROGRESS,
                                                        message,
                                                        progress));
                                    }
                                    if (callback != null) {
                                        callback.onProgress(message, progress);
                                    }
                                }

                                @Override
                                public void onError(
                                        Message message, IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                    for (IMessageEventListener messageEventListener :
                                            mMessageEventListener) {
                                        messageEventListener.onDownloadMessage(
                                                new MessageDownloadEvent(
                                                        MessageDownloadEvent.ERROR,
                                                        message,
                                                        coreErrorCode));
                                    }
                                    if (callback != null) {
                                        callback.onError(message, coreErrorCode);
                                    }
                                }

                                @Override
                                public void onCanceled(final Message message) {
                                    for (IMessageEventListener messageEventListener :
                                            mMessageEventListener) {
                                        messageEventListener.onDownloadMessage(
                                                new MessageDownloadEvent(MessageDownloadEvent.CANCEL, message));
                                    }
                                    if (callback != null) {
                                        callback.onCanceled(message);
                                    }
                                }
                            });
        } else {
            // The cast assumes media content. pauseDownloadMediaMessage checks the type before its
            // matching cast, but this branch does not.
            MediaMessageContent mediaMessageContent = (MediaMessageContent) message.getContent();

            String filepath;
            String filename;
            // 若是本地拷贝进该消息的文件
            if (mediaMessageContent.getLocalPath() != null
                    && mediaMessageContent.getLocalPath().getPath() != null
                    && FileUtils.isFileExistsWithUri(
                            ContextHolder.getContext(),
                            Uri.parse(
                                    new File(mediaMessageContent.getLocalPath().getPath())
                                            .getParent()))) {
                // The existing local path is reused only if its parent directory exists. Example:
                // a local path of dir/a.jpg with dir present gives filepath dir and filename
                // a.jpg. If dir is missing, the location from CombineMessageUtils is used instead.
                File file = new File(mediaMessageContent.getLocalPath().getPath());
                filepath = file.getParent();
                filename = file.getName();
            } else {
                // Fallback location computed by CombineMessageUtils from the media content and the
                // message's object name. It is split into a parent directory and a file name in
                // the same way as the branch above.
                File file =
                        new File(
                                CombineMessageUtils.getInstance()
                                        .getCombineV2FilePath(
                                                mediaMessageContent, message.getObjectName()));
                filepath = file.getParent();
                filename = file.getName();
            }
            // Short-circuit: if the target file already exists, the local path is pointed at it
            // and SUCCESS is reported to listeners and callback, with no download and no PROGRESS
            // events.
            File localFile = new File(filepath, filename);
            if (FileUtils.isFileExistsWithUri(
                    ContextHolder.getContext(), Uri.parse(localFile.toString()))) {
                mediaMessageContent.setLocalPath(Uri.fromFile(localFile));
                for (IMessageEventListener messageEventListener : mMessageEventListener) {
                    messageEventListener.onDownloadMessage(
                            new MessageDownloadEvent(MessageDownloadEvent.SUCCESS, message));
                }
                if (callback != null) {
                    callback.onSuccess(message);
                }
                return;
            }

            // The target directory is created if missing. A failed mkdirs is only logged, and the
            // download below is still attempted into that directory.
            if (filepath != null) {
                File dir = new File(filepath);
                if (!dir.exists()) {
                    RLog.d(TAG, "copyFile: dir does not exist!");
                    boolean creatResult = dir.mkdirs();
                    if (!creatResult) {
                        RLog.e(TAG, "CREATED_FOLDERS_FAIL");
                    }
                }
            }

            // The resource key is the hash of the media name concatenated directly with the media
            // URL's string form. pauseDownloadMediaMessage computes the same expression, and both
            // must stay identical for a pause to reach this download.
            String resourceKey =
                    RongUtils.md5(mediaMessageContent.getName() + mediaMessageContent.getMediaUrl());
            // The file download is given the URL, the chosen file name and the directory, and
            // reports through the callback object below, which tracks the final file name itself.
            RongCoreClient.getInstance()
                    .downloadMediaFile(
                            resourceKey,
                            mediaMessageContent.getMediaUrl().toString(),
                            filename,
                            filepath,
                            new IRongCoreCallback.IDownloadMediaFileCallback() {
                                // Full path the file was asked to be saved under. It is fixed when
                                // the callback object is created.
                                private final String originMediaFileName =
                                        new File(filepath, filename).getPath();
                                // Starts equal to the requested path and changes only if the SDK
                                // reports that it stored the file under another name.
                                private String newMediaFileName = originMediaFileName;

                                // The SDK may save under a different name, for example when a file
                                // with the requested name already exists. Example: newName
                                // a(1).jpg with filepath dir gives newMediaFileName dir/a(1).jpg.
                                @Override
                                public void onFileNameChanged(String newName) {
                                    newMediaFileName = filepath + File.separator + newName;
                                }

                                // The message content's local path is set to mediaFileName, which
                                // starts as the path recorded by onFileNameChanged, so the message
                                // points at wherever the SDK actually wrote the file. SUCCESS then
                                // goes to listeners and finally to the callback.
                                @Override
                                public void onSuccess() {
                                    String mediaFileName = newMediaFileName;
                                    if (TextUtils.isEmpty(originMediaFileName)) {
                                        File originMediaFile = new File(originMediaFileName);
                                        try {
                                            if (FileUtils.copyFile(
                                                    newMediaFileName,
                                                    originMediaFile.getParent(),
                                                    originMediaFile.getName())) {
                                                mediaFileName = originMediaFileName;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // Uri.parse is used here, while the short-circuit path above
                                    // uses Uri.fromFile. Listeners may therefore see local paths
                                    // in two different URI forms depending on which path
                                    // completed.
                                    mediaMessageContent.setLocalPath(Uri.parse(mediaFileName));
                                    for (IMessageEventListener messageEventListener :
                                            mMessageEventListener) {
                                        messageEventListener.onDownloadMessage(
                                                new MessageDownloadEvent(MessageDownloadEvent.SUCCESS, message));
                                    }

                                    if (callback != null) {
                                        callback.onSuccess(message);
                                    }
                                }

                                // The file download reports only a number, so the message captured
                                // from the outer method is attached to each PROGRESS event and
                                // each callback call.
                                @Override
                                public void onProgress(int progress) {
                                    for (IMessageEventListener messageEventListener :
                                            mMessageEventListener) {
                                        messageEventListener.onDownloadMessage(
                                                new MessageDownloadEvent(
                                                        MessageDownloadEvent.PROGRESS,
                                                        message,
                                                        progress));
                                    }
                                    if (callback != null) {
                                        callback.onProgress(message, progress);
                                    }
                                }

                                // Listeners get an error looked up again from the numeric code,
                                // while the caller's onError receives the SDK's own code object.
                                @Override
                                public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                    for (IMessageEventListener messageEventListener :
                                            mMessageEventListener) {
                                        messageEventListener.onDownloadMessage(
                                                new MessageDownloadEvent(
                                                        MessageDownloadEvent.ERROR,
                                                        message,
                                                        IRongCoreEnum.CoreErrorCode.valueOf(
                                                                coreErrorCode.getCode())));
                                    }
                                    if (callback != null) {
                                        callback.onError(message, coreErrorCode);
                                    }
                                }

                                // A cancelled file download produces a CANCEL event for the
                                // captured message, the same kind cancelDownloadMediaMessage emits
                                // for stored messages.
                                @Override
                                public void onCanceled() {
                                    for (IMessageEventListener messageEventListener :
                                            mMessageEventListener) {
                                        messageEventListener.onDownloadMessage(
                                                new MessageDownloadEvent(MessageDownloadEvent.CANCEL, message));
                                    }
                                    if (callback != null) {
                                        callback.onCanceled(message);
                                    }
                                }
                            });
        }
    }

    /**
     * Pauses a download using the same split as downloadMediaMessage: stored messages (id above 0)
     * through the SDK's message pause, others through a file pause keyed by name and URL.
     * Listeners get PAUSE only when the SDK confirms; a failure reaches only the caller.
     */
    public void pauseDownloadMediaMessage(
            final Message message, final IResultCallback<Boolean> callback) {
        if (message.getMessageId() > 0) {
            RongCoreClient.getInstance()
                    .pauseDownloadMediaMessage(
                            message,
                            new IRongCoreCallback.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    for (IMessageEventListener messageEventListener :
                                            mMessageEventListener) {
                                        messageEventListener.onDownloadMessage(
                                                new MessageDownloadEvent(MessageDownloadEvent.PAUSE, message));
                                    }
                                    if (callback != null) {
                                        callback.onResult();
                                    }
                                }

                                @Override
                                public void onError(IRongCoreEnum.CoreErrorCode errorCode) {
                                    if (callback != null) {
                                        callback.onFailed(errorCode);
                                    }
                                }
                            });
        } else {
            // Messages that are not media are ignored without calling the callback, so no PAUSE
            // event or failure is reported for them.
            if (!(message.getContent() instanceof MediaMessageContent)) {
                return;
            }
            MediaMessageContent mediaMessageContent = (MediaMessageContent) message.getContent();
            // Must match the key built in downloadMediaMessage (same hash of name plus URL) or the
            // SDK will not find the running download to pause.
            String resourceKey =
                    RongUtils.md5(mediaMessageContent.getName() + mediaMessageContent.getMediaUrl());
            RongCoreClient.getInstance()
                    .pauseDownloadMediaFile(
                            resourceKey,
                            new IRongCoreCallback.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    for (IMessageEventListener messageEventListener :
                                            mMessageEventListener) {
                                        messageEventListener.onDownloadMessage(
                                                new MessageDownloadEvent(MessageDownloadEvent.PAUSE, message));
                                    }
                                    if (callback != null) {
                                        callback.onResult();
                                    }
                                }

                                @Override
                                public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                    // As with the download error above, the code is looked up
                                    // again from its number before it reaches the caller.
                                    if (callback != null) {
                                        callback.onFailed(
                                                IRongCoreEnum.CoreErrorCode.valueOf(
                                                        coreErrorCode.getCode()));
                                    }
                                }
                            });
        }
    }

    /**
     * 取消下载媒体消息文件
     *
     * @param message 媒体消息
     * @param callback 回调
     */
    public void cancelDownloadMediaMessage(
            final Message message, final IResultCallback<Boolean> callback) {
        // Always uses the message-based cancel, whatever the message id. On success listeners get
        // a CANCEL download event before the caller's onResult; on failure only the caller is
        // told. deleteMessages calls this with a null callback for incoming media.
        RongCoreClient.getInstance()
                .cancelDownloadMediaMessage(
                        message,
                        new IRongCoreCallback.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                for (IMessageEventListener messageEventListener :
                                        mMessageEventListener) {
                                    messageEventListener.onDownloadMessage(
                                            new MessageDownloadEvent(MessageDownloadEvent.CANCEL, message));
                                }
                                if (callback != null) {
                                    callback.onResult();
                                }
                            }

                            @Override
                            public void onError(IRongCoreEnum.CoreErrorCode errorCode) {
                                if (callback != null) {
                                    callback.onFailed(errorCode);
                                }
                            }
                        });
    }

    /**
     * Clears a conversation's history through the SDK using type and target id only. callback is
     * used without a null check, so callers must pass one.
     */
    public void clearMessages(
            final ConversationIdentifier conversationIdentifier,
            final IResultCallback<Boolean> callback) {
        RongCoreClient.getInstance()
                .cleanHistoryMessages(
                        conversationIdentifier.getType(),
                        conversationIdentifier.getTargetId(),
                        0,
                        true,
                        new IRongCoreCallback.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                // The caller hears of success first, and only then does
                                // ChatEventDispatcher clear the chat messages for the identifier.
                                // This is the only success path here that notifies
                                // ChatEventDispatcher and not the message listeners.
                                callback.onResult(true);
                                ChatEventDispatcher.getInstance()
                                        .clearChatMessage(conversationIdentifier);
                            }

                            @Override
                            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                callback.onFailed(coreErrorCode);
                            }
                        });
    }

    /**
     * Typing status is sent only for private conversations. Every other conversation type makes
     * this a silent no-op.
     */
    public void sendTypingStatus(
            final ConversationIdentifier conversationIdentifier, final String typingContentType) {
        if (conversationIdentifier.getType().equals(Conversation.ConversationType.PRIVATE)) {
            ChannelClient.getInstance()
                    .sendTypingStatus(
                            conversationIdentifier.getType(),
                            conversationIdentifier.getTargetId(),
                            "",
                            typingContentType);
        }
    }

    /**
     * Short form with no callback; the SDK result is dropped.
     */
    public void setMessageSentStatus(final Message message) {
        setMessageSentStatus(message, null);
    }

    /**
     * Passes the message's current sent status to the SDK for storage. The wrapper callbacks only
     * forward to the caller's callback when one was given, and listeners are not notified.
     */
    public void setMessageSentStatus(
            final Message message, final IRongCoreCallback.ResultCallback<Boolean> callback) {
        RongCoreClient.getInstance()
                .setMessageSentStatus(
                        message,
                        new IRongCoreCallback.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean success) {
                                if (callback != null) {
                                    callback.onSuccess(success);
                                }
                            }

                            @Override
                            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                if (callback != null) {
                                    callback.onError(coreErrorCode);
                                }
                            }
                        });
    }

    /**
     * Looks up the first unread message of a conversation by type and target id. callback is used
     * without null checks in both outcomes, so callers must supply one.
     */
    public void getTheFirstUnreadMessage(
            final ConversationIdentifier conversationIdentifier,
            final IResultCallback<Message> callback) {
        RongCoreClient.getInstance()
                .getTheFirstUnreadMessage(
                        conversationIdentifier.getType(),
                        conversationIdentifier.getTargetId(),
                        new IRongCoreCallback.ResultCallback<Message>() {
                            @Override
                            public void onSuccess(Message message) {
                                callback.onResult(message);
                            }

                            @Override
                            public void onError(IRongCoreEnum.CoreErrorCode errorCode) {
                                callback.onFailed(errorCode);
                            }
                        });
    }

    /**
     * Marks one received message as read and clears the conversation's unread state up to that
     * message's sent time. Messages sent by the current user are skipped entirely.
     */
    public void setReceivedStatusReadAndCleanUnreadStatus(
            final ConversationIdentifier conversationIdentifier, Message message) {
        if (Message.MessageDirection.SEND.equals(message.getMessageDirection())) {
            return;
        }
        // The stored received status is updated only when it was not already read, avoiding a
        // needless database write. The SDK write passes a null callback, so its result is not
        // observed.
        if (!message.getReceivedStatus().isRead()) {
            message.getReceivedStatus().setRead();
            RongCoreClient.getInstance()
                    .setMessageReceivedStatus(
                            message.getMessageId(), message.getReceivedStatus(), null);
        }
        // Runs even when the message was already read, so the unread clearing up to this sent time
        // happens on every call for a received message.
        ChatEventDispatcher.getInstance()
                .clearMessagesUnreadStatus(conversationIdentifier, message.getSentTime());
    }

    /**
     * Only tells listeners to redraw the given message. Nothing is stored or sent to the SDK.
     */
    public void refreshMessage(Message message) {
        for (IMessageEventListener messageEventListener : mMessageEventListener) {
            messageEventListener.onRefreshEvent(new MessageRefreshEvent(message));
        }
    }

    private static final String TAG = "MessageEventDispatcher";

    /**
     * Decides how a failed or finished send is handed on. A null callbackResult logs and stops.
     * Null content calls back at once. A failed sight compression calls back at once. Content
     * whose class MessageTag has the persisted flag, or a read receipt, goes to
     * MessageResendManager, which triggers the callback later on the main thread.
     */
    public void filterSentMessage(
            final Message msg,
            final IRongCoreEnum.CoreErrorCode code,
            IResultCallback<Boolean> callbackResult) {
        if (callbackResult == null) {
            RLog.e(TAG, "filterSentMessage callback is null");
            return;
        }
        MessageContent messageContent = msg.getContent();
        // A message without content cannot be inspected for its tag, so the callback runs at once
        // and the caller's ERROR notification is not delayed.
        if (messageContent == null) {
            RLog.e(TAG, "filterSentMessage content is null");
            callbackResult.onResult();
            return;
        }

        // 视频压缩失败
        if (code != null
                && code.getValue()
                        == IRongCoreEnum.CoreErrorCode.RC_VIDEO_COMPRESS_FAILED.getValue()) {
            // When sight compression fails, the message is not handed to the resend manager; the
            // callback runs at once. Other content types with this code continue to the tag check
            // below.
            if (msg.getContent() instanceof SightMessage) {
                callbackResult.onResult();
                return;
            }
        }
        // The tag is read from the runtime class of the content, so each content subclass is
        // judged by its own MessageTag annotation and not its parent's. Content classes without
        // the annotation end the method here without calling back.
        MessageTag textTag = msg.getContent().getClass().getAnnotation(MessageTag.class);
        if (textTag == null) {
            return;
        }
        // Bitmask test: the persisted bit must be set in the flag. Example: a flag made of the
        // persisted bit plus another bit still passes, while a flag without that bit fails. Read
        // receipts are accepted regardless of their flag.
        if ((textTag.flag() & MessageTag.ISPERSISTED) == MessageTag.ISPERSISTED
                || messageContent instanceof ReadReceiptMessage) {
            // The message and its error code go to MessageResendManager. Its completion lambda
            // ignores the message and reason it receives and only triggers callbackResult.
            MessageResendManager.getInstance()
                    .addResendMessage(
                            msg,
                            code,
                            (message, reason) -> {
                                if (callbackResult == null) {
                                    return;
                                }
                                // Posted to the main thread, so listeners receive the delayed
                                // ERROR event on the UI thread whatever thread
                                // MessageResendManager reported on.
                                ExecutorHelper.getInstance()
                                        .mainThread()
                                        .execute(callbackResult::onResult);
                            });
        }
    }

    /**
     * Collects ids of messages counted as not successfully sent, in array order. Returns null, not
     * an empty array, when there are none, so callers must check for null as deleteMessages does.
     */
    private int[] getUnSuccessMessageIds(final Message[] messages) {
        List<Integer> unSentMessageIds = new ArrayList<>();
        for (Message message : messages) {
            if (isMessageSendUnSuccess(message)) {
                unSentMessageIds.add(message.getMessageId());
            }
        }
        if (unSentMessageIds.size() == 0) {
            return null;
        }
        int[] ids = new int[unSentMessageIds.size()];
        for (int i = 0; i < unSentMessageIds.size(); i++) {
            ids[i] = unSentMessageIds.get(i);
        }
        return ids;
    }

    /**
     * The complement of getUnSuccessMessageIds: each message lands in exactly one of the two
     * results. Example: statuses SENT, FAILED, READ with ids 1, 2, 3 give [1, 3] here and [2]
     * there. Also returns null when nothing qualifies.
     */
    private int[] getSuccessMessageIds(final Message[] messages) {
        List<Integer> sentMessageIds = new ArrayList<>();
        for (Message message : messages) {
            if (!isMessageSendUnSuccess(message)) {
                sentMessageIds.add(message.getMessageId());
            }
        }
        if (sentMessageIds.size() == 0) {
            return null;
        }
        int[] ids = new int[sentMessageIds.size()];
        for (int i = 0; i < sentMessageIds.size(); i++) {
            ids[i] = sentMessageIds.get(i);
        }
        return ids;
    }

    /**
     * FAILED, SENDING and CANCELED count as unsuccessful; every other sent status counts as sent
     * and goes to the remote delete path in deleteMessages.
     */
    private boolean isMessageSendUnSuccess(Message message) {
        return message.getSentStatus() == Message.SentStatus.FAILED
                || message.getSentStatus() == Message.SentStatus.SENDING
                || message.getSentStatus() == Message.SentStatus.CANCELED;
    }

    /**
     * Deletes the given ids from local storage. On success every listener gets one
     * MessageDeleteEvent for the whole batch, carrying the conversation type, target id and the
     * same id array, and then the caller's onResult runs. On failure only the caller is told.
     */
    private void deleteLocalMessage(
            int[] messageIds,
            final Conversation.ConversationType conversationType,
            final String targetId,
            final IResultCallback<Boolean> callback) {
        RongCoreClient.getInstance()
                .deleteMessages(
                        messageIds,
                        new IRongCoreCallback.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                // The event holds the id array passed in, so listeners should
                                // treat it as read-only; it is the array deleteMessages built for
                                // this call.
                                for (IMessageEventListener messageEventListener :
                                        mMessageEventListener) {
                                    messageEventListener.onDeleteMessage(
                                            new MessageDeleteEvent(
                                                    conversationType, targetId, messageIds));
                                }
                                if (callback != null) {
                                    callback.onResult();
                                }
                            }

                            @Override
                            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                if (callback != null) {
                                    callback.onFailed(coreErrorCode);
                                }
                            }
                        });
    }
}
