/*
 * A chat header that replaces the kit's default header actions with a single action chosen by
 * account type. Purchasing accounts get the shop action and supplier accounts get the buyer
 * action.
 */
package com.ellatia.im.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.valratra.im.uikit.chat.component.ChatHeaderComponent;
import com.valratra.im.uikit.interfaces.ChatAction;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.im.action.chat_action.BuyerChatAction;
import com.ellatia.im.action.chat_action.ShopChatAction;

import io.rong.imlib.model.ConversationIdentifier;

import java.util.List;

public class MyChatHeaderComponent extends ChatHeaderComponent {
    public MyChatHeaderComponent(Context context) {
        super(context);
    }

    public MyChatHeaderComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //传入需要加载的组件
    @Override
    protected List<ChatAction<ConversationIdentifier>> beforeCreateChatActionView(List<ChatAction<ConversationIdentifier>> chatActions) {
        // The defaults are dropped, so an account type other than these two ends with an empty
        // list.
        chatActions.clear();
        // equals is called on the current account type, so it must be non-null here; since one
        // type can't match both checks, at most one action is added.
        if (AccountManager.getInstance().getCurrentAccountType().equals(AccountType.PURCHASING)) {
            chatActions.add(new ShopChatAction());
        }
        if (AccountManager.getInstance().getCurrentAccountType().equals(AccountType.SUPPLIER)) {
            chatActions.add(new BuyerChatAction());
        }
        return super.beforeCreateChatActionView(chatActions);
    }
}
