/*
 * observeAlways registers with observeForever and ties removal to the owner's ON_DESTROY event, so
 * values still arrive while the owner is stopped or paused.
 */
package com.valratra.im.uikit.internal.livedata;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * MutableLiveData whose observeAlways observer gets every value whatever state its owner is in,
 * and is removed only when the owner is destroyed.
 */
public class LiveDataEx<T> extends MutableLiveData<T> {

    public void observeAlways(LifecycleOwner owner, Observer<? super T> observer) {
        // A destroyed owner sends no further ON_DESTROY, so registering at that point would never
        // be undone.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        observeForever(observer);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeObserver(observer);
            }
        });
    }
}
