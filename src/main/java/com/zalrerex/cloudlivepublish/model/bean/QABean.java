/*
 * One question and its asker's profile, parsed from JSON by Gson, plus replies attached locally
 * through addReplyBean.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

public class QABean{

    public String content; //提问内容
    public String nickname; //提问昵称
    public String role; //提问人身份
    public int a; //提问人权限等级
    public int xid; //提问人id
    public String avatar; //提问人头像
    public String uid;
    public int localInsert; //0为服务端获取，1为手机端本地插入
    public int sn;          //问答sn，用于seek过去问答定位
    public long time; //提问时间
    public int qid; //提问id

    /**
     * Gson runs this initializer through the implicit no-arg constructor, so the list starts
     * empty. getReplyList returns this same list, so a caller's changes show up here.
     */
    private ArrayList<ReplyBean> replyList = new ArrayList<>();

    public void addReplyBean(ReplyBean replyBean) {
        replyList.add(replyBean);
    }

    public ArrayList<ReplyBean> getReplyList() {
        return replyList;
    }

    public static QABean objectFromData(String str) {
        return new Gson().fromJson(str, QABean.class);
    }
}
