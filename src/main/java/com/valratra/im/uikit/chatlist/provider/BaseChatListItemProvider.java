/*
 * Default template for chat list rows. It inflates rc_item_chat_list and binds, from a
 * BaseChatModel, the title, summary, sent time, portrait, unread badge, pinned state and edit-mode
 * selection. isItemViewType accepts every model, so this provider serves as the catch-all, and
 * subclasses narrow it by overriding that method alone.
 */
package com.valratra.im.uikit.chatlist.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseViewHolder;
import com.valratra.im.uikit.chatlist.model.BaseChatModel;
import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.interfaces.IViewProvider;
import com.valratra.im.uikit.interfaces.IViewProviderListener;
import com.valratra.im.uikit.internal.utils.RongDateUtil;

import java.util.List;

/**
 * 会话列表 item 的默认模板: portrait, title, summary, time, unread count, a pinned background
 * and, in edit mode, the selection box. It shows any conversation that no other provider claims.
 */
public class BaseChatListItemProvider implements IViewProvider<BaseChatModel> {

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_chat_list, parent, false);
        return new BaseViewHolder(parent.getContext(), view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, BaseChatModel model, int position, List<BaseChatModel> list,
                               IViewProviderListener<BaseChatModel> listener) {
        holder.setText(R.id.rc_chat_title, model.getTitle());
        holder.setText(R.id.rc_chat_content, model.getSummary());
        // The date shown is the conversation's sent time, formatted with the holder's context.
        holder.setText(R.id.rc_chat_date, RongDateUtil.getConversationFormatDate(model.mCore.getSentTime(), holder.getContext()));
        ImageView portrait = holder.getView(R.id.rc_chat_portrait);
        // The image engine also receives the conversation, not only the portrait url.
        ConfigCenter.getFeatureConfig().getKitImageEngine()
                .loadChatListPortrait(holder.getContext(), model.getPortraitUrl(), portrait, model.mCore);
        // -1 marks a conversation set unread by hand: a dot without a number
        int unread = model.mCore.getUnreadMessageCount();
        TextView unreadView = holder.getView(R.id.rc_unread_count);
        // Only a count of exactly 0 hides the badge. For example, 0 hides it, 5 shows "5", 150
        // shows "99+" and -1 shows an empty badge.
        unreadView.setVisibility(unread == 0 ? View.GONE : View.VISIBLE);
        unreadView.setText(unread > 99 ? "99+" : unread > 0 ? String.valueOf(unread) : "");
        // The background and the pin mark are both set on every bind, so a row never keeps a
        // previous item's pinned look.
        holder.getItemView().setBackgroundResource(model.mCore.isTop() ? R.color.color_bg_1 : android.R.color.transparent);
        holder.setVisible(R.id.rc_chat_top, model.mCore.isTop());
        // The selection frame shows only in edit mode, and the selected mark follows isSelected.
        holder.setVisible(R.id.rc_fl_selected, model.isEdit);
        holder.setVisible(R.id.rc_selected, model.isSelected);
    }

    @Override
    public boolean isItemViewType(BaseChatModel item) {
        return true;
    }
}
