/*
 * Keeps one BusLiveData per string key, created on the first with call and kept for the life of
 * the process, so every caller of a key shares the same stream. Each setValue counts the event
 * before LiveData delivers it. observe and observeForever wrap the listener in a filter that
 * compares the count at subscribe time with the current count, while observeSticky subscribes the
 * listener unwrapped.
 */
package com.ellatia.base.feature.bus;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : 事件总线，每个 key 一条 LiveData
 * <p>
 * observe and observeForever only hear events posted after they subscribe; observeSticky also
 * gets the last event posted before. Lifecycle observers get events while their owner is at least
 * started (the latest one when it comes back). post can be called from any thread; each post is
 * delivered on the main thread.
 */
public class LiveDataBus {
    /**
     * The JVM creates the instance on the first call to get, exactly once.
     */
    private static class LiveDataBusHolder {
        private static final LiveDataBus instance = new LiveDataBus();
    }

    public static LiveDataBus get() {
        return LiveDataBusHolder.instance;
    }

    public static BusLiveData<Object> get(String key) {
        return get().with(key);
    }

    private final Map<String, BusLiveData<Object>> mBus = new HashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <T> BusLiveData<T> with(String key, Class<T> type) {
        BusLiveData<Object> liveData = mBus.get(key);
        if (liveData == null) {
            liveData = new BusLiveData<>();
            mBus.put(key, liveData);
        }
        return (BusLiveData<T>) liveData;
    }

    public BusLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    public static class BusLiveData<T> extends MutableLiveData<T> {
        /**
         * Counts the events set so far; a non-sticky observer remembers the count when it
         * subscribes and lets through only later events.
         */
        private int mEventCount;
        /**
         * Maps each caller's observer to the wrapper that was actually registered, so
         * removeObserver can find the wrapper from the original observer.
         */
        private final Map<Observer<? super T>, Observer<T>> mWrappers = new HashMap<>();

        /**
         * From a background thread, the value reaches setValue later on the main looper, so
         * mEventCount only ever changes on the main thread.
         */
        public void post(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(value);
            } else {
                android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                handler.post(() -> setValue(value));
            }
        }

        @Override
        public void setValue(T value) {
            // The count goes up before delivery, so wrappers created earlier see mEventCount
            // greater than their seen value when super.setValue calls them.
            mEventCount++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // LiveData replays the current value on subscribe, and the wrapper drops that replay
            // because the count has not moved. After three posts, seen is 3, so the replay of the
            // third post is dropped; the fourth post raises the count to 4 and gets through.
            super.observe(owner, wrap(observer));
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            super.observeForever(wrap(observer));
        }

        public void observeSticky(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // Unwrapped, so LiveData's replay of the latest value is delivered. removeObserver
            // finds no wrapper for this listener and removes it directly.
            super.observe(owner, observer);
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            Observer<T> wrapper = mWrappers.remove(observer);
            if (wrapper == null) {
                // LiveData itself removes the wrapper when its owner is destroyed.
                mWrappers.values().remove(observer);
            }
            // Removes the registered wrapper when there is one, otherwise the observer itself;
            // this covers sticky observers and a wrapper handed back by LiveData.
            super.removeObserver(wrapper != null ? wrapper : observer);
        }

        private Observer<T> wrap(Observer<? super T> observer) {
            // seen is captured once, at subscription, so the wrapper delivers only values set
            // after that.
            final int seen = mEventCount;
            Observer<T> wrapper = value -> {
                if (mEventCount > seen) {
                    observer.onChanged(value);
                }
            };
            mWrappers.put(observer, wrapper);
            return wrapper;
        }
    }
}
