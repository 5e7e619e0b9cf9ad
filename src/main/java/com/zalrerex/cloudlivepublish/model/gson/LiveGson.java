/*
 * Maps the reply that supplies live push addresses: a code, a room id, and LiveData with the live
 * id, room URL, rtmp mode and path. LiveData also holds a list of per-node servers and a single
 * rtmpServer with push and pull URLs. Each node may carry an rtmpProxy, a proxy IP and a list of
 * SpeedLine proxies. objectFromData uses a plain Gson, so here every rtmpProxy field is read. Two
 * deprecated static helpers build rtmp URLs from their parts.
 */
package com.zalrerex.cloudlivepublish.model.gson;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalrerex.cloudlivepublish.model.bean.SpeedLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 直播推流地址数据
 */
public class LiveGson {

    public int code;
    public LiveData data;
    public String roomid;


    public static LiveGson objectFromData(String str) {

        return new Gson().fromJson(str, LiveGson.class);
    }

    public static class LiveData {

        public String liveid;
        public String roomUrl;
        public String rtmpMode;
        public String rtmpPath;
        public List<NewRtmpServerData> rtmpServers;
        public RtmpServerData rtmpServer;


        public static class NewRtmpServerData {

            public int type;
            public String host;
            public String hostGet;
            public String ip;
            public String app;
            public String path;
            public String query;
            public String pushMode;

            public int v;
            public String cdn;
            public String quic;
            public RtmpProxy rtmpProxy;
            public String proxyIp;
            public int pushProxy;
            public ArrayList<SpeedLine> proxys;

        }

        /**
         * Has the same six fields as RtmpConfig.RtmpProxy but is a separate type, so values must
         * be copied field by field to move between them.
         */
        public static class RtmpProxy {
            public int nocomp;
            public String id;
            public String ip;
            public String port;
            public String crypt;
            public String key;//加密key
        }

        public static class RtmpServerData {

            public String push;
            public String get;
            public String ngbpush;//指的是   ngb 推流地址标准
            public String nbgippush;
            public String pushMode;
            public String hls;
            public String hdl;
            public String ip;
            public int server;
        }


        @Deprecated
        public static String getNGBUrl(String host, String app, String stream_name, String sn, String ngb_push_mode) {
            return "rtmp://" + host + "/" + app + "/" + stream_name + "/" + sn + (TextUtils.isEmpty(ngb_push_mode) ? "" : ("?" + ngb_push_mode));
        }

        @Deprecated
        public static String getOriginallyUrl(String host, String app, String stream_name, String ngb_push_mode) {
            return "rtmp://" + host + "/" + app + "/" + stream_name + (TextUtils.isEmpty(ngb_push_mode) ? "" : ("?" + ngb_push_mode));
        }
    }

}
