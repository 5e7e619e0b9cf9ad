/*
 * Holds the chat page settings: one ProviderManager of message item providers, plus display
 * options. init registers the kit's providers in a fixed order; addMessageProvider appends, and
 * replaceMessageProvider swaps a provider in place. getMessageSummary walks that same list and
 * asks the first provider that accepts a content for its summary, which is how BaseChatModel gets
 * chat list summaries. The display options and the sticker data provider are only read here.
 */
package com.valratra.im.uikit.config;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.valratra.im.uikit.base.provider.ProviderManager;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.chat.provider.BaseMessageItemProvider;
import com.valratra.im.uikit.chat.provider.CombineV2MessageItemProvider;
import com.valratra.im.uikit.chat.provider.FileMessageItemProvider;
import com.valratra.im.uikit.chat.provider.GIFMessageItemProvider;
import com.valratra.im.uikit.chat.provider.HQVoiceMessageItemProvider;
import com.valratra.im.uikit.chat.provider.ImageMessageItemProvider;
import com.valratra.im.uikit.chat.provider.RecallNotificationMessageItemProvider;
import com.valratra.im.uikit.chat.provider.ReferenceMessageItemProvider;
import com.valratra.im.uikit.chat.provider.SightMessageItemProvider;
import com.valratra.im.uikit.chat.provider.TextMessageItemProvider;
import com.valratra.im.uikit.chat.sticker.StickerMessageItemProvider;
import com.valratra.im.uikit.interfaces.IViewProvider;
import com.valratra.im.uikit.interfaces.StickerViewDataProvider;

import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 会话页配置类: the message item providers and the message display options.
 */
public class ChatConfig {
    /**
     * The one list used both for message rows and for summaries, so registration order affects
     * both.
     */
    private final ProviderManager<UiMessage> mMessageListProvider = new ProviderManager<>();
    private StickerViewDataProvider mStickerViewDataProvider;
    /**
     * 进入会话页时是否定位到第一条未读消息
     */
    private boolean isShowFirstMessagesOnPageLoad;
    /**
     * 自己发送的消息是否也靠左显示
     */
    private boolean isAlignOwnMessagesLeft;
    /**
     * 消息内容文字颜色, 0 为未设置
     */
    private int mLeftMessageContentColor;
    /**
     * Same rule as the left color: 0 means unset.
     */
    private int mRightMessageContentColor;

    /**
     * Package-private, so only code in the config package creates it.
     */
    ChatConfig() {
    }

    /**
     * Registers the kit's message providers. ConfigCenter calls it once, right after construction.
     */
    void init() {
        // Registration order is the scan order of getMessageSummary: a content that two providers
        // accept gets the summary of the one added first.
        mMessageListProvider.addProvider(new TextMessageItemProvider());
        mMessageListProvider.addProvider(new ReferenceMessageItemProvider());
        mMessageListProvider.addProvider(new FileMessageItemProvider());
        mMessageListProvider.addProvider(new HQVoiceMessageItemProvider());
        mMessageListProvider.addProvider(new StickerMessageItemProvider());
        mMessageListProvider.addProvider(new CombineV2MessageItemProvider());
        mMessageListProvider.addProvider(new ImageMessageItemProvider());
        mMessageListProvider.addProvider(new GIFMessageItemProvider());
        mMessageListProvider.addProvider(new SightMessageItemProvider());
        mMessageListProvider.addProvider(new RecallNotificationMessageItemProvider());
    }

    public ProviderManager<UiMessage> getMessageListProvider() {
        return mMessageListProvider;
    }

    /**
     * 添加自定义消息模板
     */
    public void addMessageProvider(BaseMessageItemProvider<?> provider) {
        // Appended after the kit's providers, so in the summary scan it is reached only when no
        // earlier provider accepts the content.
        mMessageListProvider.addProvider(provider);
    }

    /**
     * 替换消息模板: the provider of the given class keeps its place and is replaced; without one the
     * new provider is added.
     */
    public void replaceMessageProvider(Class<?> oldProviderClass, BaseMessageItemProvider<?> provider) {
        List<IViewProvider<UiMessage>> providers = mMessageListProvider.getProviders();
        // The class must match exactly, so a subclass of oldProviderClass is not replaced, and
        // only the first match is. For example, replacing TextMessageItemProvider.class puts the
        // new provider at index 0, where the text provider was.
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass().equals(oldProviderClass)) {
                providers.set(i, provider);
                return;
            }
        }
        // With no match, the provider goes to the end, as with addMessageProvider.
        providers.add(provider);
    }

    /**
     * 消息摘要, from the first provider that shows that content
     */
    public Spannable getMessageSummary(Context context, MessageContent content) {
        for (IViewProvider<UiMessage> provider : mMessageListProvider.getProviders()) {
            // Providers that are not BaseMessageItemProvider are skipped, since only that type
            // offers isSummaryType and getSummarySpannable.
            if (provider instanceof BaseMessageItemProvider
                    && ((BaseMessageItemProvider<?>) provider).isSummaryType(content)) {
                return getSummary((BaseMessageItemProvider<?>) provider, context, content);
            }
        }
        // When no provider accepts the content, the summary is empty.
        return new SpannableString("");
    }

    /**
     * The cast to T is unchecked and relies on the provider having just accepted the content; a
     * content of another type would fail with ClassCastException when the provider uses it.
     */
    @SuppressWarnings("unchecked")
    private <T extends MessageContent> Spannable getSummary(BaseMessageItemProvider<T> provider, Context context, MessageContent content) {
        return provider.getSummarySpannable(context, (T) content);
    }

    public StickerViewDataProvider getStickerViewDataProvider() {
        return mStickerViewDataProvider;
    }


    public boolean isShowFirstMessagesOnPageLoad() {
        return isShowFirstMessagesOnPageLoad;
    }

    public boolean isAlignOwnMessagesLeft() {
        return isAlignOwnMessagesLeft;
    }

    public int getLeftMessageContentColor() {
        return mLeftMessageContentColor;
    }

    public int getRightMessageContentColor() {
        return mRightMessageContentColor;
    }
}
