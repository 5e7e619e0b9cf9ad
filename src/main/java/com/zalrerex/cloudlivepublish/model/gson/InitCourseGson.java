/*
 * Parses the host's init reply: fullMode, access token, xid, stream settings, a websocket address
 * and a list of RtmpConfig nodes. objectFromData registers a custom deserializer for
 * RtmpConfig.RtmpProxy before parsing, so each node's rtmpProxy keeps only its id. Only xid and
 * streamSetting have setters; the other fields are read-only after parsing.
 */
package com.zalrerex.cloudlivepublish.model.gson;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zalrerex.cloudlivepublish.model.bean.StreamSetting;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 功能: 主播初始化返回的json
 */
public class InitCourseGson {

    private int fullMode;
    private String access_token;
    private String xid;
    private StreamSetting streamSetting;
    private String websocket;
    private List<RtmpConfig> rtmpConfig;

    public static InitCourseGson objectFromData(String str) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The adapter applies only to RtmpProxy values nested inside rtmpConfig entries. Every
        // other field is read by Gson's default reflection.
        gsonBuilder.registerTypeAdapter(RtmpConfig.RtmpProxy.class, new JsonArrayToJsonObjectAdapter());
        return gsonBuilder.create().fromJson(str, InitCourseGson.class);
    }

    public int getFullMode() {
        return fullMode;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    public StreamSetting getStreamSetting() {
        return streamSetting;
    }

    public void setStreamSetting(StreamSetting streamSetting) {
        this.streamSetting = streamSetting;
    }

    public String getWebsocket() {
        return websocket;
    }

    public List<RtmpConfig> getRtmpConfig() {
        return rtmpConfig;
    }

    static class JsonArrayToJsonObjectAdapter implements JsonDeserializer<RtmpConfig.RtmpProxy> {

        /**
         * The constructor is private, but the enclosing InitCourseGson can still create the
         * adapter because nested private members are reachable within the top-level class.
         */
        private JsonArrayToJsonObjectAdapter() {}

        @Override
        public RtmpConfig.RtmpProxy deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Only "id" is read; nocomp, ip, port, crypt and key stay at their defaults. For
            // example, {"id":7,"ip":"x"} gives a proxy with id "7" and ip null. Any failure
            // returns null, so only that node's rtmpProxy is lost and the rest of the parse
            // continues. Failures include input that is not an object, or a missing id, where
            // getAsString on null throws NullPointerException.
            try {
                JsonElement id = json.getAsJsonObject().get("id");
                RtmpConfig.RtmpProxy proxy = new RtmpConfig.RtmpProxy();
                proxy.id = id.getAsString();

                return proxy;
            } catch (Exception e) {
                return null;
            }

        }
    }
}
