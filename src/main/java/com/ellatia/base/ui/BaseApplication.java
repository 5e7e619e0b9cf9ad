/*
 * sApplication is set in attachBaseContext, which runs before onCreate, so getContext works from
 * that point on. onCreate starts LanguagesManager and registers callbacks that add each activity
 * to ActivityManager when it is created and remove it when it is destroyed. Subclasses must call
 * super.onCreate for this tracking to exist.
 */
package com.ellatia.base.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.manager.ActivityManager;

/**
 * Description : Application 基类：保存全局 Context，初始化多语言，并登记 Activity 栈
 */
public class BaseApplication extends Application {

    /**
     * Static and set once per process; it stays null until attachBaseContext runs.
     */
    private static BaseApplication sApplication;

    public static Context getContext() {
        return sApplication;
    }

    /**
     * Returns the same object as getContext, typed as an Application.
     */
    public static Application getApplication() {
        return sApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sApplication = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LanguagesManager.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are added on create, not on start, so activities in the background
                // still count; they are removed only on destroy.
                ActivityManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityManager.getInstance().removeActivity(activity);
            }
        });
    }
}
