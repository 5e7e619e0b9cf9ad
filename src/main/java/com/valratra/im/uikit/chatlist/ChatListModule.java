/*
 * Inflates the conversation list layout and keeps references to its four components: the normal
 * header, the selection header, the list and the no-data page. The fragment reads them through the
 * getters. switchHeaderMode shows exactly one of the two headers, and the selection header starts
 * invisible.
 */
package com.valratra.im.uikit.chatlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseModule;
import com.valratra.im.uikit.chat.component.PageStatusComponent;
import com.valratra.im.uikit.chatlist.component.ChatListComponent;
import com.valratra.im.uikit.chatlist.component.ChatListHeaderComponent;
import com.valratra.im.uikit.chatlist.component.ChatListHeaderSelectComponent;
import com.valratra.im.uikit.internal.utils.BuriedPointHelper;

/**
 * 会话列表页 Module
 */
public class ChatListModule extends BaseModule {
    private ChatListHeaderComponent headerComponent;
    private ChatListHeaderSelectComponent headerSelectComponent;
    private ChatListComponent chatListComponent;
    private PageStatusComponent pageStatusComponent;
    /**
     * This is true only when the runtime class is ChatListModule itself and not a subclass, so the
     * report in onCreateView is sent only for the unmodified module.
     */
    private final boolean isOriginalComponent = ChatListModule.class.getName().equals(this.getClass().getName());
    /**
     * The context is not stored; views are built later in onCreateView.
     */
    public ChatListModule(Context context) {
    }

    @Override
    public View onCreateView(Context context, LayoutInflater layoutInflater, Bundle savedInstanceState) {
        if (isOriginalComponent) {
            BuriedPointHelper.getInstance().report("GlobalIMUIKit-conversation_list-S");
        }
        // With a null root, attachToRoot has no effect, and the inflated layout itself is
        // returned.
        View root = layoutInflater.inflate(getLayoutResId(), null, true);
        // 头部栏
        headerComponent = root.findViewById(R.id.rc_header_component);
        // 选择模式时头部栏
        headerSelectComponent = root.findViewById(R.id.rc_header_select_component);
        // 会话列表
        chatListComponent = root.findViewById(R.id.rc_chat_list_component);
        // 无数据页
        pageStatusComponent = root.findViewById(R.id.rc_page_status_component);
        // 默认隐藏选择模式 头部栏
        headerSelectComponent.setVisibility(View.INVISIBLE);
        return root;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.rc_chat_list_module;
    }

    /**
     * 切换头部栏模式
     *  1.默认头部栏
     *  2.选择时头部栏
     * @param isSelectMode 是否是选择模式
     */
    public void switchHeaderMode(boolean isSelectMode) {
        // Before onCreateView runs, the component fields are null and this call does nothing.
        if (getHeaderComponent() == null || getHeaderSelectComponent() == null) {
            return;
        }
        // For example, isSelectMode true sets the normal header to GONE and the selection header
        // to VISIBLE, and false does the reverse.
        getHeaderComponent().setVisibility(isSelectMode ? View.GONE : View.VISIBLE);
        getHeaderSelectComponent().setVisibility(isSelectMode ? View.VISIBLE
                : View.GONE);
    }

    public ChatListHeaderComponent getHeaderComponent() {
        return headerComponent;
    }

    public ChatListHeaderSelectComponent getHeaderSelectComponent() {
        return headerSelectComponent;
    }

    public ChatListComponent getChatListComponent() {
        return chatListComponent;
    }

    public PageStatusComponent getPageStatusComponent() {
        return pageStatusComponent;
    }
}
