/*
 * Starts and stops the SDK's shared services: init hands the application context to the VOD
 * config, settings, API service, VOD resource service binding and logger, and onKillProcess
 * unbinds that service and releases the logger.
 */
package com.zalrerex.cloudlivepublish;

import android.content.Context;

import com.zalrerex.cloudlivepublish.configs.VODConfig;
import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.presenter.SettingManager;
import com.zalrerex.cloudlivepublish.vod.VODResServiceManager;
import com.zalrerex.liblog.ZalreRexLogger;

public class CloudLiveSdkIniter {

    public static void init(Context context) {
        VODConfig.init(context.getApplicationContext());
        SettingManager.init(context.getApplicationContext());
        ApiService.init(context.getApplicationContext());
        VODResServiceManager.bindService(context.getApplicationContext(), null);
        ZalreRexLogger.init(context.getApplicationContext());
    }

    public static void onKillProcess(Context context) {
        VODResServiceManager.unBindService(context);
        ZalreRexLogger.release();
    }

}
