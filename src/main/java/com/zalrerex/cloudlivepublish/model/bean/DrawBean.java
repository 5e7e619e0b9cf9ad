/*
 * One drawing message parsed by Gson. objectFromData catches any parse exception, prints its stack
 * trace and returns null, so callers must null-check the result.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 画笔数据，字段名即协议中的短键名
 */
public class DrawBean{
    public String c;
    public List<String> d;
    public int n;
    public int p;
    public long receiveTime; //移动端接收到数据的时间戳
    public double st;
    public int t;
    public String x;

    public static DrawBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, DrawBean.class);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

}
