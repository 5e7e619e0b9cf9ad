/*
 * Builds ViewModels that need constructor arguments. A ChatViewModel request gets a conversation
 * identifier from the first parameter and an index time from the second. Any other class falls
 * back to NewInstanceFactory's no-argument creation.
 */
package com.valratra.im.uikit.config;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valratra.im.uikit.chat.ChatViewModel;

import io.rong.imlib.model.ConversationIdentifier;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory implements ViewModelProvider.Factory {

    private final Object[] params;

    public ViewModelFactory() {
        this.params = null;
    }

    public ViewModelFactory(Object... params) {
        this.params = params;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(ChatViewModel.class)) {
            return (T) new ChatViewModel(getIdentifierParams(), getIndexTimeParams());
        }
        return super.create(modelClass);
    }

    private ConversationIdentifier getIdentifierParams() {
        if (params != null && params.length > 0) {
            // A first parameter that is not a ConversationIdentifier yields null rather than an
            // error.
            Object temp = params[0];
            if (temp instanceof ConversationIdentifier) {
                return (ConversationIdentifier) temp;
            }
        }
        return null;
    }

    private long getIndexTimeParams() {
        if (params != null && params.length > 1) {
            // Unboxes the second parameter, which must be a Long, or the cast throws. With fewer
            // than two parameters, the index time is 0.
            return (long) params[1];
        }
        return 0;
    }
}
