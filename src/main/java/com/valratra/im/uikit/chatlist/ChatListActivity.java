/*
 * Hosts the chat list screen: after setting its layout, it places a fragment from the kit fragment
 * factory into fl_fragment_container.
 */
package com.valratra.im.uikit.chatlist;

import android.os.Bundle;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseActivity;
import com.valratra.im.uikit.config.ConfigCenter;

/**
 * 会话列表 Activity, 承载会话列表 Fragment
 */
public class ChatListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_chat_activity);
        // replace runs on every onCreate, so after recreation a restored fragment in the container
        // is swapped for a fresh one built with an empty Bundle.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment_container, ConfigCenter.getKitFragmentFactory().newChatListFragment(new Bundle()))
                .commit();
    }
}
