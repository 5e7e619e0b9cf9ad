package com.valratra.im.uikit.interfaces;

import android.app.Activity;
import android.os.Bundle;

/**
 * App页面异常重建时监听
 *
 */
public interface PageUnacceptableListener {

    /**
     * Activity异常被系统回收后重建时回调
     */
    void onActivityAbnormalCreate(Activity activity, Bundle savedInstanceState);


}
