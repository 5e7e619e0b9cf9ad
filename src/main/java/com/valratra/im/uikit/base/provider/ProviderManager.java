/*
 * Maps list items to the providers that draw them. getItemViewType asks each registered provider
 * in order and returns the first match's index. getProvider turns that index back into a provider,
 * and falls back to the default provider for -1 or any other out-of-range type.
 */
package com.valratra.im.uikit.base.provider;

import com.valratra.im.uikit.interfaces.IViewProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the item providers of a list. An item's view type is the index of the first provider that
 * claims it; items no provider claims go to the default provider, whose view type is -1.
 */
public class ProviderManager<T> {
    private static final int DEFAULT_VIEW_TYPE = -1;
    private final List<IViewProvider<T>> mProviders = new ArrayList<>();
    private IViewProvider<T> mDefaultProvider = new DefaultProvider<>();

    public ProviderManager() {
    }

    public ProviderManager(List<IViewProvider<T>> providers) {
        if (providers != null) {
            // Copies the entries, so later changes to the caller's list don't reach this manager.
            // A null list leaves it empty.
            mProviders.addAll(providers);
        }
    }

    public void setDefaultProvider(IViewProvider<T> provider) {
        mDefaultProvider = provider;
    }

    public void addProvider(IViewProvider<T> provider) {
        mProviders.add(provider);
    }

    public List<IViewProvider<T>> getProviders() {
        // Returns the live list, so adding or reordering through it shifts the view types of items
        // already shown.
        return mProviders;
    }

    public int getItemViewType(T item) {
        for (int i = 0; i < mProviders.size(); i++) {
            if (mProviders.get(i).isItemViewType(item)) {
                // Example: with providers [A, B] both claiming an item, the type is 0 and A draws
                // it. If neither claims it, the type is -1 and getProvider gives the default.
                return i;
            }
        }
        return DEFAULT_VIEW_TYPE;
    }

    public IViewProvider<T> getProvider(int viewType) {
        if (viewType < 0 || viewType >= mProviders.size()) {
            return mDefaultProvider;
        }
        return mProviders.get(viewType);
    }

    public IViewProvider<T> getProvider(T item) {
        return getProvider(getItemViewType(item));
    }
}
