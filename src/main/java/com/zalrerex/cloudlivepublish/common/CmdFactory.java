/*
 * Builds the JSON command strings sent during a live session. Each public method fills a
 * JSONObject with short keys and returns its text: x carries the caller's xid, p the page id, c
 * the content, st the session time and t the command type. Page commands put a pipe-separated
 * whiteboard descriptor in c, produced by buildWhiteBoardCommand directly or through
 * loadWhiteBoard. A shared static counter numbers the commands: getStartCmd resets it to 1 and the
 * other builders pre-increment it, so the first numbered command after a start carries n = 2. A
 * JSONException is only printed, and the object built so far is returned.
 */
package com.zalrerex.cloudlivepublish.common;

import android.text.TextUtils;

import com.zalrerex.common.utils.ColorUtils;
import com.zalrerex.common.utils.LogUtils;
import com.zalrerex.whiteboard.drawable.CDrawable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CmdFactory {

    /**
     * Sequence number of the last numbered command, shared by all builders. Outside getStartCmd it
     * only advances while sendCmdNum is true; getStartCmd sets it to 1 either way.
     */
    private static volatile int sCmdNum = 0;
    /**
     * When false, builders omit the n key and leave the counter untouched; CmdSender.senCmdNum
     * toggles it.
     */
    public static boolean sendCmdNum = true;

    /**
     * Produces url|pid|optCode|matrix|webColor|page, where the matrix is zoom,0,0,zoom,0,ty.
     * Without a URL the prefix is empty and ty is 0, so pid 5, zoom 1.0 and page 1 give
     * "|5|<opt>|1.0,0,0,1.0,0,0|<web color>|1".
     */
    private static String buildWhiteBoardCommand(String docUrl, int pid, int docPageIndex, int color, int optCode,
            float zoom, float zoomOffset) {
        // The Android colour int is converted by ColorUtils before it is embedded.
        int webColor = ColorUtils.android2Web(color);
        int index;
        if (TextUtils.isEmpty(docUrl)) {
            return "|" + pid + "|" + optCode + "|" + zoom + ",0,0," + zoom + ",0,0|" + webColor + "|" + docPageIndex;
        }
        if ((index = docUrl.lastIndexOf("/") + 1) > docUrl.length()) {
            index = docUrl.length();
        }

        docUrl = docUrl.substring(0, index);
        // The vertical offset is -zoom * zoomOffset truncated toward zero, so zoom 2.0 and
        // zoomOffset 100 give 2.0,0,0,2.0,0,-200.
        return docUrl + "|" + pid + "|" + optCode + "|" + zoom + ",0,0," + zoom + ",0," + (int) (-zoom * zoomOffset)
                + "|" + webColor + "|" + docPageIndex;
    }

    /**
     * Sent as a go-to-page type carrying a blank whiteboard descriptor for page 1 with the
     * caller's opt code; hd is always "f".
     */
    public static String clearPPT(String xid, int pid, int color, float time, int opt_code) {
        JSONObject object = new JSONObject();
        try {
            object.put("st", time + "");
            object.put("x", xid);
            object.put("t", CmdType.SLIDER_GOTO_PAGE);
            object.put("hd", "f");
            object.put("p", pid);
            object.put("c", loadWhiteBoard(pid, 1, color, opt_code));
            if (sendCmdNum) {
                object.put("n", ++sCmdNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public static String clearPage(int pid, String xid, float stime) {
        JSONObject o = new JSONObject();
        try {
            // c is empty because the page id and the clean type carry the whole request.
            o.put("t", CmdType.OPT_CODE__PAGE_CLEAN);
            o.put("p", pid);
            o.put("c", "");
            o.put("st", stime + "");
            o.put("x", xid);
            if (sendCmdNum) {
                o.put("n", ++sCmdNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o.toString();
    }

    public static String getOpenOrCloseCameraCmd(String xid, float time, boolean open) {
        JSONObject object = new JSONObject();
        try {
            object.put("x", xid);
            object.put("st", String.valueOf(time));
            object.put("c", "");
            // p is -1 because this command is not tied to a page.
            object.put("p", -1);
            object.put("t", open ? CmdType.OPEN_CAMERA : CmdType.CLOSE_CAMERA);
            if (sendCmdNum) {
                object.put("n", ++sCmdNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Returns null without consuming a sequence number when the drawable is null or encodes to
     * null. CmdSender.addDrawData then skips posting.
     */
    public static String getOperateCmd(String xid, int pid, float time, CDrawable drawable) {
        String c = null;
        if (drawable != null) {
            c = drawable.encode();
        }
        if (c == null) {
            return null;
        }

        JSONObject o = new JSONObject();
        try {
            o.put("x", xid);
            o.put("p", pid);
            o.put("c", c);
            o.put("st", time + "");
            // The type is mapped from the drawable's own draw type through CmdType.
            o.put("t", CmdType.getDrawType(drawable.getDrawType()));
            if (sendCmdNum) {
                o.put("n", ++sCmdNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o.toString();
    }

    /**
     * Starts a new numbering run. The counter becomes 1 whether or not numbers are sent, and st is
     * the number 0 rather than a string.
     */
    public static String getStartCmd(String xid, int bid, String courseId, String content) {
        JSONObject o = new JSONObject();
        try {
            o.put("st", 0);
            o.put("x", xid);
            o.put("bid", bid);
            o.put("t", "start");
            o.put("course_id", courseId);
            o.put("c", content);
            sCmdNum = 1;
            if (sendCmdNum) {
                o.put("n", sCmdNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o.toString();
    }

    /**
     * c is pullHost|cameraId|0|width|height, and ppt is added only to the start variant.
     */
    public static String getStartOrStopPushCameraStreamCmd(String xid, float time, String pullRtmpHost, String liveId
            , String rtmpIdCamera, boolean isTrue, int resolutionW, int resolutionH, final int hasPpt) {
        JSONObject object = new JSONObject();
        try {
            object.put("st", time);
            object.put("x", xid);
            if (isTrue) {
                object.put("t", CmdType.START_CAMERA_VIDEO);
                object.put("ppt", hasPpt);
            } else {
                object.put("t", CmdType.STOP_CAMERA_VIDEO);
            }
            object.put("liveid", liveId);
            object.put("p", -1);
            object.put("c", pullRtmpHost + "|" + rtmpIdCamera + "|" + "0" + "|" + resolutionW + "|" + resolutionH);
            if (sendCmdNum) {
                object.put("n", ++sCmdNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public static String getStopCmd(String xid, int bid, float time) {
        JSONObject o = new JSONObject();
        try {
            o.put("st", time + "");
            o.put("x", xid);
            o.put("bid", bid);
            o.put("t", "stop");
            if (sendCmdNum) {
                o.put("n", ++sCmdNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o.toString();
    }

    /**
     * An empty URL, or one containing "origin", is treated as a plain whiteboard page and loaded
     * as page 1. Otherwise the zero-based docPageIndex is sent one-based, so index 0 goes out as
     * 1. hd is "t" only for reconnects.
     */
    public static String gotoPage(String imageUrl, int pid, int docPageIndex, int color, float zoom, boolean
            isReconnect, String xid, float stime, float zoomOffset) {
        JSONObject o = new JSONObject();
        try {
            if (TextUtils.isEmpty(imageUrl) || imageUrl.contains("origin")) {
                o.put("c", loadWhiteBoard(pid, 1, color, CmdType.OPT_CODE_LOAD_PAGE));

                if (!isReconnect) {
                    o.put("hd", "f");
                } else {
                    o.put("hd", "t");
                }
            } else {//文档
                o.put("c", buildWhiteBoardCommand(imageUrl, pid, docPageIndex + 1, color, CmdType.OPT_CODE_LOAD_PAGE,
                        zoom, zoomOffset));
                if (!isReconnect) {
                    o.put("hd", "f");
                } else {
                    o.put("hd", "t");
                }
            }
            o.put("x", xid);
            o.put("p", pid);
            o.put("st", stime + "");
            o.put("t", CmdType.SLIDER_GOTO_PAGE);
            if (sendCmdNum) {
                o.put("n", ++sCmdNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String cmd = o.toString();
        LogUtils.e("发送翻页指令", cmd);
        return cmd;
    }

    public static String loadWhiteBoard(int pid, int docPageIndex, int color, int optCode) {
        // The descriptor has no URL, zoom 1 and no offset.
        return buildWhiteBoardCommand(null, pid, docPageIndex, color, optCode, 1, 0);
    }

    /**
     * Builds one preload command per document page, numbered 1 to docPageCount; a count of 0 or
     * less yields an empty list.
     */
    public static List<String> preLoadPage(String imageUrl, int pid, int docPageCount, float stime) {
        ArrayList<String> cmds = new ArrayList<>();
        JSONObject o = new JSONObject();
        // With a document URL, the page id sent is pid + 1, and it is used in both p and the
        // descriptor.
        if (!TextUtils.isEmpty(imageUrl)) {
            pid = pid + 1;
        }
        //发送预加载指令
        for (int i = 1; i <= docPageCount; i++) {
            try {
                // Colour -1, zoom 1 and offset 0 are used for every preload descriptor.
                String s = buildWhiteBoardCommand(imageUrl, pid, i, -1, CmdType.OPT_CODE_PRELOAD_NEXT_PAGE, 1, 0);
                // The same JSONObject is reused: each put overwrites the previous page's values,
                // and toString captures a separate snapshot per page.
                o.put("x", "");
                o.put("p", pid);
                o.put("c", s);
                o.put("st", stime + "");
                o.put("t", CmdType.SLIDER_PRELOAD_PAGE);
                if (sendCmdNum) {
                    o.put("n", ++sCmdNum);
                }
                LogUtils.i("预加载第" + pid + "页，第" + i + "条指令", o.toString());
                cmds.add(o.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                // On a JSON error the loop stops and the commands built so far are returned.
                break;
            }
        }
        return cmds;
    }
}
