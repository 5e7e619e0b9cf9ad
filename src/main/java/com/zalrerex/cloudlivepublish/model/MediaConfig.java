/*
 * Holds the push configuration for one live session and builds RTMP push and pull URLs from it.
 * The constructor takes the server list from LiveGson.LiveData and selects the first entry.
 * changeNextCDN cycles through that list, and each selection resets pushMode, the candidate IP
 * array and its index. A push URL is built from this state as a local proxy address, a host with
 * port 1935, a URL routed through a candidate IP, or a plain host URL. Candidate IPs come from the
 * server's ip field or from parseNGBResult, and toNextNgbIP steps through them. proxyDisabled
 * records whether proxying is turned off, and proxyed records whether the last built URL used a
 * proxy.
 */
package com.zalrerex.cloudlivepublish.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalrerex.cloudlivepublish.model.bean.SpeedLine;
import com.zalrerex.cloudlivepublish.model.gson.DNNGBGson;
import com.zalrerex.cloudlivepublish.model.gson.LiveGson;
import com.zalrerex.liblog.ZalreRexLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播配置
 */
public class MediaConfig implements Serializable {

    private static final long serialVersionUID = -1760563991170693814L;

    /**
     * These are compared with pushMode. The ip and ngb modes route the push URL through a
     * candidate IP when one exists.
     */
    public static final String PUSH_MODE_IP = "ip";
    public static final String PUSH_MODE_NGB = "ngb";
    public static final String PUSH_MODE_DNS = "dns";


    //cdn域名列表
    private List<LiveGson.LiveData.NewRtmpServerData> rtmpServers;
    private String pushMode;//推流模式 ip、ngb、dns 分别指定ip地址、动态ngb的ip地址、域名
    /**
     * Public and not read anywhere in this class.
     */
    public int currentCameraVideIndex = 1;//当前使用的摄像头索引
    //直播数据
    private LiveGson.LiveData liveData;
    //当前使用的cdn信息
    private LiveGson.LiveData.NewRtmpServerData currentRtmpServer;
    private int cdnIndex = 0;//当前选择的cdn域名列表索引
    //上次推流使用的ngb ip地址
    private String lastPushIp = "";
    //上次推流使用的地址
    private String lastRtmpPushUrl;
    //是否取消代理
    private boolean proxyDisabled;

    //本次推流url的文件代理是否开启了
    private boolean proxyed = false;

    /**
     * Candidate IPs for the current server, or null when there are none; ngbIPIndex marks the one
     * in use.
     */
    private String[] ngbIPArray = null;
    private int ngbIPIndex = 0;


    /**
     * data must not be null. Its server list may be null or empty, and then currentRtmpServer
     * stays null.
     */
    public MediaConfig(LiveGson.LiveData data) {
        this.liveData = data;

        rtmpServers = data.rtmpServers;
        cdnIndex = 0;
        selectCurrentServer();
    }

    /*
     * 拼接代理服务器地址
     * */
    private String buildLocalProxyUrl(String id_camera) {
        if (currentRtmpServer == null) {
            return "";
        }
        StringBuilder localProxyBuilder = new StringBuilder();
        localProxyBuilder.append("rtmp://");
        localProxyBuilder.append("127.0.0.1:9527");
        localProxyBuilder.append("/");
        localProxyBuilder.append(currentRtmpServer.host);
        localProxyBuilder.append("/");
        localProxyBuilder.append(currentRtmpServer.app);
        localProxyBuilder.append("/");
        localProxyBuilder.append(id_camera);
        localProxyBuilder.append(TextUtils.isEmpty(currentRtmpServer.query) ? "" : "?" + currentRtmpServer.query);

        return localProxyBuilder.toString();
    }

    /**
     * @return 当前可用的cdn的推流服务器的IP地址
     */
    public String getCurrentPushHost() {
        return currentRtmpServer != null ? currentRtmpServer.host : null;
    }

    /**
     * 是否开启文件代理。
     *
     * @return 当前线路有rtmpProxy且未取消代理
     */
    public boolean isStartKcpProxy() {

        // True only while the current server has an rtmpProxy entry and changeNoProxyCDN has not
        // been called since the last server change.
        return currentRtmpServer != null && currentRtmpServer.rtmpProxy != null && !proxyDisabled;
    }

    /**
     * 是否开户ws代理
     *
     * @return pushProxy = 2
     */

    public boolean isStartWSProxy() {

        return currentRtmpServer != null && currentRtmpServer.pushProxy == 2 && !proxyDisabled;
    }

    /**
     * 获取rtmp推流地址，称为“普通”地址
     *
     * @return
     */
    public String getRtmpPushUrl() {
        // The candidate IP is used only in ip or ngb mode. In dns mode, or when there is no
        // candidate, the host name is used. buildPushUrl may still return a proxy URL first, and
        // the result is also kept in lastRtmpPushUrl.
        String ngbIPAddress = getCurrentNgbIP();
        boolean url = PUSH_MODE_IP.equals(pushMode) || PUSH_MODE_NGB.equals(pushMode);
        if (url && !TextUtils.isEmpty(ngbIPAddress)) {
            lastRtmpPushUrl = buildPushUrl(getRtmpID_Camera(), ngbIPAddress);
        } else {
            lastRtmpPushUrl = buildPushUrl(getRtmpID_Camera(), "");
        }
        ZalreRexLogger.i("url:%s", lastRtmpPushUrl);
        return lastRtmpPushUrl;
    }

    /**
     * 获取忽略pushMode的原始推流地址
     *
     * @return
     */
    public String getIgoreSpeedRtmpPushUrl() {
        // Builds the plain host URL, ignoring pushMode, candidate IPs and proxies. It expects a
        // server to be selected.
        return getOriginallyUrl(currentRtmpServer.host, currentRtmpServer.app, getRtmpID_Camera(), currentRtmpServer.query);
    }

    /**
     * 按类型获取推流地址
     *
     * @param type 1 = 本地代理地址, 2 = 带1935端口的地址, 其他 = 普通地址
     * @return
     */
    public String getRtmpPushUrl(int type) {
        String id_camera = getRtmpID_Camera();

        // Type 1 builds the local proxy URL even when proxyDisabled is set. Unlike buildPushUrl,
        // this path leaves proxyed unchanged.
        if (type == 1) {
            lastRtmpPushUrl = buildLocalProxyUrl(id_camera);
        } else {
            String host;
            if (type == 2) {
                // For example, host "h" becomes "h:1935".
                host = currentRtmpServer.host + ":1935";
            } else {
                host = currentRtmpServer.host;
            }

            lastRtmpPushUrl = getOriginallyUrl(host, currentRtmpServer.app, id_camera, currentRtmpServer.query);
        }
        ZalreRexLogger.i("getRtmpPushUrl:%s", lastRtmpPushUrl);
        return lastRtmpPushUrl;
    }

    /**
     * 更改当前使用的cdn域名
     */
    public void changeNextCDN() {
        // Wraps around: with three servers the index goes 0, 1, 2, then back to 0.
        if (cdnIndex < rtmpServers.size() - 1) {
            cdnIndex++;
        } else {
            cdnIndex = 0;
        }
        // Switching lines turns proxying back on for the new line.
        proxyDisabled = false;
        // Saves the old line's candidate IP, or null if it has none, before selectCurrentServer
        // replaces the array.
        lastPushIp = getCurrentNgbIP();

        selectCurrentServer();
    }

    public void changeNoProxyCDN() {
        proxyDisabled = true;
    }


    /**
     * 选中当前索引对应的cdn线路
     */
    private void selectCurrentServer() {
        // With a null or empty list only currentRtmpServer is cleared; pushMode and the candidate
        // array keep their old values.
        if (rtmpServers != null && !rtmpServers.isEmpty()) {

            // Clamps an index that lies outside the list back to the first server.
            if (cdnIndex >= rtmpServers.size()) {
                cdnIndex = 0;
            }
            this.currentRtmpServer = rtmpServers.get(cdnIndex);
            pushMode = currentRtmpServer.pushMode;
            //开启了rtmpProxy时使用ip推流
            if (!PUSH_MODE_IP.equals(pushMode) && isStartKcpProxy()) {
                // proxyDisabled is false when this runs from the constructor or from
                // changeNextCDN, so any rtmpProxy forces ip mode.
                pushMode = PUSH_MODE_IP;
            }
            // A fixed ip on the server becomes a one-element candidate array; without one,
            // candidates have to come from parseNGBResult or setNGBIPArray.
            if (!TextUtils.isEmpty(currentRtmpServer.ip)) {
                ngbIPArray = new String[]{currentRtmpServer.ip};
            } else {
                ngbIPArray = null;
            }
            //切换线路后重置ngb ip索引
            ngbIPIndex = 0;
        } else {
            currentRtmpServer = null;
        }
    }

    /**
     * @return 摄像头录制ID
     */
    public String getCameraRecordID() {
        // A constant ID that does not depend on the selected camera or server.
        return "video_1";
    }

    /**
     * @return 当前可用的cdn推流路径中的摄像头字段
     */
    public String getRtmpID_Camera() {
        return currentRtmpServer == null ? "" : currentRtmpServer.path;
    }

    /**
     * @return 课程id
     */
    public String getLiveId() {
        return liveData.liveid;
    }

    public String getPushMode() {
        return pushMode;
    }

    /**
     * @return 关联的流地址代理服务器列表
     */
    public ArrayList<SpeedLine> getProxys() {
        // Returns a new empty list when no server is selected.
        return currentRtmpServer == null ? new ArrayList<SpeedLine>() : currentRtmpServer.proxys;
    }

    /**
     * @return 当前线路的代理标志，没有线路时为0
     */
    public int getPushProxy() {
        return currentRtmpServer == null ? 0 : currentRtmpServer.pushProxy;
    }

    /*获取文件代理服务器id*/
    public String getRtmpProxyId() {
        return currentRtmpServer != null && currentRtmpServer.rtmpProxy != null ? currentRtmpServer.rtmpProxy.id
                : "";
    }

    public String getCurrentQuic() {
        return currentRtmpServer == null ? "" : currentRtmpServer.quic;
    }

    public LiveGson.LiveData.NewRtmpServerData getCurrentRtmpServerData() {
        return currentRtmpServer;
    }

    public LiveGson.LiveData.RtmpProxy getRtmpProxy() {
        return currentRtmpServer == null ? null : currentRtmpServer.rtmpProxy;
    }

    public String getRtmpPullHost() {
        if (currentRtmpServer == null) {
            return "";
        }
        StringBuilder hostBuilder = new StringBuilder();
        hostBuilder.append("rtmp://");
        hostBuilder.append(currentRtmpServer.hostGet);
        hostBuilder.append("/").append(currentRtmpServer.app);
        return hostBuilder.toString();
    }

    public String getLastRtmpPushUrl() {
        return lastRtmpPushUrl;
    }

    /**
     * 设置推流地址模式类型
     *
     * @param pushMode
     */
    public void setPushMode(String pushMode) {
        // Ignores empty or unchanged modes, so lastPushIp is updated only on a real change.
        if (TextUtils.isEmpty(pushMode) || pushMode.equals(this.pushMode)) {
            return;
        }
        lastPushIp = getCurrentNgbIP();
        this.pushMode = pushMode;
        // The ngb and dns modes drop the current candidates, so getRtmpPushUrl uses the host until
        // setNGBIPArray supplies new ones.
        if (PUSH_MODE_NGB.equals(pushMode) || PUSH_MODE_DNS.equals(pushMode)) {
            ngbIPArray = null;
        }
    }

    public String toNextNgbIP() {
        // Advances only while another candidate remains. At the last candidate it returns null,
        // does not wrap, and leaves the index where it is.
        if (ngbIPArray != null && ngbIPIndex < ngbIPArray.length - 1) {
            ngbIPIndex++;
            return getCurrentNgbIP();
        }
        return null;
    }

    /**
     * Replaces the candidates and restarts at the first one; passing null clears them.
     */
    public void setNGBIPArray(String[] ngbIPArray) {
        this.ngbIPArray = ngbIPArray;
        ngbIPIndex = 0;
    }

    public String getCurrentNgbIP() {
        if (ngbIPArray != null && ngbIPIndex < ngbIPArray.length) {
            return ngbIPArray[ngbIPIndex];
        }
        return null;
    }

    public String getLastPushIP() {
        return lastPushIp;
    }

    public boolean ngbIPIsEmpty() {
        return ngbIPArray == null || ngbIPArray.length == 0;
    }

    /**
     * @return 各cdn线路的推流域名
     */
    public String[] getDomains() {
        // Returns one push host per server, in list order, or an empty array.
        if (rtmpServers != null && !rtmpServers.isEmpty()) {
            String[] arr = new String[rtmpServers.size()];
            for (int i = 0; i < rtmpServers.size(); i++) {
                arr[i] = rtmpServers.get(i).host;
            }
            return arr;
        }

        return new String[0];
    }


    /**
     * 请求动态ip的url
     *
     * @return 获取当前请求的动态路由地址
     */
    public String getRequestNGBIPUrl() {
        // Only server types 4 and 1 have a request address. Any other type, or no server, gives
        // null.
        if (currentRtmpServer == null) {
            return null;
        }
        String url = null;
        int type = currentRtmpServer.type;
        if (type == 4) {
            url = "https://sdkoptedge.chinanetcenter.com";
        } else if (type == 1) {
            url = "http://dnlive.fastcdn.com/tflivepush";
        }
        return url;
    }


    /**
     * 请求动态ip的post请求添加的header
     *
     * @return 获取制定平台流地址的请求的HEADER
     */

    public Map<String, String> getReqestNGBHeads() {
        Map<String, String> map = null;
        // Type is -1 when no server is selected. Only type 4 produces headers; every other case
        // returns a null map.
        int type = currentRtmpServer != null ? currentRtmpServer.type : -1;
        if (type == 4) {
            map = new HashMap<>();
            // The header carries the plain push URL built from the current server.
            String url = getOriginallyUrl(currentRtmpServer.host, currentRtmpServer.app, getRtmpID_Camera(), currentRtmpServer.query);
            map.put("WS_URL", url);
            map.put("WS_RETIP_NUM", "4");
            map.put("WS_URL_TYPE", "1");
        }
        return map;
    }

    /**
     * 解析ngb返回的结果
     */
    public void parseNGBResult(String body) {
        // An empty body, or no selected server, leaves the candidates unchanged.
        if (TextUtils.isEmpty(body) || currentRtmpServer == null) {
            return;
        }
        String[] ips = null;
        if (currentRtmpServer.type == 4) {
            // Each line becomes one candidate. split drops trailing empty strings, and lines are
            // not trimmed.
            ips = body.split("\n");
        } else if (currentRtmpServer.type == 1) {
            Gson gson = new Gson();
            DNNGBGson ngbGson = gson.fromJson(body, DNNGBGson.class);
            if (ngbGson != null) {
                ArrayList<String> list = new ArrayList<>();

                // sug entries are placed before bak entries, so they win when the list is trimmed.
                if (ngbGson.sug != null && ngbGson.sug.size() > 0) {
                    list.addAll(ngbGson.sug);
                }

                if (ngbGson.bak != null && ngbGson.bak.size() > 0) {
                    list.addAll(ngbGson.bak);
                }

                int len = 4;
                int total = list.size();

                // Trims from the end to at most 4 entries. Example: 3 sug and 2 bak make 5, which
                // keeps the 3 sug entries and the first bak entry.
                while (total > len) {
                    list.remove(--total);
                }

                // If nothing remains, or the type is neither 4 nor 1, ips stays null and
                // setNGBIPArray clears the candidates.
                if (list.size() > 0) {
                    ips = list.toArray(new String[list.size()]);
                }
            }
        }

        setNGBIPArray(ips);
    }


    public String getNGBUrl(String ip, String host, String app, String index, String queryString) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("rtmp://");
        urlBuilder.append(ip).append("/").append(host).append("/")
                .append(app).append("/").append(index)
                .append(TextUtils.isEmpty(queryString) ? "" : "?" + queryString);
        return urlBuilder.toString();
    }

    public String getOriginallyUrl(String host, String app, String index, String queryString) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("rtmp://");
        urlBuilder.append(host).append("/").append(app).append("/")
                .append(index)
                .append(TextUtils.isEmpty(queryString) ? "" : "?" + queryString);
        return urlBuilder.toString();
    }

    private String buildPushUrl(String id_camera, String clientIP) {
        // proxyed is reset on every build and set only when a proxy URL is returned.
        proxyed = false;

        // The KCP proxy takes priority over the WS proxy, and both ignore clientIP entirely.
        if (!proxyDisabled && isStartKcpProxy()) {
            proxyed = true;
            return buildLocalProxyUrl(id_camera);
        } else if (!proxyDisabled && isStartWSProxy()) {
            proxyed = true;
            String hostUrl = currentRtmpServer.host + ":1935";
            return getOriginallyUrl(hostUrl, currentRtmpServer.app, id_camera, currentRtmpServer.query);
        }

        // An empty clientIP gives the plain host URL; otherwise the URL is routed through that IP.
        if (TextUtils.isEmpty(clientIP)) {
            return getOriginallyUrl(currentRtmpServer.host, currentRtmpServer.app, id_camera, currentRtmpServer.query);

        } else {
            return getNGBUrl(clientIP, currentRtmpServer.host, currentRtmpServer.app, id_camera, currentRtmpServer.query);
        }

    }

    public boolean isProxyed() {
        return proxyed;
    }

    /**
     * 是否有下一个CDN线路
     *
     * @return
     */
    public boolean hasNextCDN() {
        // False at the last index, even though changeNextCDN would still wrap back to 0.
        return rtmpServers != null && cdnIndex < rtmpServers.size() - 1;
    }
}
