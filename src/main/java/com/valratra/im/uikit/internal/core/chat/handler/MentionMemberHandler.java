/*
 * Loads mentionable members for a group conversation and publishes them, minus the current user,
 * to data listeners. init does this once, and only when the conversation is a group and a members
 * provider is set. When either condition fails, or when the provider returns null or an empty
 * list, nothing is published.
 */
package com.valratra.im.uikit.internal.core.chat.handler;

import com.valratra.im.uikit.interfaces.GroupMembersProvider;
import com.valratra.im.uikit.internal.core.manager.RongMentionManager;

import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MentionMemberHandler extends DataHandler<List<UserInfo>> {

    private final ConversationIdentifier conversationIdentifier;

    public MentionMemberHandler(ConversationIdentifier conversationIdentifier){
        this.conversationIdentifier = conversationIdentifier;
    }

    @Override
    public void init() {
        GroupMembersProvider groupMembersProvider = RongMentionManager.getInstance().getGroupMembersProvider();
        // The provider may answer later through the callback, so listeners must be registered
        // before init to receive the list.
        if (conversationIdentifier.getType().equals(Conversation.ConversationType.GROUP) && groupMembersProvider != null) {
            groupMembersProvider.getGroupMembers(conversationIdentifier.getTargetId(), new DataCallback<List<UserInfo>>() {
                @Override
                public void onDataLoaded(List<UserInfo> userInfo) {
                    if (userInfo != null && userInfo.size() > 0) {
                        // Null entries and the current user are dropped; if every entry is
                        // filtered out, an empty list is still published.
                        List<UserInfo> temp = new ArrayList<>();
                        for (int i = 0; i < userInfo.size(); i++) {
                            // 过滤自己的
                            UserInfo userInfo1 = userInfo.get(i);
                            if (userInfo1 != null
                                    && !userInfo1.getUserId().equals(RongCoreClient.getInstance().getCurrentUserId())) {
                                temp.add(userInfo1);
                            }
                        }
                        notifyDataChange(temp);
                    }
                }
            });
        }
    }
}
