/*
 * A message list whose per-message actions are replaced by five: copy, translate, reply, recall
 * and delete. Copy and reply come from the kit, and the other three come from this module's
 * msg_action package.
 */
package com.ellatia.im.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.valratra.im.uikit.chat.action.msg.CopyMsgAction;
import com.valratra.im.uikit.chat.action.msg.ReplyMsgAction;
import com.valratra.im.uikit.chat.component.MessageListComponent;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.MsgAction;
import com.ellatia.im.action.msg_action.DeleteMsgAction;
import com.ellatia.im.action.msg_action.RecallMsgAction;
import com.ellatia.im.action.msg_action.TranslatorMsgAction;

import java.util.List;

public class MyMessageListComponent extends MessageListComponent {
    public MyMessageListComponent(Context context) {
        super(context);
    }

    public MyMessageListComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<MsgAction<UiMessage>> beforeCreateMsgActionView(List<MsgAction<UiMessage>> msgActions) {
        // Clearing drops the kit defaults, so only the five actions added below are passed to the
        // parent.
        msgActions.clear();
        msgActions.add(new CopyMsgAction());
        msgActions.add(new TranslatorMsgAction());
        msgActions.add(new ReplyMsgAction());
        msgActions.add(new RecallMsgAction());
        msgActions.add(new DeleteMsgAction());

        return super.beforeCreateMsgActionView(msgActions);
    }
}
