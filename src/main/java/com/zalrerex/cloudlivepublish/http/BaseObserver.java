/*
 * Observer base that ties each subscription to ApiService's shared CompositeDisposable. The
 * Disposable is added when subscribing and removed on error or completion, so release() cancels
 * whatever is still running. Subclasses that override these callbacks without calling super lose
 * that bookkeeping.
 */
package com.zalrerex.cloudlivepublish.http;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 接口调用观察者
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        // getCompositeDisposable() creates the container on demand, so this null check always
        // passes.
        CompositeDisposable compositeDisposable = ApiService.getCompositeDisposable();
        if (compositeDisposable != null) {
            disposable = d;
            compositeDisposable.add(disposable);
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        CompositeDisposable compositeDisposable = ApiService.getCompositeDisposable();
        if (compositeDisposable != null) {
            compositeDisposable.remove(disposable);
            disposable = null;
        }
    }

    @Override
    public void onComplete() {
        CompositeDisposable compositeDisposable = ApiService.getCompositeDisposable();
        if (compositeDisposable != null) {
            compositeDisposable.remove(disposable);
            disposable = null;
        }
    }
}
