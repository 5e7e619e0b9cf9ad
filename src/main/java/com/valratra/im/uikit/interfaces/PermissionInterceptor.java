/*
 * Declares the hook that gets the permissions needed before a system request, plus a callback to
 * confirm or cancel that request.
 */
package com.valratra.im.uikit.interfaces;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 动态权限申请拦截
 *
 */
public interface PermissionInterceptor {

    /**
     * 回调需要的权限组
     * @param permissions        需要选择的权限组
     */
    void onRequestPermission(@NonNull Context context, @NonNull List<String> permissions, @NonNull CallBack callBack);


    interface CallBack{

        /**
         * 确认 - 进行系统权限请求
         */
        void onConfirm();

        default void onCancel(){};
    }

}
