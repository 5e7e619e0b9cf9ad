/*
 * Builds every message row in two layers. onCreateViewHolder inflates the shared row and lets the
 * subclass inflate its content view into the row's content frame. bindViewHolder then fills the
 * shared parts and calls bindMessageContentViewHolder for the content. Subclasses supply the type
 * test, the content view and its binding, the tap handling and the summary text. isItemViewType
 * and isSummaryType both rest on that one type test, so it decides both which rows and which
 * summaries a provider owns.
 */
package com.valratra.im.uikit.chat.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseViewHolder;
import com.valratra.im.uikit.chat.adapter.MessageViewHolder;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.config.ChatConfig;
import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.interfaces.IViewProvider;
import com.valratra.im.uikit.interfaces.IViewProviderListener;
import com.valratra.im.uikit.internal.utils.RongDateUtil;
import com.valratra.im.uikit.internal.widget.LoadProgressButton;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * Base of the message item providers. It builds the common row (time, portrait, name, selection
 * box, sending and failure marks) around the content view that the subclass makes, and hands
 * clicks to the list listener with these action tags: -2 long press on the content (options
 * popup), -4 long press on a portrait, -5 select in edit mode, -6 tap on the failure mark.
 *
 * @param <T> 消息内容类型
 */
public abstract class BaseMessageItemProvider<T extends MessageContent> implements IViewProvider<UiMessage> {
    /** Rows whose sent times are closer than this share one time label. */
    private static final long SHOW_TIME_INTERVAL = 3 * 60 * 1000L;
    protected ChatConfig mChatConfig;

    public BaseMessageItemProvider() {
        // Read once here; every bind uses this same reference to decide which side the user's own
        // messages sit on.
        mChatConfig = ConfigCenter.getChatConfig();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_message, parent, false);
        FrameLayout contentView = rootView.findViewById(R.id.rc_content);
        BaseViewHolder contentHolder = onCreateMessageContentViewHolder(contentView, viewType);
        // Adds the content view only if it has no parent yet, since a view can have only one
        // parent. A null holder leaves the frame empty, and bind then skips the content step.
        if (contentHolder != null && contentHolder.itemView.getParent() == null) {
            contentView.addView(contentHolder.itemView);
        }
        // The MessageViewHolder keeps the content holder so bindViewHolder can get it back for
        // this row.
        return new MessageViewHolder(parent.getContext(), rootView, contentHolder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindViewHolder(BaseViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list,
                               IViewProviderListener<UiMessage> listener) {
        // Holders made some other way lack a content holder, so they are left unbound.
        if (!(holder instanceof MessageViewHolder)) {
            return;
        }
        BaseViewHolder contentHolder = ((MessageViewHolder) holder).getMessageContentViewHolder();
        Message message = uiMessage.getMessage();
        // Own messages sit on the right unless the config aligns them left. In that case they are
        // drawn like received ones: left portrait, start gravity, and a name outside private
        // chats.
        boolean isSender = Message.MessageDirection.SEND.equals(message.getMessageDirection())
                && !mChatConfig.isAlignOwnMessagesLeft();

        // 时间: shown for the first row and wherever the gap to the row above is long enough
        boolean showTime = position == 0
                || uiMessage.getSentTime() - list.get(position - 1).getSentTime() > SHOW_TIME_INTERVAL;
        // Example with sent times in ms: a row above at 1,000,000 and this row at 1,180,000 give a
        // gap of 180,000, which isn't above the interval, so the label hides. At 1,180,001 it
        // shows. A negative gap also hides it. The list must be the one the positions index.
        holder.setVisible(R.id.rc_time, showTime);
        // The text is set only when the label is shown.
        if (showTime) {
            holder.setText(R.id.rc_time, RongDateUtil.getConversationFormatDate(uiMessage.getSentTime(), holder.getContext()));
        }

        // 头像与名称
        UserInfo userInfo = uiMessage.getUserInfo();
        holder.setVisible(R.id.rc_left_portrait, !isSender);
        holder.setVisible(R.id.rc_right_portrait, isSender);
        // Only the visible side's portrait gets the image and the long-press listener.
        ImageView portrait = holder.getView(isSender ? R.id.rc_right_portrait : R.id.rc_left_portrait);
        String portraitUri = userInfo != null && userInfo.getPortraitUri() != null ? userInfo.getPortraitUri().toString() : null;
        ConfigCenter.getFeatureConfig().getKitImageEngine().loadChatMessagePortrait(holder.getContext(), portraitUri, portrait, message);
        // With no listener this returns false, so the long press isn't consumed.
        portrait.setOnLongClickListener(v -> listener != null && listener.onViewLongClick(-4, v, position, uiMessage));
        TextView name = holder.getView(R.id.rc_title);
        // The name shows only on left-side rows outside private chats.
        boolean showName = !isSender && !Conversation.ConversationType.PRIVATE.equals(message.getConversationType());
        name.setVisibility(showName ? View.VISIBLE : View.GONE);
        // Falls back to the sender id when no user info or an empty name is cached. The text is
        // set even when the label is hidden.
        name.setText(userInfo == null || TextUtils.isEmpty(userInfo.getName()) ? message.getSenderUserId() : userInfo.getName());

        LinearLayout layout = holder.getView(R.id.rc_layout);
        layout.setGravity(isSender ? Gravity.END : Gravity.START);

        // 发送状态: progress while sending, a warning mark after a failure
        boolean sending = Message.MessageDirection.SEND.equals(message.getMessageDirection())
                && Message.SentStatus.SENDING.equals(message.getSentStatus());
        boolean failed = Message.MessageDirection.SEND.equals(message.getMessageDirection())
                && Message.SentStatus.FAILED.equals(message.getSentStatus());
        holder.setVisible(R.id.rc_progress, sending);
        holder.setVisible(R.id.rc_warning, failed);
        // The listener is set on every bind, even while the mark is hidden.
        holder.setOnClickListener(R.id.rc_warning, v -> {
            if (listener != null) {
                listener.onViewClick(-6, v, position, uiMessage);
            }
        });

        // 多选
        CheckBox selected = holder.getView(R.id.rc_selected);
        // Visibility and check state are set on every bind, so a recycled view never keeps another
        // row's box.
        selected.setVisibility(uiMessage.isEdit() ? View.VISIBLE : View.GONE);
        selected.setChecked(uiMessage.isSelected());
        selected.setOnClickListener(v -> {
            if (listener != null) {
                listener.onViewClick(-5, v, position, uiMessage);
            }
        });

        MessageContent content = message.getContent();
        // The content step and its listeners run only when this provider claims the message's
        // current content.
        if (contentHolder != null && isMessageViewType(content)) {
            // The cast is unchecked, but isMessageViewType has just confirmed the content is this
            // provider's type.
            bindMessageContentViewHolder(contentHolder, holder, (T) content, uiMessage, position, list, listener);
            View contentView = holder.getView(R.id.rc_content);
            contentView.setOnClickListener(v -> {
                // In edit mode, a tap on the content toggles selection like the box does (-5)
                // instead of calling onItemClick.
                if (uiMessage.isEdit()) {
                    if (listener != null) {
                        listener.onViewClick(-5, v, position, uiMessage);
                    }
                    return;
                }
                // onItemClick's result isn't used here.
                onItemClick(contentHolder, (T) content, uiMessage, position, list, listener);
            });
            // Long press is off in edit mode and then returns false, leaving the event unconsumed.
            contentView.setOnLongClickListener(v -> !uiMessage.isEdit() && listener != null
                    && listener.onViewLongClick(-2, v, position, uiMessage));
        }
        // Cleared last, after all drawing, so the flag marks only changes made after this bind.
        uiMessage.setChange(false);
    }

    @Override
    public boolean isItemViewType(UiMessage item) {
        // A null item or message gives false, so ProviderManager moves on to the next provider or
        // the default.
        return item != null && item.getMessage() != null && isMessageViewType(item.getMessage().getContent());
    }

    /**
     * Whether this provider gives the summary of that content, e.g. in the chat list.
     */
    public boolean isSummaryType(MessageContent content) {
        // Subclasses may override this to summarize types they don't draw, or to refuse ones they
        // do.
        return isMessageViewType(content);
    }

    /**
     * 会话列表及通知里显示的摘要
     */
    @SuppressWarnings("unchecked")
    public Spannable getSummarySpannable(Context context, Conversation conversation) {
        // Only the latest message's content is used. A missing one gives empty text without
        // calling the subclass.
        MessageContent content = conversation.getLatestMessage();
        if (content == null) {
            return new SpannableString("");
        }
        // The cast isn't checked here, so callers must check isSummaryType first.
        return getSummarySpannable(context, (T) content);
    }

    /**
     * Returns true when every view exists.
     */
    protected boolean checkViewsValid(View... views) {
        // An empty argument list gives true.
        for (View view : views) {
            if (view == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the upload progress of a media message being sent, and hides the button otherwise.
     */
    protected void setUploadProgressButton(LoadProgressButton button, View cancelView, UiMessage uiMessage,
                                           int position, IViewProviderListener<UiMessage> listener) {
        if (button == null) {
            return;
        }
        // Both conditions are needed: a received message in progress keeps the button hidden.
        boolean uploading = Message.MessageDirection.SEND.equals(uiMessage.getMessageDirection())
                && uiMessage.getState() == UiMessage.STATE_PROGRESS;
        button.setVisibility(uploading ? View.VISIBLE : View.GONE);
        if (uploading) {
            // Progress is applied only while uploading; otherwise the hidden button keeps its last
            // value.
            button.setDeterminate();
            button.setCurrentProgress(uiMessage.getProgress());
        }
        // The cancel view follows the button and may be null in layouts without one.
        if (cancelView != null) {
            cancelView.setVisibility(uploading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 气泡: gives the content its side's bubble, the sent one dark blue, on which the white sent
     * text reads, the received one light grey.
     */
    protected void setBubbleBackground(BaseViewHolder holder, UiMessage uiMessage) {
        // Uses the root view of whichever holder is passed, so passing the content holder colours
        // only the content, not the whole row.
        holder.getItemView().setBackgroundResource(Message.MessageDirection.SEND.equals(uiMessage.getMessageDirection())
                ? R.drawable.rc_bg_bubble_send : R.drawable.rc_bg_bubble_receive);
    }

    /**
     * A null result leaves the row without content and makes bind skip the content step.
     */
    protected abstract BaseViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    /**
     * Called from bindViewHolder after the shared parts are set. holder is the content holder;
     * parentHolder is the whole row.
     */
    protected abstract void bindMessageContentViewHolder(BaseViewHolder holder, BaseViewHolder parentHolder, T content,
                                                         UiMessage uiMessage, int position, List<UiMessage> list,
                                                         IViewProviderListener<UiMessage> listener);

    /**
     * 内容点击
     *
     * @return true 已处理
     */
    protected abstract boolean onItemClick(BaseViewHolder holder, T content, UiMessage uiMessage, int position,
                                           List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    /**
     * The single type test behind isItemViewType, isSummaryType and the bind guard. It gets the
     * raw content, which may be null.
     */
    protected abstract boolean isMessageViewType(MessageContent content);

    /**
     * The Conversation overload calls this only after its null check, so content from that path is
     * non-null.
     */
    public abstract Spannable getSummarySpannable(Context context, T content);
}
