/*
 * Upload server configuration parsed from JSON: storage credentials in oss, signed request params,
 * proxy hosts and several API addresses. objectFromData installs a custom deserializer for
 * OssBean. With it, a non-object value under "oss" becomes null instead of failing the whole
 * parse. Callers therefore check oss for null, then isValiable, before using it.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.List;

public class UploadServerBean {

    public String api;
    public OssBean oss;
    public int timestamp;
    public int code;
    public String notifyUrl;
    public paramsData params;
    public String fileUploadApi;
    public List<UploadProxyBean> uploadProxy;
    public String codes;
    public int port;
    public String host;
    public String chunkListApi;
    public String backgroundApi;

    public static UploadServerBean objectFromData(String str) {
        return new GsonBuilder().registerTypeAdapter(OssBean.class, new JsonDeserializer<OssBean>() {

            @Override
            public OssBean deserialize(JsonElement json, Type typeOfT,
                                       JsonDeserializationContext context) throws JsonParseException {
                //Json中可能有的值为空数组
                if(json.isJsonObject()){
                   // A fresh plain Gson parses the object, so this call does not route back into
                   // this adapter and recurse.
                   return  new Gson().fromJson(json,typeOfT);
                }else{
                    // Any non-object value, such as an array, yields null so the rest of
                    // UploadServerBean still parses.
                    return null;
                }

            }
        }).create().fromJson(str,UploadServerBean.class);
    }

    public class OssBean {
        @SerializedName("AccessKeyId")
        public String accessKeyId;
        @SerializedName("AccessKeySecret")
        public String accessKeySecret;
        @SerializedName("SecurityToken")
        public String securityToken;
        @SerializedName("RequestId")
        public String requestId;
        public String callback_base64;
        public String endpoint;
        public String bucket;
        public String dir;

        /**
         * True only when both the key id and the key secret are non-empty; the token and the other
         * fields are not checked.
         */
        public boolean isValiable(){
            return !TextUtils.isEmpty(accessKeyId) && !TextUtils.isEmpty(accessKeySecret);
        }
    }

    class paramsData {
        public String client_ip;
        public String sign;
        public int _t;
        public int et;
        public String _act;
        public String bid;
        public String liveid;
        public int rand;
        public String sid;
    }

    class UploadProxyBean{
        public String host;
        public int port;
        public String alias;
    }
}
