/*
 * Static helpers for app settings. init hands the application context to the data repository, and
 * the cache helpers work on the user's playback cache directory. Each feature flag is kept in a
 * DataRepository static field and also written to the "sp_huantuo" preferences file under its own
 * key.
 */
package com.zalrerex.cloudlivepublish.presenter;

import android.content.Context;

import com.zalrerex.cloudlivepublish.configs.VODConfig;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.common.utils.FileUtils;
import com.zalrerex.common.utils.SPUtils;

import java.io.File;

public class SettingManager {
    /**
     * 初始化数据仓库
     */
    public static void init(Context context) {
        DataRepository.init(context.getApplicationContext());
    }

    /**
     * 清除回放缓存
     */
    public static void clearCache() {
        FileUtils.deleteDirectory(VODConfig.getUserCachePath());
    }

    /**
     * 获取缓存大小
     */
    public static String getCacheSize() {
        // Returned when the directory does not exist, so callers always get a string they can
        // display.
        String sizeStr = "0MB";
        File file = new File(VODConfig.getUserCachePath());
        if(file.exists()) {
            sizeStr = FileUtils.getFormatFileSize(file);
        }
        return sizeStr;
    }

    public static void setIsOpenDrawFunction(Context context, boolean bool) {
        DataRepository.isOpenDraw = bool;
        SPUtils.put(context, "sp_huantuo", "sp_isOpenDraw", bool);
    }

    /**
     * The getters read only the in-memory field, not the stored preference, so they return
     * whatever was last assigned to it.
     */
    public static boolean isOpenDrawFunction() {
        return DataRepository.isOpenDraw;
    }


    public static void setIsOpenSkinBlurFunction(Context context, boolean bool) {
        DataRepository.isSkinBlur = bool;
        SPUtils.put(context, "sp_huantuo", "sp_isOpenSkinBlur", bool);
    }

    public static boolean isOpenSkinBlurFunction() {
        return DataRepository.isSkinBlur;
    }

    public static void setIsOpenUploadAutoFunction(Context context, boolean bool) {
        DataRepository.isUploadAuto = bool;
        SPUtils.put(context, "sp_huantuo", "sp_isUploadAuto", bool);
    }

    public static boolean isOpenUploadAutoFunction() {
        return DataRepository.isUploadAuto;
    }
}
