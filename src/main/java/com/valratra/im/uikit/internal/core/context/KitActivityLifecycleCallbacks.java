/*
 * Tracks the activity that was last resumed, derives the app's foreground state from it and passes
 * both to ContextHolder. A resume with no tracked activity marks the app foreground, and stopping
 * the tracked activity marks it background and clears the stored activity. Only the resumed and
 * stopped events act, and the other callbacks are empty.
 */
package com.valratra.im.uikit.internal.core.context;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valratra.im.uikit.internal.log.RLog;

public class KitActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    // 当前处于前台的 Activity
    private Activity mTopForegroundActivity;
    private final String TAG = "KitActivityLifecycleCallbacks";

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        RLog.i(TAG,"onActivityResumed: whose state was changed");
        // Only the change from no tracked activity sets the flag, so moving between activities
        // does not call setForegroundState again.
        if (mTopForegroundActivity == null) {
            //进入前台时设置前台状态
            ContextHolder.setForegroundState(true);
        }
        mTopForegroundActivity = activity;
        ContextHolder.setActivity(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        RLog.i(TAG,"onActivityStopped: whose state was changed");
        // Stops of other activities are ignored. If A is resumed and then B is resumed, A stopping
        // leaves B tracked and the app still foreground.
        if (mTopForegroundActivity == activity) {
            ContextHolder.setForegroundState(false);
            this.mTopForegroundActivity = null;
            ContextHolder.setActivity(null);
            RLog.i(TAG,"onActivityStopped: foregroundState = "+ContextHolder.isForeground());
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
