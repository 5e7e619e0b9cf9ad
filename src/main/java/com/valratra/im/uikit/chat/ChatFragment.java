/*
 * Runs one chat conversation screen. It reads a conversation identifier and an index time from the
 * host activity's intent and builds the view model from them. Once the view is ready it wires the
 * header, message list, input panel and multi-select components both ways: component listeners
 * call into the view model, and the view model's live data pushes updates back into the
 * components. The view model's edit status is shared by the list, the select bars and back
 * handling. Album, camera and file picks leave through activity results keyed by three request
 * codes and come back as media or file messages sent through the view model's message sender.
 */
package com.valratra.im.uikit.chat;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseModuleFragment;
import com.valratra.im.uikit.chat.action.chat.DeleteChatAction;
import com.valratra.im.uikit.chat.action.chat.MuteChatAction;
import com.valratra.im.uikit.chat.action.chat.SearchChatAction;
import com.valratra.im.uikit.chat.action.more.AlbumInputMoreAction;
import com.valratra.im.uikit.chat.action.more.CameraInputMoreAction;
import com.valratra.im.uikit.chat.action.more.FileInputMoreAction;
import com.valratra.im.uikit.chat.action.msg.CopyMsgAction;
import com.valratra.im.uikit.chat.action.msg.DeleteMsgAction;
import com.valratra.im.uikit.chat.action.msg.ForwardMsgAction;
import com.valratra.im.uikit.chat.action.msg.MultiMsgAction;
import com.valratra.im.uikit.chat.action.msg.ReplyMsgAction;
import com.valratra.im.uikit.chat.action.msg.multi.DeleteMultiMsgAction;
import com.valratra.im.uikit.chat.action.msg.multi.ForwardCombineMultiMsgAction;
import com.valratra.im.uikit.chat.action.msg.multi.ForwardStepMultiMsgAction;
import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.config.ViewModelFactory;
import com.valratra.im.uikit.interfaces.UnacceptableListener;
import com.valratra.im.uikit.internal.camera.CameraActivity;
import com.valratra.im.uikit.internal.consts.InputMode;
import com.valratra.im.uikit.internal.consts.RecordMode;
import com.valratra.im.uikit.internal.core.callback.IResultCallback;
import com.valratra.im.uikit.internal.core.context.ContextHolder;
import com.valratra.im.uikit.internal.core.manager.AudioPlayManager;
import com.valratra.im.uikit.internal.core.manager.PageStatusManager;
import com.valratra.im.uikit.internal.interfaces.IAudioHandler;
import com.valratra.im.uikit.internal.interfaces.IEditTextListener;
import com.valratra.im.uikit.internal.interfaces.IMediaHandler;
import com.valratra.im.uikit.internal.notification.MessageNotificationManager;
import com.valratra.im.uikit.internal.picture.PictureSelector;
import com.valratra.im.uikit.internal.picture.config.PictureMimeType;
import com.valratra.im.uikit.internal.picture.engine.PictureImageEngine;
import com.valratra.im.uikit.internal.picture.entity.LocalMedia;
import com.valratra.im.uikit.internal.picture.tools.RongUtils;
import com.valratra.im.uikit.internal.ui.dialog.DeleteAllMsgAction;
import com.valratra.im.uikit.internal.utils.ClipboardUtil;
import com.valratra.im.uikit.internal.utils.FileUtil;
import com.valratra.im.uikit.internal.utils.InputUtil;
import com.valratra.im.uikit.internal.utils.KitStorageUtil;
import com.valratra.im.uikit.internal.utils.MessageUtil;
import com.valratra.im.uikit.internal.utils.StringUtil;
import com.valratra.im.uikit.internal.utils.ToastUtils;

import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天会话展示以及操作界面
 */
public class ChatFragment extends BaseModuleFragment<ChatModule, ChatViewModel> implements IAudioHandler, IMediaHandler {
    /**
     * Request codes for the album picker, the camera activity and the document picker;
     * onActivityResult matches on them, so the three values must stay distinct.
     */
    private static final int REQUEST_CODE_ALBUM = 10001;
    private static final int REQUEST_CODE_CAMERA = 10002;
    private static final int REQUEST_CODE_FILE = 10003;

    /**
     * Milliseconds to wait after the input panel is told to hide before multi-select mode starts.
     */
    private static final int MULTI_ACTION_DELAYED_MILLIS = 50;
    /**
     * Set in onCreateViewModel and then read by the header, message and input callbacks, so those
     * callbacks rely on the view model having been created first.
     */
    protected ConversationIdentifier mIdentifier;

    /**
     * Holds the activity's soft input mode from before onStart overrode it, so onStop can write it
     * back.
     */
    private int mActivitySoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED;

    @Override
    protected ChatModule onCreateModule(Bundle bundle) {
        // requireContext throws IllegalStateException if the fragment is not attached, so the
        // module can only be built while attached.
        return new ChatModule(requireContext());
    }

    @Override
    protected ChatViewModel onCreateViewModel() {
        // Stays 0 when there is no activity or intent, and also when the intent carries no
        // "indexTime" extra.
        long indexTime = 0;
        if (getActivity() == null || getActivity().getIntent() == null) {
            // With no host activity or intent, mIdentifier falls back to a private-type identifier
            // instead of being left unset.
            mIdentifier = ConversationIdentifier.obtainPrivate("");
        } else {
            // getParcelableExtra returns null when the intent has no "ConversationIdentifier"
            // extra.
            mIdentifier = getActivity().getIntent().getParcelableExtra("ConversationIdentifier");
            indexTime = getActivity().getIntent().getLongExtra("indexTime", 0);
        }

        // ViewModelProvider scoped to this fragment returns an existing ChatViewModel if one is
        // already stored. The factory's identifier and index time only take effect when a new
        // instance is created.
        return new ViewModelProvider(this, new ViewModelFactory(mIdentifier, indexTime)).get(ChatViewModel.class);
    }

    @Override
    protected void onBeforeViewReady(ChatModule module, ChatViewModel viewModel) {
        Log.i("ChatFragment", "execute before the view is ready.");
    }

    @Override
    protected void onViewReady(ChatModule module, ChatViewModel viewModel) {
        // Each bind method is protected and covers one component group, so a subclass can override
        // one group without touching the others.
        onBindHeaderComponent(module, viewModel);
        onBindMessageListComponent(module, viewModel);
        onBindInputPanelComponent(module, viewModel);
        onBindSelectComponent(module, viewModel);
    }

    @Override
    protected void onConfigureParams(ChatModule module, Bundle bundle) {
        Log.i("ChatFragment", "execute in onCreate.");
    }

    protected void onBindHeaderComponent(ChatModule module, ChatViewModel viewModel) {
        // The header gets the conversation once and then follows the connection status and push
        // notification level through live data.
        module.getHeaderComponent().addChatData(mIdentifier);
        viewModel.getConnectStatusLiveData().observeAlways(getViewLifecycleOwner(), module.getHeaderComponent()::notifyStatus);
        module.getHeaderComponent().setOnBackClickListener(v -> goBack());
        viewModel.getPushNotificationLevelLiveData().observeAlways(getViewLifecycleOwner(), level -> {
            module.getHeaderComponent().notifyNotificationLevel(level);
        });
        // Mute, search and clear are handled here. Clearing only happens after the user confirms
        // the dialog, and cancel just dismisses it.
        module.getHeaderComponent().setOnActionClickListener((action, v) -> {
            if (action instanceof MuteChatAction) {
                // 更新免打扰等级
                getViewModel().onUpdateChatPushNotificationLevel();
            } else if (action instanceof SearchChatAction) {
                // 搜索聊天内容
                ToastUtils.show(StringUtil.getString(R.string.rc_search));
            } else if (action instanceof DeleteChatAction) {
                // 清空聊天内容
                new AlertDialog.Builder(getActivity(), R.style.UiKitDialogStyle)
                        .setMessage(StringUtil.getString(R.string.rc_clear_message))
                        .setNegativeButton(StringUtil.getString(R.string.rc_cancel),
                                (dialog, which) -> dialog.dismiss())
                        .setPositiveButton(StringUtil.getString(R.string.rc_confirm),
                                (dialog, which) -> getViewModel().onClearChatMessages())
                        .show();
            } else if (action != null) {
                // Any other non-null header action runs its own onClick with the current
                // conversation identifier. A null action is ignored.
                action.onClick(mIdentifier);
            }
        });
    }

    protected void onBindMessageListComponent(ChatModule module, ChatViewModel viewModel) {
        // The view model serves as the list's paged data loader, so loading further pages calls
        // into it.
        getModule().getMessageListComponent().setPagedDataLoader(viewModel);
        // Each emitted list replaces the shown data, and the empty-state page is shown for an
        // empty list and hidden otherwise. For example, after clearing all messages the data is
        // empty and the page appears.
        viewModel.getMessageLiveData().observeAlways(getViewLifecycleOwner(), data -> {
            getModule().getMessageListComponent().setMessageListData(data);
            // 判断消息列表是否为空，空则显示缺省页面，反之消失
            if (data.isEmpty()) {
                getModule().getPageStatusComponent().show();
            } else {
                getModule().getPageStatusComponent().hide();
            }
        });
        // One UI event is sent to both the list, which updates its state, and the input panel,
        // which uses it for re-editing message content.
        viewModel.getMessageUiEventLiveData().observeAlways(getViewLifecycleOwner(), uiEvent -> {
            getModule().getMessageListComponent().setMessageListUiState(uiEvent);
            // 监听消息重新编辑事件
            getModule().getInputPanelComponent().setReEditMessageContent(uiEvent);
        });
        // The new-message, new-mention and history unread counts each feed their own indicator on
        // the message list.
        viewModel.getNewMessageUnreadLiveData().observeAlways(getViewLifecycleOwner(), unread -> {
            getModule().getMessageListComponent().setNewMessageBubbleState(unread);
        });

        viewModel.getNewMentionMessageUnreadLiveData().observeAlways(getViewLifecycleOwner(), unread -> {
            getModule().getMessageListComponent().setNewMentionMessageUnread(unread);
        });
        viewModel.getHistoryMessageUnreadLiveData().observeAlways(getViewLifecycleOwner(), unread -> {
            getModule().getMessageListComponent().setHistoryMessageUnread(unread);
        });

        // Dispatches per-message actions by type, and unmatched action types do nothing. By this
        // code, DeleteAllMsgAction recalls the message through onRecallSingleMessage rather than
        // deleting it.
        module.getMessageListComponent().setMsgActionListener((action, message) -> {
            if (action instanceof ReplyMsgAction) {
                // 引用
                module.getInputPanelComponent().notifyReferenceMessage(message);
                // After the quoted message is set, the text input is opened so the reply can be
                // typed right away.
                module.getInputPanelComponent().setInputPanelDisplay(InputMode.TEXT, true);
            } else if (action instanceof ForwardMsgAction) {
                // 转发
                ArrayList<Message> list = new ArrayList<>();
                // A single forward wraps the message in a one-element list and reuses the
                // step-forwarding path, so it shows the same toast with a count of 1.
                list.add(message.getMessage());
                forwardMessageByStep(mIdentifier, list);
            } else if (action instanceof CopyMsgAction) {
                // 复制
                MessageContent content = message.getMessage().getContent();
                // Only text content is copied; any other content type leaves the clipboard
                // unchanged.
                if (content instanceof TextMessage) {
                    ClipboardUtil.copyText(((TextMessage) content).getContent());
                }
            } else if (action instanceof DeleteMsgAction) {
                // 删除
                getViewModel().onDeleteSingleMessage(message);
            } else if (action instanceof DeleteAllMsgAction) {
                // 撤回
                getViewModel().onRecallSingleMessage(message);
            } else if (action instanceof MultiMsgAction) {
                // 多选
                module.getInputPanelComponent().setInputPanelDisplay(InputMode.TEXT, false);
                // 输入面板隐藏后延迟进入多选模式
                module.getInputPanelComponent().postDelayed(() -> {
                    // Edit status is turned on first and then the pressed message is selected, so
                    // it becomes the first selected item once multi-select opens.
                    getViewModel().onUpdateMessageEditStatus(true);
                    getViewModel().onSelectMessageClick(message);
                }, MULTI_ACTION_DELAYED_MILLIS);
            }
        });

        // Tapping the message list closes both the text keyboard and the emoji panel.
        module.getMessageListComponent().setInputPanelHideClickListener(v -> {
            module.getInputPanelComponent().setInputPanelDisplay(InputMode.TEXT, false);
            module.getInputPanelComponent().setInputPanelDisplay(InputMode.EMOJI, false);
        });

        // A long press on a portrait inserts a mention of that user into the input panel.
        module.getMessageListComponent().setUserPortraitLongClickListener(userInfo -> {
            getModule().getInputPanelComponent().notifyMentionUserInfo(userInfo);
        });
    }

    protected void onBindInputPanelComponent(ChatModule module, ChatViewModel viewModel) {
        // Mention candidate data from the view model refreshes the member picker list.
        viewModel.getMentionUserInfoLiveData().observeAlways(getViewLifecycleOwner(), data -> {
            getModule().getMentionMemberComponent().notifyDataChange(data);
        });

        module.getInputPanelComponent().setInputOptListener(mode -> {
            // MENTION opens the member picker only in group conversations; in other conversation
            // types it does nothing here. Picking a member closes the picker and passes that user
            // to the input panel. MENTION_REMOVE closes the picker in any conversation type.
            if (mode == InputMode.MENTION) {
                if (mIdentifier.getType() == Conversation.ConversationType.GROUP) {
                    // @ 信息打开
                    getModule().getMentionMemberComponent().openPanel();
                    getModule().getMentionMemberComponent().clickPanel((filterContent, index, userInfo) -> {
                        getModule().getMentionMemberComponent().closePanel();
                        getModule().getInputPanelComponent().notifyMentionUserInfo(userInfo);
                    });
                }
            } else if (mode == InputMode.MENTION_REMOVE) {
                // @ 信息关闭
                getModule().getMentionMemberComponent().closePanel();
            }
        });

        // More-panel actions map to album, camera and file; any other action type is ignored.
        module.getInputPanelComponent().setInputMoreActionListener((action, data) -> {
            if (action instanceof AlbumInputMoreAction) {
                openAlum();
            } else if (action instanceof CameraInputMoreAction) {
                openCamera();
            } else if (action instanceof FileInputMoreAction) {
                openFile();
            }
        });
        // The fragment handles record start, stop and cancel through handleAudio, and the input
        // panel sends messages through the view model's sender.
        module.getInputPanelComponent().setAudioHandler(this);
        module.getInputPanelComponent().setMessageSender(viewModel.getMessageSender());

        // Elapsed recording time from the view model is shown on the input panel.
        viewModel.getAudioTimeLiveData().observeAlways(getViewLifecycleOwner(), time -> {
            module.getInputPanelComponent().notifyRecordTime(time);
        });
        // Every text change sends typing status. Drafts are saved through the view model and read
        // back asynchronously through the given callback.
        module.getInputPanelComponent().setInputChangeListener(new IEditTextListener() {
            @Override
            public void onTextChanged() {
                getViewModel().onSendTypingStatus();
            }

            @Override
            public void onSaveTextMessageDraft(String content) {
                getViewModel().onSaveTextMessageDraft(content);
            }

            @Override
            public void onTakeOutDraft(IResultCallback<String> callback) {
                getViewModel().onTakeOutTextMessageDraft(callback);
            }
        });
    }

    protected void onBindSelectComponent(ChatModule module, ChatViewModel viewModel) {
        // One edit-status value switches both the select header and the select bottom bar, so they
        // always change together.
        viewModel.getMessageEditStatusLiveData().observeAlways(getViewLifecycleOwner(), editStatus -> {
            getModule().switchSelectHeaderMode(editStatus);
            getModule().switchSelectBottomMode(editStatus);
        });

        // The header is given only the number of selected messages, while the bottom bar gets the
        // selected list itself.
        viewModel.getSelectMessageLiveData().observeAlways(getViewLifecycleOwner(), data -> {
            getModule().getSelectHeaderComponent().notifyStatus(data.size());
            getModule().getSelectBottomComponent().notifyStatus(data);
        });
        module.getSelectHeaderComponent().setOnCancelClickListener(v -> getViewModel().onUpdateMessageEditStatus(false));

        // After any bulk action, including unmatched types, edit status is set to false, so
        // multi-select always closes.
        module.getSelectBottomComponent().setMultiMsgActionListener((action, data) -> {
            if (action instanceof ForwardStepMultiMsgAction) {
                // 逐条转发
                List<Message> messages = MessageUtil.obtainMessageFromUiMessage(data);
                forwardMessageByStep(mIdentifier, messages);
            } else if (action instanceof ForwardCombineMultiMsgAction) {
                // 合并转发
                List<Message> messages = MessageUtil.obtainMessageFromUiMessage(data);
                forwardMessageByCombine(mIdentifier, messages);
            } else if (action instanceof DeleteMultiMsgAction) {
                // 批量删除
                getViewModel().onDeleteSelectedMessage();
            } else if (action instanceof DeleteAllMsgAction) {
                // 批量撤回
                getViewModel().onRecallSelectedMessage();
            }
            // 退出多选模式
            getViewModel().onUpdateMessageEditStatus(false);
        });
    }

    @Override
    public void handleAudio(RecordMode recordMode) {
        // Only START requires RECORD_AUDIO, and recording starts inside the grant callback. Other
        // modes go straight to the view model, and CANCEL also shows a toast.
        if (recordMode == RecordMode.START) {
            requestPermission(new String[]{Manifest.permission.RECORD_AUDIO}, () -> {
                getViewModel().handleAudio(recordMode);
            });
        } else {
            getViewModel().handleAudio(recordMode);
            if (recordMode == RecordMode.CANCEL) {
                ToastUtils.show(StringUtil.getString(R.string.rc_audio_cancel));
            }
        }
    }

    @Override
    public void openAlum() {
        // 打开相册的权限处理
        String[] permissions;
        // The permission set depends on the platform check. It is images, video and user-selected
        // visual media when checkSDKVersionAndTargetIsUDC passes, images and video when
        // checkSDKVersionAndTargetIsTIRAMISU passes, and READ_EXTERNAL_STORAGE otherwise.
        if (RongUtils.checkSDKVersionAndTargetIsUDC(ContextHolder.getContext())) {
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            };
        } else if (RongUtils.checkSDKVersionAndTargetIsTIRAMISU(ContextHolder.getContext())) {
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
            };
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }

        requestPermission(permissions, () -> {
            // Voice playback is paused before the picker opens. The picker allows all media types,
            // up to 99 items in 4 columns, GIFs and a video length limit from the client, and its
            // result returns under REQUEST_CODE_ALBUM.
            AudioPlayManager.getInstance().pause();

            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAll())
                    .loadImageEngine(new PictureImageEngine())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .videoDurationLimit(RongCoreClient.getInstance().getVideoLimitTime())
                    .maxSelectNum(99)
                    .imageSpanCount(4)
                    .isGif(true)
                    .forResult(REQUEST_CODE_ALBUM);
        });
    }

    @Override
    public void openCamera() {
        // Both CAMERA and RECORD_AUDIO must be granted before CameraActivity is launched. Its
        // result comes back under REQUEST_CODE_CAMERA.
        requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, () -> {
            AudioPlayManager.getInstance().pause();
            startActivityForResult(new Intent(getContext(), CameraActivity.class), REQUEST_CODE_CAMERA);
        });

    }

    @Override
    public void openFile() {
        // Unlike album and camera, this path requests no runtime permission and only pauses
        // playback first.
        AudioPlayManager.getInstance().pause();
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_CODE_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for all three request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (!getModule().getPageStatusComponent().isHide()) {
            getModule().getPageStatusComponent().show();
        }

        if (requestCode == REQUEST_CODE_ALBUM) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // A null or empty selection sends nothing; otherwise every selected item goes to the
            // sender in one call.
            if (result == null || result.isEmpty()) return;
            getViewModel().getMessageSender().onSendMediaMessage(PictureSelector.obtainMultipleResult(data));
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            // The duration falls back to -1 when the camera result has no "video_duration" extra.
            int duration = data.getIntExtra("video_duration", -1);
            //保存至媒体库
            KitStorageUtil.saveMediaToPublicDir(ContextHolder.getContext(), new File(uri.getPath()), "video");

            // Builds one LocalMedia from the captured file with its type, path and duration, and
            // sends it as a one-element list.
            LocalMedia localMedia = new LocalMedia();
            localMedia.setMimeType(PictureMimeType.fileToType(new File(uri.toString())));
            localMedia.setPath(uri.getPath());
            localMedia.setDuration(duration);
            getViewModel().getMessageSender().onSendMediaMessage(Collections.singletonList(localMedia));
        } else if (requestCode == REQUEST_CODE_FILE) {
            if (data == null) return;
            Uri uri = data.getData();
            // An oversized file is not sent; the configured listener is told instead.
            if (FileUtil.isFileTooLarge(uri)) {
                sendFileSizeNotValid(uri);
                return;
            }
            // Only the read and write grant bits of the result flags are kept before the
            // persistable grant is taken. For example, flags holding a read grant plus other bits
            // become just the read grant. This keeps access to the document after this result
            // returns, for the later file send.
            int takeFlags = data.getFlags();
            takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            ContextHolder.getContext().getContentResolver().takePersistableUriPermission(uri, takeFlags);
            getViewModel().getMessageSender().onSendFileMessage(uri);
        }

    }

    /**
     * If no UnacceptableListener is configured, the oversized file is dropped with no feedback.
     */
    private void sendFileSizeNotValid(Uri uri) {
        // 交给自定义监听处理文件过大
        UnacceptableListener unacceptableListener = ConfigCenter.getFeatureConfig().getUnacceptableListener();
        if (unacceptableListener != null) {
            unacceptableListener.onSendFileSizeNotValid(uri);
        }
    }

    /**
     * By default this only shows a toast with the forward-by-step label and the message count, for
     * example the label followed by " 3" for three messages. Subclasses override it to forward for
     * real, and the identifier parameter is unused here.
     */
    protected void forwardMessageByStep(ConversationIdentifier currentConversationIdentifier, final List<Message> messages) {
        ToastUtils.show(StringUtil.getString(R.string.rc_forward_by_step) + " " + messages.size());
    }

    /**
     * Same default behaviour as step forwarding, using the merge label. Subclasses override it to
     * perform combined forwarding.
     */
    protected void forwardMessageByCombine(ConversationIdentifier currentConversationIdentifier, final List<Message> messages) {
        ToastUtils.show(StringUtil.getString(R.string.rc_forward_merge) + " " + messages.size());
    }

    /**
     * The header back button finishes the host activity; subclasses can override this to change
     * it.
     */
    protected void goBack() {
        finishActivity();
    }

    @Override
    public boolean onBackPressed() {
        // While in multi-select, back only leaves edit mode and returns false; otherwise it
        // returns true.
        if (getViewModel().isMessageEditStatus()) {
            // 退出多选模式
            getViewModel().onUpdateMessageEditStatus(false);
            return false;
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The current mode is saved before it is overridden. It becomes ADJUST_NOTHING when
            // the keyboard height provider is in use and ADJUST_RESIZE otherwise.
            mActivitySoftInputMode = activity.getWindow().getAttributes().softInputMode;
            if (InputUtil.useKeyboardHeightProvider(getContext())) {
                resetSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            } else {
                resetSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The chat-page-open flag is true between onResume and onPause. Notifications are cleared
        // on each resume only when the chat list config enables it.
        PageStatusManager.getInstance().setChatPageOpen(true);
        getViewModel().onResume();
        if (ConfigCenter.getChatListConfig().isWipeOutNotificationMessage()) {
            MessageNotificationManager.getInstance().clearAllNotification();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        PageStatusManager.getInstance().setChatPageOpen(false);
        getViewModel().onPause();
    }

    @Override
    public void onStop() {
        // Pairs with onStart: playback is paused and the saved soft input mode is restored, so
        // other screens get their original keyboard behaviour back.
        super.onStop();
        // 页面退出需要停止音频播放
        AudioPlayManager.getInstance().pause();
        // 恢复进入页面前的软键盘模式
        resetSoftInputMode(mActivitySoftInputMode);
    }

    @Override
    public void onDestroyView() {
        // The view model and the input panel are torn down when the view goes, even though the
        // view model's store is scoped to the fragment.
        super.onDestroyView();
        getViewModel().onDestroy();
        getModule().getInputPanelComponent().onDestroy();
    }

    /**
     * Does nothing when the fragment has no activity, so lifecycle calls made while detached are
     * skipped.
     */
    private void resetSoftInputMode(int mode) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.getWindow().setSoftInputMode(mode);
        }
    }

    /**
     * Builds a ChatFragment or a caller-supplied subclass instance and attaches the accumulated
     * arguments to it.
     */
    public static class Builder {
        private final Bundle bundle = new Bundle();
        private ChatFragment customFragment;

        public Builder withArguments(Bundle data) {
            // putAll copies the entries into the builder's bundle. Repeated calls accumulate, and
            // a later value replaces an earlier one with the same key.
            bundle.putAll(data);
            return this;
        }

        public <T extends ChatFragment> Builder setCustomFragment(T customFragment) {
            this.customFragment = customFragment;
            return this;
        }

        /**
         * The custom fragment is used if one was set, otherwise a plain ChatFragment. setArguments
         * must run before the fragment is added, so build should be called on a fragment that is
         * not yet attached.
         */
        public ChatFragment build() {
            ChatFragment fragment = this.customFragment;
            if (fragment == null) {
                fragment = new ChatFragment();
            }
            fragment.setArguments(bundle);
            return fragment;
        }
    }

}
