/*
 * An activity that hosts the chat screen: it builds its launch intent, creates the chat fragment
 * from the intent extras through the configured factory, and forwards the back key and activity
 * results to that fragment.
 */
package com.valratra.im.uikit.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseActivity;
import com.valratra.im.uikit.base.BaseFragment;
import com.valratra.im.uikit.config.ConfigCenter;

import io.rong.imlib.model.ConversationIdentifier;

/**
 * 会话Activity,承载ChatFragment,在ChatFragment基础上扩展了按下了返回键之后的处理
 */
public class ChatActivity extends BaseActivity {
    private Fragment fragment;

    public static Intent newIntent(Context context, ConversationIdentifier conversationIdentifier) {
        // Delegates with an indexTime of 0.
        return newIntent(context, conversationIdentifier, 0);
    }

    public static Intent newIntent(Context context, ConversationIdentifier conversationIdentifier, long indexTime) {
        Intent intent = new Intent(context, ChatActivity.class);
        // These extra keys must match whatever reads them. The chat fragment is built from
        // these extras.
        intent.putExtra("ConversationIdentifier", conversationIdentifier);
        intent.putExtra("indexTime", indexTime);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_chat_activity);
        // The field is reassigned on every onCreate, including recreation, so the back key and
        // onActivityResult always go to the newest fragment.
        fragment = createFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 弹出回退栈顶部的Fragment
        fragmentManager.popBackStack();
        fragmentManager.beginTransaction().replace(R.id.fl_fragment_container, fragment).commit();
    }

    protected Fragment createFragment() {
        // When there are no extras, an empty Bundle is passed instead of null, so the factory
        // always receives arguments.
        Bundle fragmentArguments = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        return ConfigCenter.getKitFragmentFactory().newChatFragment(fragmentArguments);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            // The cast requires the factory to return a BaseFragment; any other Fragment type
            // throws ClassCastException here.
            BaseFragment baseFragment = (BaseFragment) fragment;
            // If the fragment returns false, the activity returns false without calling super. If
            // it returns true, the key falls through to the default handling in super.
            if (baseFragment != null && !baseFragment.onBackPressed()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            // The result is forwarded to the fragment directly, because the fragment does not
            // receive it when the activity started the request.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
