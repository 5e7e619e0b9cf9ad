/*
 * Callback contract for command fetches: one success call per command string, or an error code and
 * message.
 */
package com.zalrerex.cloudlivepublish.whiteboard;

/**
 * 请求直播间白板相关信息辅助类，提供请求成功和请求失败的回调接口
 */

public final class WhiteboardCallbacks {
    /**
     * 请求白板中直播间时，请求指令的回调接口
     */

    public interface CommandCallback {
        void getCommandSuccess(String commandList);

        void getCommandError(int errorCode, String errorMessage);
    }
}
