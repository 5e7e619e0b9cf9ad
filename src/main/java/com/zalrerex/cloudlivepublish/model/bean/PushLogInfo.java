/*
 * Flat record of one stream-push log entry: ids, push mode and status, host, IP and URL, ping
 * time, and delay and loss figures.
 */
package com.zalrerex.cloudlivepublish.model.bean;

public class PushLogInfo {
    public int liveId;
    public int courseId;
    public int roomId;
    public String bid;
    public int type;
    public int mode;
    public String pushMode;
    public String status;
    public int pingTotalTime;
    public String ip;
    public String pushHost;
    public String pushUrl;
    public int avgDelay;
    public String lastIp;
    public int pid;
    public int minDelay;
    public int maxDelay;
    public String packetLoss;

    /**
     * Named values whose types match the type field (int), the status field (String) and the mode
     * field (int).
     */
    public final static int TYPE_SWTICH = 1;
    public final static int TYPE_PING = 2;

    public final static String CONNTECTED_STATUS = "conntected";
    public final static String FAILED_STATUS = "failed";

    public final static int COURSEWARE_MODE = 0;
    public final static int CHA_BO_MODE = 1;
    public final static int DESKTOP_SHARE_MODE = 2;
}
