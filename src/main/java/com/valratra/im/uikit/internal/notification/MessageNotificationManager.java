/*
 * Decides how an incoming or recalled chat message alerts the user: a system notification, a
 * vibration, a sound, or nothing. The choice depends on whether the app is in the foreground,
 * which chat page is open, per-message flags and the notification config. init must run first; it
 * registers this singleton for core message events and user/group info updates, and hands
 * preToNotify to MessageNotificationHelper as its notify listener. When a message's user info is
 * missing, the message is parked in mMessageMap and notified again once that info arrives.
 * Conversation notify statuses are cached under keys built by getKey, from status-change events
 * and from dispatcher lookups.
 */
package com.valratra.im.uikit.internal.notification;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chat.ChatActivity;
import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.config.NotificationConfig;
import com.valratra.im.uikit.config.NotificationConfig.ForegroundOtherPageAction;
import com.valratra.im.uikit.config.NotificationConfig.TitleType;
import com.valratra.im.uikit.interfaces.NotificationInterceptor;
import com.valratra.im.uikit.internal.core.callback.IResultCallback;
import com.valratra.im.uikit.internal.core.chatlist.model.ChatKeyModel;
import com.valratra.im.uikit.internal.core.context.ContextHolder;
import com.valratra.im.uikit.internal.core.dispatcher.ChatEventDispatcher;
import com.valratra.im.uikit.internal.core.dispatcher.RongCoreEventDispatcher;
import com.valratra.im.uikit.internal.interfaces.IRongCoreEventListener;
import com.valratra.im.uikit.internal.userinfo.RongUserInfoManager;
import com.valratra.im.uikit.internal.userinfo.model.GroupUserInfo;
import com.valratra.im.uikit.internal.utils.ExecutorHelper;
import com.valratra.im.uikit.internal.utils.RongCache;
import com.valratra.im.uikit.internal.utils.StringUtil;
import com.valratra.im.uikit.utils.RouteUtil;

import io.rong.common.RLog;
import io.rong.imlib.IRongCoreEnum.CoreErrorCode;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.common.ExecutorFactory;
import io.rong.imlib.model.Conversation.ConversationNotificationStatus;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.ConversationStatus;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageConfig;
import io.rong.imlib.model.MessagePushConfig;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RecallNotificationMessage;
import io.rong.push.common.PushCacheHelper;
import io.rong.push.notification.RongNotificationHelper;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton that both observes user/group info changes and receives core message, recall and
 * conversation-status events, so all alert decisions share one set of caches and one media player.
 */
public class MessageNotificationManager implements RongUserInfoManager.UserDataObserver, IRongCoreEventListener {
    private static final String TAG = "MessageNotificationManager";
    /**
     * Upper bound on the number of conversation notify statuses kept in mNotificationCache.
     */
    private static final int MAX_NOTIFICATION_STATUS_CACHE = 128;

    /**
     * Holder idiom: the JVM creates the instance lazily and exactly once, on the first call to
     * getInstance, with class-initialisation locking making that thread-safe.
     */
    private static class SingletonHolder {
        static MessageNotificationManager sInstance = new MessageNotificationManager();
    }

    public static MessageNotificationManager getInstance() {
        return SingletonHolder.sInstance;
    }

    private MessageNotificationManager() {
    }

    /**
     * Keyed by getKey(targetId, type, stateType), i.e. type name + state type + target id
     * concatenated without separators.
     */
    private final RongCache<String, ConversationNotificationStatus> mNotificationCache =
            new RongCache<>(MAX_NOTIFICATION_STATUS_CACHE);
    /**
     * Request code for the next PendingIntent, bumped after every notification so each one gets
     * its own PendingIntent and FLAG_UPDATE_CURRENT does not overwrite the extras of earlier ones.
     */
    private int mRequestCode = 1000;
    /**
     * Time of the last foreground vibrate/sound alert; starting at 0 lets the first alert through
     * the 3-second throttle.
     */
    private long mLastSoundTime = 0;
    // 通知间隔时间，3秒
    private static final int SOUND_INTERVAL = 3000;
    /**
     * Messages waiting for user info, one per conversation key; a later message for the same
     * conversation replaces the earlier one.
     */
    private final ConcurrentHashMap<String, Message> mMessageMap = new ConcurrentHashMap<>();
    /**
     * At most one player exists; each sound() call releases the previous player before creating a
     * new one.
     */
    private MediaPlayer mMediaPlayer;

    public void init() {
        // Drops messages parked before a re-init so they are not notified later against fresh
        // state.
        mMessageMap.clear();
        RongCoreEventDispatcher.getInstance().addObserverDispatcher(this);
        RongUserInfoManager.getInstance().addUserDataObserver(this);
        MessageNotificationHelper.setNotifyListener(this::preToNotify);
    }

    public void clearAllNotification() {
        // Cancels every notification this app has posted, not only chat ones.
        NotificationManager nm =
                (NotificationManager)
                        ContextHolder.getContext()
                                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    /**
     * 预处理消息通知逻辑
     *
     * @param message
     */
    private void preToNotify(Message message) {
        if (message == null) {
            return;
        }
        // In the background every message that reaches here becomes a system notification; the
        // foreground branch applies the per-page rules.
        if (!ContextHolder.isForeground()) {
            prepareToSendNotification(message);
        } else {
            // 前台时，不在当前会话，发送通知或播放提示音
            if (isInChatPage(message)) {
                return;
            }
            ForegroundOtherPageAction action =
                    ConfigCenter.getNotificationConfig().getForegroundOtherPageAction();
            if (ForegroundOtherPageAction.Notification.equals(action)) {
                prepareToSendNotification(message);
            } else if (ForegroundOtherPageAction.Sound.equals(action)) {
                // 限制3秒内不能重复进入
                long now = System.currentTimeMillis();
                // Throttle example: with mLastSoundTime 10000, now 12500 gives 2500 ≤ 3000 and is
                // skipped, while now 13001 passes.
                if (now - mLastSoundTime > SOUND_INTERVAL) {
                    AudioManager am =
                            (AudioManager)
                                    ContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
                    // mLastSoundTime is only updated when the ringer is not silent, so messages
                    // arriving in silent mode do not start a throttle window.
                    if (am != null && am.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                        // 设置新的时间，同时表明正在播放提示音中
                        mLastSoundTime = now;
                        if (isVibrates(message)) {
                            vibrate();
                        }
                        if (ifSound(am, message)) {
                            sound();
                        }
                    }
                }
            }
        }
    }

    // 是否震动
    private boolean isVibrates(Message message) {
        // 提示开关关闭，就不震动
        if (!ConfigCenter.getNotificationConfig().isVibrateInForeground()) {
            return false;
        }
        if (message == null) {
            return false;
        }
        // 自己发送的消息不震动
        if (TextUtils.equals(message.getSenderUserId(), RongCoreClient.getInstance().getCurrentUserId())) {
            return false;
        }
        // Reached only when foreground vibration is enabled, the message is non-null and it came
        // from another user.
        return true;
    }

    // 是否响铃
    private boolean ifSound(AudioManager am, Message message) {
        // 震动模式不响铃
        if (am.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            return false;
        }
        // 提示开关关闭，就不响铃
        if (!ConfigCenter.getNotificationConfig().isSoundInForeground()) {
            return false;
        }
        if (message == null) {
            return false;
        }
        // 自己发送的消息不响铃
        if (TextUtils.equals(message.getSenderUserId(), RongCoreClient.getInstance().getCurrentUserId())) {
            return false;
        }
        // Silent mode is already excluded by preToNotify, so here vibrate mode, the config switch
        // and own messages are what block the sound.
        return true;
    }

    /**
     * Builds the notification title and text, then the tap intent, applies the message's push
     * config and posts through MessageNotificationUtil. For groups the title is the group name (or
     * target id) and the text is "sender:summary". For other types the title is the peer's display
     * name (or target id) and the text is the summary. Recalls use the deleted-message string in
     * place of the summary.
     */
    private void prepareToSendNotification(Message message) {
        String title = null;
        String pushContent = null;

        // Default id derived from the message UId; a numeric id in the Android push config
        // replaces it below.
        int notificationId = RongNotificationHelper.getNotificationId(message.getUId());
        ConversationType conversationType = message.getConversationType();
        String targetId = message.getTargetId();
        ChatKeyModel model = ChatKeyModel.obtain(message.getTargetId(), message.getConversationType());
        if (model == null) {
            // A null model is only logged; the notification is still built, but the message cannot
            // be parked for a later re-send.
            RLog.e(TAG, "onReceiveMessageFromApp targetKey is null");
        }
        if (conversationType.equals(ConversationType.GROUP)) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(targetId);
            title = group == null ? targetId : group.getName();
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            if (message.getContent() instanceof RecallNotificationMessage) {
                pushContent =
                        (userInfo == null
                                ? message.getSenderUserId()
                                : RongUserInfoManager.getInstance().getUserDisplayName(userInfo))
                                + StringUtil.getString(R.string.rc_has_delete_message);
            } else {
                // Unknown sender: park the message under the group's conversation key;
                // onUserUpdate later matches it by sender id and notifies again.
                if (userInfo == null) {
                    if (model != null) {
                        mMessageMap.put(model.getKey(), message);
                    }
                }
                pushContent =
                        (userInfo == null
                                ? message.getSenderUserId()
                                : RongUserInfoManager.getInstance().getUserDisplayName(userInfo))
                                + ":"
                                + ConfigCenter.getChatConfig().getMessageSummary(ContextHolder.getContext(), message.getContent());
            }
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
            title = user == null ? targetId : RongUserInfoManager.getInstance().getUserDisplayName(user);
            // Unknown peer: park under the conversation key so onUserUpdate for this target id
            // re-sends it with the real name.
            if (user == null) {
                if (model != null) {
                    mMessageMap.put(model.getKey(), message);
                }
            }
            if (message.getContent() instanceof RecallNotificationMessage) {
                pushContent = StringUtil.getString(R.string.rc_has_delete_message);
            } else {
                pushContent =
                        ConfigCenter.getChatConfig().getMessageSummary(ContextHolder.getContext(), message.getContent()).toString();
            }
        }

        NotificationConfig config = ConfigCenter.getNotificationConfig();
        // The app label replaces the computed title, but a push title or hidden-detail mode below
        // can still override it.
        if (config.getTitleType().equals(TitleType.APP_NAME)) {
            title =
                    ContextHolder.getContext()
                            .getPackageManager()
                            .getApplicationLabel(ContextHolder.getContext().getApplicationInfo())
                            .toString();
        }
        // A chat activity registered through RouteUtil takes precedence over the default
        // ChatActivity.
        Class<?> activity = RouteUtil.getActivity(RouteUtil.ActivityType.CHAT_ACTIVITY);
        Intent intent =
                new Intent(
                        ContextHolder.getContext(), activity == null ?
                        ChatActivity.class : activity);

        // isInChatPage reads this same extra key back to tell whether the open chat is this
        // conversation.
        intent.putExtra(
                "ConversationIdentifier",
                ConversationIdentifier.obtain(conversationType, targetId, ""));
        // FLAG_IMMUTABLE stops other apps from altering the intent, and the changing request code
        // keeps PendingIntents for different notifications apart.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        ContextHolder.getContext(),
                        mRequestCode,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The interceptor may return a replacement PendingIntent; the same intent is passed so it
        // can wrap or modify the target.
        if (config.getNotificationInterceptor() != null) {
            pendingIntent =
                    config.getNotificationInterceptor().onPendingIntent(pendingIntent, intent);
        }

        // 接收端处理
        MessagePushConfig pushConfig = message.getMessagePushConfig();
        if (pushConfig != null) {
            if (pushConfig.getAndroidConfig() != null) {
                String nitificationId = pushConfig.getAndroidConfig().getNotificationId();
                if (!TextUtils.isEmpty(nitificationId)) {
                    try {
                        // For example "42" gives id 42, while "abc" throws, is logged, and the
                        // UId-based id stays.
                        notificationId = Integer.parseInt(nitificationId);
                    } catch (Exception e) {
                        io.rong.push.common.RLog.d(TAG, "parse notificationId exception:" + e.toString());
                    }
                }
            }
            if (!TextUtils.isEmpty(pushConfig.getPushTitle())) {
                title = pushConfig.getPushTitle();
            }
            // Content is shown in detail if the sender forced it or the device-wide show-content
            // setting is on; otherwise the title is cleared and a generic new-message text is
            // used.
            if (pushConfig.isForceShowDetailContent()
                    || PushCacheHelper.getInstance().getPushContentShowStatus(ContextHolder.getContext())) {
                if (!TextUtils.isEmpty(pushConfig.getPushContent())) {
                    pushContent = pushConfig.getPushContent();
                }
            } else {
                title = null;
                pushContent = StringUtil.getString(R.string.rc_receive_new_message);
            }
        }

        MessageNotificationUtil.getInstance()
                .showNotification(
                        ContextHolder.getContext(), title, pushContent, pendingIntent, notificationId);
        // Incremented after posting so the next notification gets a new request code.
        mRequestCode++;
    }

    /**
     * Filters run in order: sender-disabled notification, offline delivery, message types without
     * the counted flag, interceptor veto, chatroom messages, and finally the currently open chat.
     */
    private boolean isShouldNotify(Message message, boolean isOffline) {
        MessageConfig messageConfig = message.getMessageConfig();
        if (messageConfig != null && messageConfig.isDisableNotification()) {
            return false;
        }
        // Content classes without a MessageTag annotation skip the flag test and stay eligible.
        MessageTag messageTag = message.getContent().getClass().getAnnotation(MessageTag.class);
        // 不触发通知的情况：离线消息、非存储且计数的消息类型
        if (isOffline
                || (messageTag != null && (messageTag.flag() & MessageTag.ISCOUNTED) != MessageTag.ISCOUNTED)) {
            return false;
        }
        // 是否拦截消息然后判断是否发送通知
        NotificationInterceptor interceptor =
                ConfigCenter.getNotificationConfig().getNotificationInterceptor();
        if (interceptor != null && interceptor.isNotificationIntercepted(message)) {
            return false;
        }
        // Chatroom messages never notify.
        if (message.getConversationType().equals(ConversationType.CHATROOM)
                || isInChatPage(message)) {
            return false;
        }
        return true;
    }

    /**
     * Only an exact ChatActivity instance counts (getClass equality, so subclasses or routed
     * activities do not match), and it must show the same conversation type name and target id as
     * the message.
     */
    private boolean isInChatPage(Message message) {
        WeakReference<Activity> weakReference = ContextHolder.getActivityWeakReference();
        if (weakReference != null && weakReference.get() != null) {
            Class<?> classInfo = weakReference.get().getClass();
            if (classInfo.equals(ChatActivity.class)) {
                Intent intent = weakReference.get().getIntent();
                if (intent == null) {
                    return false;
                }
                ConversationIdentifier identifier =
                        intent.getParcelableExtra("ConversationIdentifier");
                return TextUtils.equals(identifier.getType().getName(), message.getConversationType().getName())
                        && TextUtils.equals(identifier.getTargetId(), message.getTargetId());
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private void sound() {
        // Playback setup runs off the main thread: on the main thread the method re-posts itself
        // to the executor and returns.
        if (ExecutorFactory.isMainThread()) {
            ExecutorHelper.getInstance().compressExecutor().execute(this::sound);
            return;
        }
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationInterceptor interceptor = ConfigCenter.getNotificationConfig().getNotificationInterceptor();
        // Notification channels exist from API 26, so only then can the interceptor's registered
        // default channel supply the sound URI.
        if (Build.VERSION.SDK_INT >= 26 && interceptor != null) {
            uri = interceptor.onRegisterChannel(
                    MessageNotificationUtil.getInstance().getDefaultChannel(ContextHolder.getContext())).getSound();
        }
        try {
            // An existing player is torn down before a new one is made, so overlapping sounds cut
            // off the earlier one.
            if (mMediaPlayer != null) {
                // stop() throws while the player is still preparing or in error; release follows.
                try {
                    mMediaPlayer.stop();
                } catch (IllegalStateException e) {
                    RLog.e(TAG, "sound", e);
                }
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            mMediaPlayer = new MediaPlayer();
            // On completion the player releases itself and clears the field so the next sound()
            // starts from null.
            mMediaPlayer.setOnCompletionListener(
                    mp -> {
                        if (mp != null) {
                            mp.stop();
                            mp.reset();
                            mp.release();
                        }
                        if (mMediaPlayer != null) {
                            mMediaPlayer = null;
                        }
                    });
            // When audio goes to a wired headset or Bluetooth A2DP the voice-call stream is used;
            // otherwise the ring stream is used.
            if (isWiredHeadsetOn(ContextHolder.getContext())) {
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
                if (isBluetoothA2dpOn(ContextHolder.getContext())) {
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                } else {
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                }
            }
            mMediaPlayer.setDataSource(ContextHolder.getContext(), uri);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(
                    new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mMediaPlayer.start();
                        }
                    });
        } catch (Exception e) {
            RLog.e(TAG, "sound", e);
            if (mMediaPlayer != null) {
                mMediaPlayer = null;
            }
        }
    }

    /**
     * Scans current output devices for wired headphones or a wired headset.
     */
    private boolean isWiredHeadsetOn(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo[] audioDevices = manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo deviceInfo : audioDevices) {
            if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                return true;
            }
        }
        return false;
    }

    private boolean isBluetoothA2dpOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isBluetoothA2dpOn();
    }

    private void vibrate() {
        Vibrator vibrator =
                (Vibrator)
                        ContextHolder.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Pattern: no delay, 200 ms on, 250 ms off, 200 ms on; -1 means no repeat.
            vibrator.vibrate(new long[]{0, 200, 250, 200}, -1);
        }
    }

    private String getKey(
            String targetId,
            ConversationType type,
            final String stateType) {
        // Parts are joined with no separator, so the key is unique only as long as the type names
        // and state types do not run together ambiguously.
        return type.getName() + stateType + targetId;
    }

    @Override
    public void onGroupUserInfoUpdate(GroupUserInfo info) {

    }

    /**
     * Tries the id as a target of each of the six conversation types, because the parked message's
     * key depends on its type. Each found message is removed before it is re-sent, so a re-send
     * that still lacks info parks it again.
     */
    private void resendNotificationOnInfoUpdate(String targetId) {
        ConversationType[] conversationTypes =
                {ConversationType.PRIVATE, ConversationType.GROUP, ConversationType.DISCUSSION, ConversationType.CUSTOMER_SERVICE, ConversationType.CHATROOM, ConversationType.SYSTEM};
        for (int i = 0; i < conversationTypes.length; i++) {
            ChatKeyModel model = ChatKeyModel.obtain(targetId, conversationTypes[i]);
            if (model == null) {
                continue;
            }
            String key = model.getKey();
            if (mMessageMap.containsKey(key)) {
                Message message = mMessageMap.get(key);
                mMessageMap.remove(key);
                if (message != null) {
                    prepareToSendNotification(message);
                }
            }
        }
    }

    @Override
    public void onUserUpdate(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // First re-sends messages parked under this user as conversation target, then any parked
        // group messages whose sender is this user.
        resendNotificationOnInfoUpdate(userInfo.getUserId());
        for (Map.Entry<String, Message> entry : mMessageMap.entrySet()) {
            Message message = entry.getValue();
            if (message != null
                    && TextUtils.equals(message.getSenderUserId(), userInfo.getUserId())
                    && mMessageMap.remove(entry.getKey(), message)) {
                prepareToSendNotification(message);
            }
        }
    }

    @Override
    public void onGroupUpdate(Group group) {
        if (group == null) {
            return;
        }
        // A group update can only release messages parked under the group's own id.
        resendNotificationOnInfoUpdate(group.getId());
    }

    @Override
    public void onReceivedMessage(Message message, ReceivedProfile received) {
        RLog.d(TAG, "onReceived. uid:" + message.getUId() + "; offline:" + received.isOffline());
        // Messages passing the filters either go straight to preToNotify when the interceptor
        // marks them high priority, or are handed to MessageNotificationHelper.
        if (isShouldNotify(message, received.isOffline())) {
            NotificationInterceptor interceptor =
                    ConfigCenter.getNotificationConfig().getNotificationInterceptor();
            if (interceptor != null && interceptor.isHighPriorityMessage(message)) {
                preToNotify(message);
                return;
            }
            MessageNotificationHelper.getConversationChannelNotificationLevel(message);
        }
    }

    @Override
    public void onStatusChanged(ConversationStatus[] conversationStatuses) {
        if (conversationStatuses == null || conversationStatuses.length == 0) {
            return;
        }
        // type is declared outside the loop, so a status whose map has no non-empty key is cached
        // under the previous status's state type.
        String type = "";
        for (ConversationStatus status : conversationStatuses) {
            if (status.getStatus() == null) {
                continue;
            }

            for (Map.Entry<String, String> entry : status.getStatus().entrySet()) {
                type = entry.getKey();
                if (!TextUtils.isEmpty(type)) {
                    break;
                }
            }
            String key = getKey(status.getTargetId(), status.getConversationType(), type);
            mNotificationCache.put(key, status.getNotifyStatus());
        }
    }

    @Override
    public void onMessageRecalled(
            Message message,
            RecallNotificationMessage recallNotificationMessage) {
        if (ContextHolder.isForeground()) {
            return;
        }
        MessageConfig messageConfig = message.getMessageConfig();
        if (messageConfig != null && messageConfig.isDisableNotification()) {
            return;
        }
        IResultCallback<ConversationNotificationStatus> callback =
                new IResultCallback<ConversationNotificationStatus>() {
                    @Override
                    public void onResult(ConversationNotificationStatus conversationNotificationStatus) {
                        if (conversationNotificationStatus.equals(
                                ConversationNotificationStatus.NOTIFY)) {
                            preToNotify(message);
                        }
                    }
                };
        getConversationNotificationStatus(ConversationIdentifier.obtain(message), callback);
    }

    /**
     * Cache hits answer synchronously on the caller's thread. Misses ask the chat dispatcher,
     * cache its answer under the same key, and forward both success and failure to the caller.
     */
    private void getConversationNotificationStatus(
            ConversationIdentifier conversationIdentifier,
            IResultCallback<ConversationNotificationStatus> callback) {
        // The state type is fixed at "1" here, so only statuses cached under that state type by
        // onStatusChanged, or by earlier lookups, are found.
        final String key =
                getKey(conversationIdentifier.getTargetId(), conversationIdentifier.getType(), "1");
        if (mNotificationCache.get(key) != null) {
            callback.onResult(mNotificationCache.get(key));
            return;
        }
        ChatEventDispatcher.getInstance()
                .getChatNotificationStatus(
                        conversationIdentifier,
                        new IResultCallback<ConversationNotificationStatus>() {
                            @Override
                            public void onResult(ConversationNotificationStatus status) {
                                mNotificationCache.put(key, status);
                                callback.onResult(status);
                            }

                            @Override
                            public void onFailed(CoreErrorCode errorCode) {
                                callback.onFailed(errorCode);
                            }
                        });
    }
}
