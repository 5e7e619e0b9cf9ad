/*
 * Describes the same push-address reply shape as LiveGson, but with fewer per-node fields and an
 * extra pushParams list. It has no objectFromData of its own.
 */
package com.zalrerex.cloudlivepublish.model.gson;

import java.util.List;

public class testGson {

    public int code;
    public LiveData data;
    public String roomid;

    public static class LiveData {

        public String liveid;
        public String roomUrl;
        public String rtmpMode;
        public RtmpServerBean rtmpServer;
        public String rtmpPath;
        public List<RtmpServersBean> rtmpServers;
        /**
         * Because the element type is a wildcard, Gson fills the list with generic values: JSON
         * objects become maps, numbers become Double and strings stay String.
         */
        public List<?> pushParams;

        public static class RtmpServerBean {

            public String push;
            public String get;
            public String ngbpush;
            public String pushMode;
            public String hls;
            public String hdl;
            public int server;
        }

        public static class RtmpServersBean {

            public int type;
            public String host;
            public String ip;
            public String hostGet;
            public String app;
            public String path;
            public String query;
            public String pushMode;
        }
    }
}
