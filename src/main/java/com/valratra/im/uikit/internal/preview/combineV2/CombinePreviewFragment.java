/*
 * Shows the messages packed inside a combined message as a read-only list. onCreateView reads the
 * parent Message from the arguments. If CombineMessageUtils reports that the payload must first be
 * downloaded, it downloads it; otherwise it goes straight to initView. initView turns each
 * CombineMsgInfo into a UiMessage and hands the list to the list component. A listener, registered
 * in onCreateView and removed in onDestroy, shares uiMessages with initView and updates entries
 * when a media download succeeds.
 */
package com.valratra.im.uikit.internal.preview.combineV2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.PermissionFragment;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.internal.core.chat.event.MessageDownloadEvent;
import com.valratra.im.uikit.internal.core.context.ContextHolder;
import com.valratra.im.uikit.internal.core.dispatcher.MessageEventDispatcher;
import com.valratra.im.uikit.internal.core.manager.hqvoicemessage.AutoDownloadEntry;
import com.valratra.im.uikit.internal.core.manager.hqvoicemessage.HQVoiceMsgDownloadManager;
import com.valratra.im.uikit.internal.interfaces.IMessageEventListener;
import com.valratra.im.uikit.internal.preview.combineV1.CombineMessageUtils;
import com.valratra.im.uikit.internal.preview.combineV2.component.CombineMessageListComponent;
import com.valratra.im.uikit.internal.preview.video.DownloadEvent;
import com.valratra.im.uikit.internal.userinfo.RongUserInfoManager;
import com.valratra.im.uikit.internal.utils.MessageUtil;
import com.valratra.im.uikit.internal.utils.StringUtil;
import com.valratra.im.uikit.internal.utils.ToastUtils;

import io.rong.common.FileUtils;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.CombineMsgInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CombineV2Message;
import io.rong.message.MediaMessageContent;

import java.util.ArrayList;
import java.util.List;

public class CombinePreviewFragment extends PermissionFragment {
    private static final String TAG = "CombinePreviewFragment";

    /**
     * Shown while the payload loads and hidden at the end of initView.
     */
    private ProgressBar mProgress;

    /**
     * The combined parent message; its UId is copied onto every inner message.
     */
    private Message mMessage;

    private CombineMessageListComponent previewMessageListComponent;

    /**
     * Filled by initView and read by the download listener; the component is handed this list
     * again after each update.
     */
    private List<UiMessage> uiMessages = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View parent = inflater.inflate(R.layout.rc_combine_preview_fragment, null);
        parent.findViewById(R.id.btn_back).setOnClickListener(view -> finishActivity());
        mProgress = parent.findViewById(R.id.rc_web_progress);
        parent.findViewById(R.id.rc_web_progress).setVisibility(View.VISIBLE);
        // Registered before any download starts; onDestroy removes the same listener instance.
        MessageEventDispatcher.getInstance().addMessageEventListener(iMessageEventListener);
        Bundle bundle;
        // Any failure while reading the arguments or starting the download is only printed, and
        // the view is still returned.
        try {
            bundle = getArguments();
            mMessage = bundle.getParcelable("message");
            if (mMessage != null && mMessage.getContent() instanceof CombineV2Message) {
                CombineV2Message combineV2Message = (CombineV2Message) mMessage.getContent();
                // When a download is needed, initView runs later in onSuccess with the message the
                // download returns.
                if (CombineMessageUtils.getInstance().isCombineV2MessageNeedDownload(combineV2Message)) {
                    MessageEventDispatcher.getInstance()
                            .downloadMediaMessage(mMessage, new IRongCoreCallback.IDownloadMediaMessageCallback() {
                                @Override
                                public void onSuccess(Message message) {
                                    // The callback can arrive after the fragment is gone, so the
                                    // view is built only while it is alive.
                                    if (isFragmentAlive()) {
                                        CombineV2Message combineV2Message = (CombineV2Message) message.getContent();
                                        initView(parent, combineV2Message);
                                    }
                                }

                                @Override
                                public void onProgress(Message message, int progress) {
                                    if (isFragmentAlive()) {
                                        if (mProgress != null) {
                                            mProgress.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Message message, IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                    // On failure only a toast is shown; the progress bar stays
                                    // visible and no list is built.
                                    ToastUtils.show(StringUtil.getString(R.string.rc_download_error));
                                }

                                @Override
                                public void onCanceled(Message message) {}
                            });
                } else {
                    initView(parent, combineV2Message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return parent;
    }

    private void initView(View parent, CombineV2Message combineV2Message) {
        for (CombineMsgInfo msgInfo : combineV2Message.getMsgList()) {
            // Every inner message is built as a GROUP conversation message, using the target ID
            // stored in its CombineMsgInfo.
            Message message = Message.obtain(msgInfo.getTargetId(), Conversation.ConversationType.GROUP, msgInfo.getContent());
            // The direction comes from comparing the sender with the current user: if fromUserId
            // equals the current user's ID the message is SEND, otherwise RECEIVE.
            message.setMessageDirection(
                    msgInfo.getFromUserId().equals(RongUserInfoManager.getInstance().getCurrentUserInfo().getUserId())
                            ? Message.MessageDirection.SEND
                            : Message.MessageDirection.RECEIVE);
            // Sent and received statuses are both fixed to read, because these copies never take
            // part in delivery.
            message.setSentStatus(Message.SentStatus.READ);
            message.setSentTime(msgInfo.getTimestamp());
            message.setObjectName(msgInfo.getObjectName());
            Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(0);
            receivedStatus.setRead();
            message.setReceivedStatus(receivedStatus);
            message.setSenderUserId(msgInfo.getFromUserId());

            if(mMessage != null) {
                // All inner messages share the parent's UId.
                message.setUId(mMessage.getUId());
            }
            UiMessage uiMessage = new UiMessage(message);
            boolean isNeedDownload = false;
            if (msgInfo.getContent() instanceof MediaMessageContent) {
                MediaMessageContent mediaMessageContent = (MediaMessageContent) msgInfo.getContent();
                // Media needs a download when there is no local path, or when no file exists at
                // that URI.
                isNeedDownload = mediaMessageContent.getLocalPath() == null
                        || !FileUtils.isFileExistsWithUri(
                                ContextHolder.getContext(), mediaMessageContent.getLocalPath());
            }

            // The state is 0 when a download is needed and 5 otherwise; the listener below sets 5
            // once a matching download succeeds.
            uiMessage.setState(isNeedDownload ? 0 : 5);
            uiMessages.add(uiMessage);

            // Only messages with the object name "RC:HQVCMsg" that CombineMessageUtils also marks
            // for download are queued for automatic download, at NORMAL priority with this
            // fragment as owner.
            if (CombineMessageUtils.getInstance().isMediaNeedDownLoadFromCombineForward(uiMessage.getMessage())
                    && TextUtils.equals(message.getObjectName(), "RC:HQVCMsg")) {
                HQVoiceMsgDownloadManager.getInstance().enqueue(this, new AutoDownloadEntry(message, AutoDownloadEntry.DownloadPriority.NORMAL));
            }
        }
        previewMessageListComponent = parent.findViewById(R.id.rc_combine_message_list_component);
        previewMessageListComponent.setMessageListData(uiMessages);

        // Scrolling is posted twice, after 100 ms and after 250 ms, so the list ends on the first
        // item even if layout finishes after the first attempt.
        previewMessageListComponent.postDelayed(() -> previewMessageListComponent.scrollToTop(), 100);
        previewMessageListComponent.postDelayed(() -> previewMessageListComponent.scrollToTop(), 250);

        ((TextView) parent.findViewById(R.id.tv_title)).setText(MessageUtil.getTitle(combineV2Message));
        if (mProgress != null) {
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * On SUCCESS, entries are matched by sent time alone, so every entry with the same timestamp
     * as the downloaded message is set to 5. The null check covers events that arrive before
     * initView has run.
     */
    private final IMessageEventListener iMessageEventListener = new IMessageEventListener() {
        @Override
        public void onDownloadMessage(MessageDownloadEvent messageDownloadEvent) {
            if (messageDownloadEvent.getEvent() == DownloadEvent.SUCCESS) {
                Message message = messageDownloadEvent.getMessage();
                for (UiMessage uiMessage : uiMessages) {
                    if (uiMessage.getMessage().getSentTime() == message.getSentTime()) {
                        uiMessage.setState(5);
                    }
                }
                if(previewMessageListComponent != null) {
                    previewMessageListComponent.setMessageListData(uiMessages);
                }
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so no events reach this fragment after it
        // is destroyed.
        MessageEventDispatcher.getInstance().removeMessageEventListener(iMessageEventListener);
    }
}
