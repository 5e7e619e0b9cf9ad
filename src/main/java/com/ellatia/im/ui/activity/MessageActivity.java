/*
 * A chat screen that puts the UI kit's chat fragment in place, built by the configured kit
 * fragment factory from the extras of the launching intent.
 */
package com.ellatia.im.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.orhanobut.logger.Logger;
import com.valratra.im.uikit.chat.ChatActivity;
import com.valratra.im.uikit.config.ConfigCenter;

public class MessageActivity extends ChatActivity {
    public static final String KEY_INDEX_TIME = "indexTime";
    public static final String KEY_CONVERSATION_IDENTIFIER = "ConversationIdentifier";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("MessageActivity 执行");
    }

    @Override
    protected Fragment createFragment() {
        Bundle extras = getIntent().getExtras();
        // An intent with no extras still gets an empty Bundle, so the factory is never handed
        // null.
        if (extras == null) {
            extras = new Bundle();
        }
        return ConfigCenter.getKitFragmentFactory().newChatFragment(extras);
    }
}
