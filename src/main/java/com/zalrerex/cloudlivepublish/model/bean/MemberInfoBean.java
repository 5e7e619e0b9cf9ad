/*
 * One room member's profile and mute state, parsed from JSON by Gson with the nested "chat" object
 * mapped into state. Its ChatState is a class of its own, separate from ChatBean.ChatState, and
 * has no parse method.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class MemberInfoBean{

    public String nickname; //用户昵称
    public String role; //用户身份
    public int a; //用户权限等级
    public String uid; //IM的uid
    @SerializedName("chat")
    public ChatState state;

    public static class ChatState{
        /**
         *  被公开禁言
         *   0:否    1:是
         */
        public int enable;

        /**
         *  是否被授权讲话
         *  0:是   1:否
         */
        public int grant;

    }
    public int xid; //用户id
    public String avatar; //用户头像


    public static MemberInfoBean objectFromData(String str) {
        return new Gson().fromJson(str, MemberInfoBean.class);
    }

}
