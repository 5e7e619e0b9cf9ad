/*
 * Gives the IM UI kit its chat screen: newChatFragment builds the kit's ChatFragment with the
 * given bundle as arguments and a MessageFragment as its custom fragment.
 */
package com.ellatia.im;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valratra.im.uikit.chat.ChatFragment;
import com.valratra.im.uikit.config.KitFragmentFactory;
import com.ellatia.im.ui.fragment.MessageFragment;

public class MessageFragmentFactory extends KitFragmentFactory {

    @Override
    public Fragment newChatFragment(Bundle bundle) {

        return new ChatFragment.Builder()
                .withArguments(bundle)
                .setCustomFragment(new MessageFragment())
                .build();

    }
}
