/*
 * Holds the setup for a label list: a ProviderManager built once around a single
 * LabelListItemProvider, plus an optional click listener that callers set and read back.
 */
package com.valratra.im.uikit.internal.core.config;

import com.valratra.im.uikit.base.provider.ProviderManager;
import com.valratra.im.uikit.interfaces.IViewProvider;
import com.valratra.im.uikit.interfaces.OnItemClickListener;
import com.valratra.im.uikit.internal.core.chatlist.model.LabelModel;
import com.valratra.im.uikit.internal.core.chatlist.provider.LabelListItemProvider;

import java.util.ArrayList;
import java.util.List;

public class LabelListConfig {

    private final ProviderManager<LabelModel> mProviderManager;
    private OnItemClickListener<LabelModel> mListener;

    public LabelListConfig() {
        List<IViewProvider<LabelModel>> providers = new ArrayList<>();
        providers.add(new LabelListItemProvider());
        mProviderManager = new ProviderManager<>(providers);
    }

    public ProviderManager<LabelModel> getProviderManager() {
        return mProviderManager;
    }

    /**
     * The listener is only stored here, and nothing in this class calls it. It stays null until
     * set.
     */
    public void setBehaviorListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public OnItemClickListener getBehaviorListener() {
        return mListener;
    }
}
