/*
 * List that holds its size to a maximum by trimming the oldest entries from the front after each
 * addition. Appends always trim back to the cap. Inserts at an index trim only when that index
 * lies past half the cap, so inserting near the front can leave the list over the cap.
 */
package com.valratra.im.uikit.internal.core.chat.cache;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

public class MessageArrayListList<T> extends ArrayList<T> {

    private final int mMaxCount;

    public MessageArrayListList(int maxCount,  int initialCapacity) {
        super(initialCapacity);
        this.mMaxCount = maxCount;
    }

    public MessageArrayListList(int maxCount) {
        this.mMaxCount = maxCount;
    }

    public MessageArrayListList(int maxCount, @NonNull Collection<? extends T> c) {
        super(c);
        this.mMaxCount = maxCount;
    }

    @Override
    public boolean add(T t) {
        boolean add = super.add(t);
        // Example: with cap 50, a size of 52 after the add gives removeIndex 2, so elements 0 and
        // 1 are dropped.
        int removeIndex = size() - mMaxCount;
        if (removeIndex > 0) {
            removeRange(0, removeIndex);
        }
        return add;
    }

    @Override
    public void add(int index, T element) {
        super.add(index, element);
        int removeIndex = size() - mMaxCount;
        // With cap 50 the threshold is 25, so an insert at index 30 trims from the front while an
        // insert at index 10 keeps every element.
        if (removeIndex > 0 && index > (mMaxCount>>1)) {
            removeRange(0, removeIndex);
        }
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends T> c) {
        boolean add = super.addAll(c);
        int removeIndex = size() - mMaxCount;
        if (removeIndex > 0) {
            removeRange(0, removeIndex);
        }
        return add;
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends T> c) {
        boolean add = super.addAll(index, c);
        int removeIndex = size() - mMaxCount;
        if (removeIndex > 0 && index > (mMaxCount>>1)) {
            removeRange(0, removeIndex);
        }
        return add;
    }
}
