/*
 * Holds the chat list settings that ConfigCenter hands out as one lazily built shared instance.
 * These settings are which conversation types appear, whether notification messages are wiped out,
 * the item-provider manager that renders rows, and an optional behavior listener. The constructor
 * seeds the provider manager with a private-chat provider and sets a base provider as its default.
 * Later calls either add providers to that manager or swap the manager out entirely, so the order
 * of those calls matters.
 */
package com.valratra.im.uikit.config;

import com.valratra.im.uikit.base.provider.ProviderManager;
import com.valratra.im.uikit.chatlist.model.BaseChatModel;
import com.valratra.im.uikit.chatlist.provider.BaseChatListItemProvider;
import com.valratra.im.uikit.chatlist.provider.PrivateChatListItemProvider;
import com.valratra.im.uikit.interfaces.ChatListBehaviorListener;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表配置类
 */
public class ChatListConfig {

    /**
     * Starts false, the Java default for an unassigned boolean, and is read back through
     * isWipeOutNotificationMessage.
     */
    private boolean isWipeOutNotificationMessage;

    /**
     * 会话列表标签是否显示
     */
    private boolean isShowChatListLabel = false;

    /**
     * 置顶会话数上限
     */
    private int mMaxChatListTopCount = Integer.MAX_VALUE;

    /**
     * 支持的会话类型
     */
    private Conversation.ConversationType[] mSupportedTypes = new Conversation.ConversationType[] {
        Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM};

    /**
     * 会话列表item提供者管理器
     */
    private ProviderManager<BaseChatModel> mProviderManager;

    /**
     * 会话列表行为监听类
     */
    private ChatListBehaviorListener mChatListBehaviorListener;

    /**
     * 置顶会话数上限
     */
    private void setMaxChatListTopCount(int maxCount) {
        // Negative limits are clamped to zero, e.g. -3 becomes 0. The default Integer.MAX_VALUE
        // leaves the top count effectively unbounded.
        this.mMaxChatListTopCount = Math.max(maxCount, 0);
    }

    /**
     * 设置会话列表是否显示标签
     */
    private void setShowChatListLabel(boolean isShow) {
        this.isShowChatListLabel = isShow;
    }

    private int getMaxChatListTopCount() {
        return mMaxChatListTopCount;
    }

    private boolean isShowChatListLabel() {
        return isShowChatListLabel;
    }

    ChatListConfig() {
        // Raw list; at construction the private-chat provider is the only provider added to it.
        List providers = new ArrayList<>();
        providers.add(new PrivateChatListItemProvider());
        mProviderManager = new ProviderManager<>(providers);
        mProviderManager.setDefaultProvider(new BaseChatListItemProvider());
    }

    public boolean isWipeOutNotificationMessage() {
        return isWipeOutNotificationMessage;
    }

    /**
     * 设置通知类型的消息是否需要删除。
     *
     * @param mIsWipeOutNotificationMessage 默认为false
     */
    public void setWipeOutNotificationMessage(boolean mIsWipeOutNotificationMessage) {
        this.isWipeOutNotificationMessage = mIsWipeOutNotificationMessage;
    }

    /**
     * 配置支持类型
     *
     * @param supportedTypes 可支持的会话类型
     */
    public void setSupportedTypes(Conversation.ConversationType[] supportedTypes) {
        // Stores the caller's array itself rather than a copy, so later changes to that array show
        // up here, and getSupportedTypes returns the same reference.
        this.mSupportedTypes = supportedTypes;
    }

    public Conversation.ConversationType[] getSupportedTypes() {
        return mSupportedTypes;
    }

    /**
     * 添加自定的会话列表 Provider
     *
     * @see BaseChatListItemProvider
     * @param provider 会话列表 Provider
     */
    public void setChatListItemProvider(BaseChatListItemProvider provider) {
        // Adds to whichever manager is current. If setChatListProviderManager is called
        // afterwards, providers added here are not carried over to the new manager.
        mProviderManager.addProvider(provider);
    }

    /**
     * 配置会话列表提供类，可以通过配置提供自己的数据提供，样式，行为事件。
     *
     * @param providerManager 会话列表提供者管理器
     */
    public void setChatListProviderManager(ProviderManager<BaseChatModel> providerManager) {
        // Replaces the manager built in the constructor, along with its private-chat and default
        // providers; null is stored as given.
        this.mProviderManager = providerManager;
    }

    public ProviderManager<BaseChatModel> getProviderManager() {
        return mProviderManager;
    }

    public ChatListBehaviorListener getChatListBehaviorListener() {
        return mChatListBehaviorListener;
    }

    /**
     * 配置会话列表行为监听类
     */
    public void setChatListBehaviorListener(ChatListBehaviorListener chatListBehaviorListener) {
        mChatListBehaviorListener = chatListBehaviorListener;
    }
}
