/*
 * Central routing point for the UI kit's screens: callers start the conversation list, chat, file
 * preview and GIF preview screens through static methods instead of building intents themselves.
 * registerActivity stores replacement Activity classes in a shared static map keyed by
 * ActivityType. The chat list and chat routes look that map up at launch time and fall back to the
 * built-in class when nothing is registered. The KEY_ constants name the intent extras each route
 * writes, so receiving screens must read them with the same keys. Registration only affects route
 * calls made after it.
 */
package com.valratra.im.uikit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valratra.im.uikit.chat.ChatActivity;
import com.valratra.im.uikit.chatlist.ChatListActivity;
import com.valratra.im.uikit.internal.preview.FilePreviewActivity;
import com.valratra.im.uikit.internal.preview.GifPreviewActivity;

import io.rong.common.RLog;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;

import java.util.HashMap;

/**
 * UI路由工具类
 * 1. 将uikit中需要路由的页面放入该类中；
 * 2. 不直接跳转页面，通过 < {@link #ACTIVITY_MAP} > 可获取注册的页面类；
 * 3. 通过 < {@link RouteUtil#registerActivity(ActivityType, Class)} >
 * 替换uikit中对应页面的类
 */

public class RouteUtil {
    private static final String TAG = "RouteUtil";
    public static final String KEY_CONVERSATION_IDENTIFIER = "ConversationIdentifier"; //targetId, channelId,
    // conversationType
    public static final String KEY_TARGET_ID = "targetId";
    public static final String KEY_CONVERSATION_TYPE = "ConversationType";
    public static final String KEY_MESSAGE_ID = "messageId";
    public static final String KEY_INDEX_TIME = "indexTime";

    public static final String KEY_VIDEO_DURATION = "video_duration";
    public static final String KEY_FILE_MESSAGE = "file_message";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_PROGRESS = "progress";


    /**
     * 页面类型
     */
    public enum ActivityType {
        /**
         * 会话列表页面
         */
        CHAT_LIST_ACTIVITY,
        /**
         * 聊天页面
         */
        CHAT_ACTIVITY,
        /**
         * 图片预览页面
         */
        PICTURE_PREVIEW_ACTIVITY,
        /**
         * 图片选择页面
         */
        PICTURE_SELECTOR_ACTIVITY,
        /**
         * 视频播放页面
         */
        PICTURE_VIDEO_PLAY_ACTIVITY,
        /**
         * camera input activity
         */
        CAMERA_ACTIVITY
    }

    /**
     * Holds only overrides, one entry per type; a later registerActivity for the same type
     * replaces the earlier class, and an empty map means every route uses its default class.
     */
    private static final HashMap<ActivityType, Class<? extends Activity>> ACTIVITY_MAP = new HashMap<>();

    /**
     * Null arguments are logged and ignored, so a bad call leaves any existing override in place.
     */
    public static void registerActivity(
            ActivityType activityType, Class<? extends Activity> activity) {
        if (activityType == null) {
            RLog.e(TAG, "registerActivity: activityType is null");
            return;
        }
        if (activity == null) {
            RLog.e(TAG, "registerActivity: activity is null");
            return;
        }
        ACTIVITY_MAP.put(activityType, activity);
    }

    /**
     * Returns null when no override is registered for the type; unlike the route methods it does
     * not fall back to a default class.
     */
    public static Class<? extends Activity> getActivity(ActivityType activityType) {
        return ACTIVITY_MAP.get(activityType);
    }

    /**
     * 路由到会话列表页面
     *
     * @param context context
     */
    public static void routeToChatListActivity(Context context) {
        if (context == null) {
            RLog.e(TAG, "routeToChatListActivity: context is null");
            return;
        }
        Class<? extends Activity> activityClass = ChatListActivity.class;
        Class<? extends Activity> defaultClass = activityClass;
        // An entry registered for CHAT_LIST_ACTIVITY replaces ChatListActivity; with no entry the
        // default is restored on the next line.
        activityClass = ACTIVITY_MAP.get(ActivityType.CHAT_LIST_ACTIVITY);
        if (activityClass == null) {
            activityClass = defaultClass;
        }

        Intent intent = new Intent(context, activityClass);
        // Starting an activity from a non-Activity context, such as an application or service
        // context, requires FLAG_ACTIVITY_NEW_TASK, while an Activity context launches into its
        // own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 路由到会话页面
     *
     * @param context    context
     * @param identifier Conversation的唯一标识
     */
    public static void routeToChatActivity(Context context, ConversationIdentifier identifier) {
        // Delegates with an indexTime of 0, which the chat screen receives under KEY_INDEX_TIME
        // like any other value.
        routeToChatActivity(context, identifier, 0);
    }

    /**
     * 路由到会话页面
     *
     * @param context    context
     * @param identifier Conversation的唯一标识
     * @param indexTime  定位消息的位置
     */
    public static void routeToChatActivity(
            Context context, ConversationIdentifier identifier, long indexTime) {
        // Each check logs and returns without launching, so the chat screen is only started with a
        // non-null identifier, a non-empty targetId and a non-null conversation type.
        if (context == null) {
            RLog.e(TAG, "routeToChatActivity: context is null");
            return;
        }
        if (identifier == null) {
            RLog.e(TAG, "routeToChatActivity: identifier is null");
            return;
        }
        if (TextUtils.isEmpty(identifier.getTargetId())) {
            RLog.e(TAG, "routeToChatActivity: targetId is null");
            return;
        }
        if (identifier.getType() == null) {
            RLog.e(TAG, "routeToChatActivity: identifier is null");
            return;
        }
        Class<? extends Activity> activityClass = ChatActivity.class;
        Class<? extends Activity> defaultClass = activityClass;
        activityClass = ACTIVITY_MAP.get(ActivityType.CHAT_ACTIVITY);
        if (activityClass == null) {
            activityClass = defaultClass;
        }

        Intent intent = new Intent(context, activityClass);
        // The whole identifier travels as one extra under KEY_CONVERSATION_IDENTIFIER rather than
        // as separate targetId and type extras.
        intent.putExtra(KEY_CONVERSATION_IDENTIFIER, identifier);
        intent.putExtra(KEY_INDEX_TIME, indexTime);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    public static void routeToFilePreviewActivity(Context mContext, Message message, FileMessage mMessageContent, int progress) {
        if (mContext == null) {
            RLog.e(TAG, "routeToFilePreviewActivity: context is null");
            return;
        }
        // Unlike the chat routes, this one ignores ACTIVITY_MAP and adds no task flag; message and
        // mMessageContent are put as given, even if null.
        Intent intent = new Intent(mContext, FilePreviewActivity.class);
        intent.putExtra(KEY_FILE_MESSAGE, mMessageContent);
        intent.putExtra(KEY_MESSAGE, message);
        intent.putExtra(KEY_PROGRESS, progress);
        mContext.startActivity(intent);
    }

    public static void routeToGifPreviewActivity(Context mContext, Message message) {
        if (mContext == null) {
            RLog.e(TAG, "routeToFilePreviewActivity: context is null");
            return;
        }
        // Same pattern as the file preview route: a fixed GifPreviewActivity, with only the
        // Message passed under KEY_MESSAGE.
        Intent intent = new Intent(mContext, GifPreviewActivity.class);
        intent.putExtra(KEY_MESSAGE, message);
        mContext.startActivity(intent);
    }
}
