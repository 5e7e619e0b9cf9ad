/*
 * Shows the sensitive-words discard toast whenever the core client reports a blocked message. init
 * registers the listener and stop clears it. stop passes null to the client rather than removing
 * this particular listener.
 */
package com.valratra.im.uikit.internal.core.chat.handler;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.internal.utils.StringUtil;
import com.valratra.im.uikit.internal.utils.ToastUtils;

import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;

public class MessageBlockHandler extends BaseHandler {

    private final IRongCoreListener.MessageBlockListener messageBlockListener =
            blockedMessageInfo -> ToastUtils.show(StringUtil.getString(R.string.rc_discard_message_due_to_sensitive_words));

    @Override
    public void init() {
        RongCoreClient.getInstance().setMessageBlockListener(messageBlockListener);
    }

    @Override
    public void stop() {
        super.stop();
        RongCoreClient.getInstance().setMessageBlockListener(null);
    }
}
