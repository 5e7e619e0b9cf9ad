/*
 * Holds one chat message that Gson parses from JSON, along with the sender's profile, an optional
 * content attribute and the sender's mute state. The mute state is nested under the "chat" key.
 * objectFromData turns a whole message string into a ChatBean, and ChatState.objectFromData parses
 * only the mute state.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatBean implements Serializable{
    private static final long serialVersionUID = -218985974506949974L;

    public String nickname; //用户昵称
    public String role; //用户身份
    public int a; //用户权限等级
    public int xid; //用户id
    public String avatar; //用户头像
    public int gender; //性别：0保密，1男，2女
    public String msg; //聊天内容
    public String uid; //聊天信息唯一标识
    public int time; //消息发送时间
    public Attr attr; //消息内容属性：null文本，att（0附件，1图片，2web），v（URL）

    /**
     * Gson reads the JSON key "chat" into this field; without the annotation it would look for
     * "state" and leave this null.
     */
    @SerializedName("chat")
    public ChatState state;

    //聊天禁用权限性质
    public static class ChatState{

        public int enable;//是否被禁言: 0:聊允许天； 1:禁止聊天
        public int grant;//是否被公开禁言: 0:对自己禁止聊天； 1:所有人禁止聊天

        public static ChatState objectFromData(String str) {
            return new Gson().fromJson(str, ChatState.class);
        }
    }

    public static class Attr{
        //以targetJson的形式存储,聊天内容属性：null文本，att（0附件，1图片，2web），v（URL）
        public String v;
    }


    public static ChatBean objectFromData(String str) {
        return new Gson().fromJson(str, ChatBean.class);
    }

}
