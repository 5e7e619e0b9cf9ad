/*
 * Adapter for chat list rows, drawing each BaseChatModel with the view providers registered in the
 * chat list config.
 */
package com.valratra.im.uikit.chatlist.adapter;

import com.valratra.im.uikit.base.BaseAdapter;
import com.valratra.im.uikit.chatlist.model.BaseChatModel;
import com.valratra.im.uikit.config.ConfigCenter;

import java.util.List;

/**
 * 会话列表适配器, with the providers of the chat list config
 */
public class ChatListAdapter extends BaseAdapter<BaseChatModel> {

    public ChatListAdapter() {
        // The data is null until setDataCollection is called, and the provider manager is fetched
        // from ConfigCenter here at construction.
        super(null, ConfigCenter.getChatListConfig().getProviderManager());
    }

    @Override
    public void setDataCollection(List<BaseChatModel> dataCollection) {
        super.setDataCollection(dataCollection);
        // Each new collection redraws the whole list, with no per-item change tracking.
        notifyDataSetChanged();
    }
}
