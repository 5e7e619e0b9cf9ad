package com.valratra.im.uikit.interfaces;

import android.net.Uri;

/**
 * 不可接受内容的监听, 由接入方处理
 */
public interface UnacceptableListener {

    /**
     * 发送的文件过大
     */
    void onSendFileSizeNotValid(Uri uri);
}
