/*
 * Logged-in user data parsed by Gson: identity and auth tokens, room id, permission values, push
 * fps and bitrate, and heartbeat. It also holds the avatar host with per-role default avatars and
 * a websocket address. partner_id and access_token are mapped to camelCase fields, and every other
 * key must match its field name exactly.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserBean implements Serializable {

    private static final long serialVersionUID = 5258238185756265201L;

    @SerializedName("partner_id")
    public String partnerId;
    public String authtoken;
    public String xid;
    public String roomid;
    public int createCoursePower;
    public String nickname;
    public int powerNum;
    public int fps;                     //实时fps
    public int bitrate;                 //视频码率
    @SerializedName("access_token")
    public String accessToken;
    public int heartbeat;
    public String avatarHost;
    public DefaultAvatarBean defaultAvatar;
    public String websocket;
    public int bid;


    public static UserBean objectFromData(String str) {
        return new Gson().fromJson(str, UserBean.class);
    }


}
