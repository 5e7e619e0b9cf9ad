/*
 * Keeps the live activities in creation order, fed by BaseApplication's lifecycle callbacks, so
 * the last entry is the newest. finishAllActivity and AppExit walk this list to close the whole
 * app. The list itself is not synchronized; the lifecycle callbacks that change it run on the main
 * thread.
 */
package com.ellatia.base.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : Activity 栈管理，BaseApplication 登记每个创建和销毁的 Activity
 */
public class ActivityManager {
    private static class ActivityManagerHolder {
        private static final ActivityManager instance = new ActivityManager();
    }

    public static ActivityManager getInstance() {
        return ActivityManagerHolder.instance;
    }

    private final List<Activity> mActivities = new ArrayList<>();

    public void addActivity(Activity activity) {
        // There is no duplicate check; each create adds one entry and each destroy removes one.
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * The most recently created activity that is still alive, or null.
     */
    public Activity currentActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public void finishAllActivity() {
        // Iterates over a copy so the list can change during the loop; activities already
        // finishing are skipped.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once, so the destroy callbacks that follow find nothing to remove.
        mActivities.clear();
    }

    /**
     * Leaves the app: every activity is finished, then the process ends.
     */
    public void AppExit(Context context) {
        finishAllActivity();
        // Runs straight after the finish calls, without waiting for the activities to be
        // destroyed.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
