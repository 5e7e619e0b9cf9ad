/*
 * A conversation-list screen from the UI kit is extended in three ways. It clears the list when
 * the active IM user changes, refreshes each partner's avatar and nickname whenever the screen
 * becomes visible again, and drops the first right-hand view from the list header.
 */
package com.ellatia.im.ui.fragment;

import androidx.lifecycle.Observer;

import com.orhanobut.logger.Logger;
import com.valratra.im.uikit.chatlist.ChatListFragment;
import com.valratra.im.uikit.chatlist.ChatListModule;
import com.valratra.im.uikit.chatlist.ChatListViewModel;
import com.valratra.im.uikit.chatlist.component.ChatListHeaderComponent;
import com.valratra.im.uikit.chatlist.model.BaseChatModel;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.im.RIMManager;

import io.rong.imlib.model.ConversationIdentifier;

import java.util.List;

public class MessageListFragment extends ChatListFragment {
    @Override
    protected void onViewReady(ChatListModule chatListModule, ChatListViewModel viewModel) {
        super.onViewReady(chatListModule, viewModel);

        // 切换IM用户时清空聊天列表
        LiveDataBus.get("toggle_im_user_id").observeSticky(getActivity(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // The list is emptied in place rather than replaced, so the LiveData keeps the
                // same object and nothing in this step makes it notify observers; the observer is
                // tied to the activity's lifecycle.
                if (getViewModel().getChatListLiveData().getValue() != null) {
                    getViewModel().getChatListLiveData().getValue().clear();
                    Logger.t("ImTag").d("清空聊天列表...");
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Runs only when the fragment is being shown; each conversation with a non-null identifier
        // triggers one refresh, by its target id.
        if (hidden == false) {
            Logger.t("ImTag").d("=============== onHiddenChanged ==============");
            List<BaseChatModel> list = getViewModel().getChatListLiveData().getValue();
            if (list != null && list.size() > 0) {
                for (BaseChatModel model : list) {
                    ConversationIdentifier identifier = model.getConversationIdentifier();
                    if (identifier != null) {
                        // 刷新用户头像昵称
                        RIMManager.get().refreshUserInfo(identifier.getTargetId());
                    }
                }
            }
        }
    }

    @Override
    protected void onBindHeaderComponent(ChatListModule module, ChatListHeaderComponent headerComponent, ChatListViewModel viewModel) {
        super.onBindHeaderComponent(module, headerComponent, viewModel);
        // Removes the right-side view at index 0 after the base class has bound the header.
        module.getHeaderComponent().removeRightView(0);
    }
}
