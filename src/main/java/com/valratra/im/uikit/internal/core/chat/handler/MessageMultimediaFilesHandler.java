/*
 * Turns media picked by the user into outgoing image, GIF or sight (video) messages for one
 * conversation and uploads them one at a time per kind. processMediaData builds a URI for each
 * item, inserts a SENDING message through MessageEventDispatcher and sends a typing status. Once
 * the insert succeeds, the stored message is handed to a lazily created UploadController. Images
 * and videos have separate controllers, so the two kinds upload in independent queues. Within a
 * queue, the next message starts after the previous send reports success or error.
 */
package com.valratra.im.uikit.internal.core.chat.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.valratra.im.uikit.internal.core.context.ContextHolder;
import com.valratra.im.uikit.internal.core.dispatcher.MessageEventDispatcher;
import com.valratra.im.uikit.internal.log.RLog;
import com.valratra.im.uikit.internal.picture.config.PictureMimeType;
import com.valratra.im.uikit.internal.picture.entity.LocalMedia;
import com.valratra.im.uikit.internal.utils.ExecutorHelper;

import io.rong.common.FileUtils;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.message.GIFMessage;
import io.rong.message.ImageMessage;
import io.rong.message.MediaMessageContent;
import io.rong.message.SightMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MessageMultimediaFilesHandler {

    private static final String TAG = "MultimediaFilesHandler";
    /**
     * These typing content types also serve as each controller's send type, which decides whether
     * attach events are handled.
     */
    private static final String TYPING_IMAGE_TYPE = "RC:ImgMsg";
    private static final String PREFIX_IMAGE = "image";
    private static final String PREFIX_VIDEO = "video";
    private static final String TYPING_SIGHT_TYPE = "RC:SightMsg";
    private static final String PREFIX_CONTENT = "content://";
    private static final String PREFIX_FILE = "file://";
    private final ConversationIdentifier mIdentifier;
    /**
     * Created on first use inside the insert callback and kept for the life of this handler, so
     * later batches join the same queue.
     */
    private UploadController mImageUploadController;
    private UploadController mSightUploadController;

    public MessageMultimediaFilesHandler(ConversationIdentifier identifier) {
        mIdentifier = identifier;
    }

    /**
     * The original flag comes from the first item and is applied to every image in the batch, so
     * the list must not be empty. The image and video checks are separate ifs, so a MIME type that
     * starts with neither prefix is skipped and sends no typing status.
     */
    public void processMediaData(List<LocalMedia> medias) {
        boolean original = medias.get(0).isOriginal();
        for (LocalMedia media : medias) {
            String type = media.getMimeType();
            if (type.startsWith(PREFIX_IMAGE)) {
                sendImageMessage(media, original);
                // Notify the typing status for the image message.
                MessageEventDispatcher.getInstance().sendTypingStatus(mIdentifier, TYPING_IMAGE_TYPE);
            }
            if (type.startsWith(PREFIX_VIDEO)) {
                String path = media.getPath();
                Uri videoUri = Uri.parse(path);
                if (TextUtils.isEmpty(videoUri.getScheme())) {
                    videoUri = Uri.parse(PREFIX_FILE + media.getPath());
                }
                sendSightMessage(videoUri, media.getDuration());
                MessageEventDispatcher.getInstance().sendTypingStatus(mIdentifier, TYPING_SIGHT_TYPE);
            }
        }
    }

    private void sendImageMessage(LocalMedia media, boolean isFull) {
        if (media.getPath() == null) {
            return;
        }
        String imageType = media.getMimeType();
        String path = media.getPath();
        Uri mediaUri = Uri.parse(path);
        if (!(path.startsWith(PREFIX_CONTENT) || path.startsWith(PREFIX_FILE))) {
            mediaUri = Uri.parse(PREFIX_FILE + path);
        }
        MediaMessageContent mediaMessageContent = PictureMimeType.isGif(imageType) ? GIFMessage.obtain(mediaUri) : ImageMessage.obtain(mediaUri, isFull);

        // The current wall-clock time becomes the inserted message's sent time. Uploading begins
        // only after the insert succeeds; on error nothing is queued and no upload starts.
        MessageEventDispatcher.getInstance().insertOutgoingMessage(mIdentifier, Message.SentStatus.SENDING, mediaMessageContent, System.currentTimeMillis(), new IRongCoreCallback.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                if (mImageUploadController == null) {
                    mImageUploadController = new UploadController(TYPING_IMAGE_TYPE);
                }
                mImageUploadController.execute(message);
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode errorCode) {
            }
        });

    }

    /**
     * Returns without inserting anything when the URI string is empty or when FileUtils finds no
     * file behind the URI.
     */
    private void sendSightMessage(Uri url, long duration) {
        if (TextUtils.isEmpty(url.toString())) {
            return;
        }

        Context context = ContextHolder.getContext();
        if (!FileUtils.isFileExistsWithUri(context, url)) {
            return;
        }

        // The cast applies before the division, so milliseconds are truncated to whole seconds:
        // 15300 gives 15, and anything under 1000 gives 0.
        int durationS = (int) duration / 1000;
        MediaMessageContent sightMessage = SightMessage.obtain(context, url, durationS);
        MessageEventDispatcher.getInstance().insertOutgoingMessage(mIdentifier, Message.SentStatus.SENDING, sightMessage, System.currentTimeMillis(), new IRongCoreCallback.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                if (mSightUploadController == null) {
                    mSightUploadController = new UploadController(TYPING_SIGHT_TYPE);
                }
                mSightUploadController.execute(message);
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode errorCode) {
            }
        });
    }

    /**
     * Serial upload queue: executingMessage is the message being sent, or null when idle, and
     * pendingMessages holds the rest in arrival order. execute, both cancel methods and polling
     * change both fields under the pendingMessages lock.
     */
    private static class UploadController implements Runnable {
        private final String mSendType;
        Message executingMessage;
        final List<Message> pendingMessages = new ArrayList<>();
        /**
         * Success and error both advance the queue through polling, so one failed upload does not
         * hold up the ones behind it. Only sight uploads react to attach, by marking the executing
         * message SENDING, storing that status and refreshing it.
         */
        final IRongCoreCallback.ISendMediaMessageCallback callback = new IRongCoreCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (TYPING_SIGHT_TYPE.equals(mSendType)) {
                    executingMessage.setSentStatus(Message.SentStatus.SENDING);
                    MessageEventDispatcher.getInstance().setMessageSentStatus(executingMessage);
                    MessageEventDispatcher.getInstance().refreshMessage(executingMessage);
                    RLog.d(TAG, "Compressing video file starts.");
                }
            }

            @Override
            public void onProgress(Message message, int progress) {

            }

            @Override
            public void onSuccess(Message message) {
                polling();
            }

            @Override
            public void onError(Message message, IRongCoreEnum.CoreErrorCode errorCode) {
                if (TYPING_SIGHT_TYPE.equals(mSendType)) {
                    int code = errorCode.code;
                    int compressFailedCode = IRongCoreEnum.CoreErrorCode.RC_VIDEO_COMPRESS_FAILED.code;
                }
                polling();
            }

            @Override
            public void onCanceled(Message message) {

            }
        };



        public UploadController(String sendType) {
            this.mSendType=sendType;
        }

        /**
         * Reads executingMessage when the executor runs the task, so the message sent is whichever
         * one execute or polling last placed in the slot.
         */
        @Override
        public void run() {
            MessageEventDispatcher.getInstance().sendMediaMessage(executingMessage, callback);
        }

        /**
         * Queues the message and starts an upload at once only when nothing is executing. Example:
         * the first call on an idle controller moves the message straight from the queue into
         * executingMessage and submits this Runnable. A second call during that upload leaves its
         * message pending until polling picks it up.
         */
        public void execute(Message message) {
            synchronized (pendingMessages) {
                pendingMessages.add(message);
                if (executingMessage == null) {
                    executingMessage = pendingMessages.remove(0);
                    ExecutorHelper.getInstance().uploadExecutor().execute(this);
                }
            }
        }

        /**
         * Removes every queued message of the given conversation. The message in executingMessage
         * is no longer in the list, so it is left alone. When the queue ends up empty the
         * executing slot is cleared, so the next execute call starts an upload at once.
         */
        public void cancel(Conversation.ConversationType type, String targetId) {
            synchronized (pendingMessages) {
                for (Iterator<Message> iterator = pendingMessages.iterator(); iterator.hasNext(); ) {
                    Message message = iterator.next();
                    if (message.getConversationType().equals(type) && message.getTargetId().equals(targetId)) {
                        iterator.remove();
                    }
                }
                if (pendingMessages.size() == 0) {
                    executingMessage = null;
                }
            }
        }

        /**
         * Removes only the first queued message that matches the conversation and id. The break is
         * needed because size is cached, and the loop would otherwise run past the shortened list.
         */
        public void cancel(Conversation.ConversationType type, String targetId, int messageId) {
            synchronized (pendingMessages) {
                for (int i = 0, size = pendingMessages.size(); i < size; i++) {
                    Message message = pendingMessages.get(i);
                    if (message.getConversationType().equals(type) && message.getTargetId().equals(targetId) && message.getMessageId() == messageId) {
                        pendingMessages.remove(message);
                        break;
                    }
                }

                if (pendingMessages.size() == 0) {
                    executingMessage = null;
                }
            }
        }

        /**
         * Runs after each finished send: it takes the next queued message into the executing slot
         * and resubmits this Runnable, or marks the controller idle when the queue is empty.
         */
        private void polling() {
            synchronized (pendingMessages) {
                RLog.d("UploadController", "polling " + pendingMessages.size());
                if (pendingMessages.size() > 0) {
                    executingMessage = pendingMessages.remove(0);
                    ExecutorHelper.getInstance().uploadExecutor().execute(this);
                } else {
                    executingMessage = null;
                }
            }
        }

    }

}
