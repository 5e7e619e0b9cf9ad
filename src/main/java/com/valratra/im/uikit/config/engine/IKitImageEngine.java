package com.valratra.im.uikit.config.engine;

import android.content.Context;
import android.widget.ImageView;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * UiKit加载图片引擎接口
 * 用于确定UIKit中需要图片加载的类型
 */
public interface IKitImageEngine extends BaseImageEngine {


    /**
     * 加载会话列表中的头像
     * 默认UIKit - 提供单、多类型会话默认头像、加载网络图片 已配处理好
     *
     * @param context
     * @param conversation
     * @param imageView
     */
    void loadChatListPortrait(Context context, String portraitUrl, ImageView imageView, Conversation conversation);

    /**
     * 加载聊天页面头部的头像
     * 默认UIKit - 提供单、多(讨论组、群)类型会话默认头像、加载网络图片 无需处理
     *
     * @param context
     * @param conversationType
     * @param imageView
     */
    void loadChatHeaderPortrait(Context context, String portraitUrl, ImageView imageView, Conversation.ConversationType conversationType);


    /**
     * 加载聊天页面消息列表中的头像
     * 默认UIKit - 提供单、多(讨论组、群)类型会话默认头像、加载网络图片 无需处理
     *
     * @param context
     * @param imageView
     * @param message
     */
    void loadChatMessagePortrait(Context context, String portraitUrl, ImageView imageView, Message message);
}
