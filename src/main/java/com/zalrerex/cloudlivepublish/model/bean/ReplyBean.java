/*
 * One reply with the replier's profile, tied to its question through qid; objectFromData parses it
 * from JSON with Gson.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import com.google.gson.Gson;

public class ReplyBean {
    public String content; //回复内容
    public String nickname; //回复人昵称
    public String role; //回复人身份
    public int a; //回复人权限等级
    public int xid; //回复人id
    public String avatar; //回复人头像
    public long time; //回复时间
    public int qid; //回复对应提问id
    public int replyId; //回复id


    public static ReplyBean objectFromData(String str) {
        return new Gson().fromJson(str, ReplyBean.class);
    }

}
