/*
 * Turns the login and create-shop screens into Observables. requestLogin and requestShop emit true
 * at once when the condition already holds; otherwise they open the screen through Router and
 * return a stream backed by a PublishSubject. Screens report back through onLoginResult and
 * onMakeShopResult, or onLoginDestroy and onMakeShopDestroy for false, each emitting once and
 * completing. One subject per kind is held, and each new request replaces it.
 */
package com.ellatia.common.manager;

import android.content.Context;

import com.lzh.nonview.router.Router;
import com.ellatia.base.ui.BaseApplication;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * 用户权限请求
 */
public class RxUserAuth {

    private static final String TAG = "RxUserAuth";

    private Context mContext;


    private static RxUserAuth instance;


    static {
        instance = new RxUserAuth();
    }

    private PublishSubject<Boolean> mLoginSubject;      //登录监听发生器
    private PublishSubject<Boolean> mShopSubject;       //建店铺监听发生器

    public static RxUserAuth getInstance() {
        return instance;
    }


    private RxUserAuth() {
        mContext = BaseApplication.getContext();
    }

    /**
     * 发起登录请求
     *
     * @return 返回登录结果
     */
    public Observable<Boolean> requestLogin() {

        if (AccountManager.getInstance().isLogin()) {
            return Observable.just(true);
        } else {
            // A PublishSubject does not replay and the result methods check hasObservers, so the
            // result is delivered only if the returned Observable is subscribed before it arrives.
            mLoginSubject = PublishSubject.create();
            //开启登录页面
            startLogin();
            // just plus concat exposes the subject as a plain Observable<Boolean> that carries its
            // values.
            return Observable.concat(Observable.just(mLoginSubject));
        }
    }

    /**
     * 请求建店
     *
     * @return 建店结果
     */
    public Observable<Boolean> requestShop() {
        if (AccountManager.getInstance().isLogin()) {
            //判断是否有商家信息
            if (ShopManager.getInstance().checkShopExists()) {
                return Observable.just(true);
            } else {
                // The shop screen is opened before the subject exists; the subject is assigned
                // before this method returns.
                startMakeShop();
                mShopSubject = PublishSubject.create();
                return Observable.concat(Observable.just(mShopSubject));
            }
        } else {
            // Not logged in: log in first; on true requestShop runs from the top again, and on
            // false the chain ends with false.
            return requestLogin().flatMap(new Function<Boolean, ObservableSource<? extends Boolean>>() {
                @Override
                public ObservableSource<? extends Boolean> apply(Boolean aBoolean) throws Throwable {
                    if (aBoolean) {
                        //登录成功
                        return requestShop();
                    } else {
                        return Observable.just(false);
                    }
                }
            });
        }
    }

    private void startLogin() {
        Router.create("adnur://AccountLogin").open(mContext);
    }

    private void startMakeShop() {
        Router.create("adnur://seller://StoreDataStartActivity").open(mContext);
    }


    /**
     * 登录操作的回调
     *
     * @param result
     */
    public void onLoginResult(boolean result) {
        if (null != mLoginSubject && mLoginSubject.hasObservers()) {
            // After onComplete the subject keeps no observers, so a later destroy call for the
            // same request emits nothing.
            mLoginSubject.onNext(result);
            mLoginSubject.onComplete();
        }
    }

    /**
     * 建店操作的回调
     *
     * @param result
     */
    public void onMakeShopResult(boolean result) {
        if (null != mShopSubject && mShopSubject.hasObservers()) {
            mShopSubject.onNext(result);
            mShopSubject.onComplete();
        }
    }


    /**
     * 监听登录页面销毁，是否通知关闭
     */
    public void onLoginDestroy() {
        //TODO 需要判断登录页面什么时候销毁
        if (null != mLoginSubject && mLoginSubject.hasObservers()) {
            mLoginSubject.onNext(false);
            mLoginSubject.onComplete();
        }
    }


    public void onMakeShopDestroy() {
        if (null != mShopSubject && mShopSubject.hasObservers()) {
            mShopSubject.onNext(false);
            mShopSubject.onComplete();
        }
    }


}
