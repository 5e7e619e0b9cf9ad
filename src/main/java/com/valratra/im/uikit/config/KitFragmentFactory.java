/*
 * Creates the chat list and chat fragments through their builders, passing the given arguments.
 * ConfigCenter holds an instance, which an app can replace with a subclass that overrides either
 * method.
 */
package com.valratra.im.uikit.config;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valratra.im.uikit.chat.ChatFragment;
import com.valratra.im.uikit.chatlist.ChatListFragment;

public class KitFragmentFactory {
    public Fragment newChatListFragment(Bundle args) {
        return new ChatListFragment.Builder().withArguments(args).build();
    }

    public Fragment newChatFragment(Bundle args) {
        return new ChatFragment.Builder().withArguments(args).build();
    }
}
