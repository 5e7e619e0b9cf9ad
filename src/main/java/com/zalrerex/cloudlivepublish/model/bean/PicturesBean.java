/*
 * One document page, with its title, page value and lists of full-size and thumbnail image URLs,
 * parsed from JSON by Gson.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import com.google.gson.Gson;

import java.util.List;

public class PicturesBean {

    public String title; //文档页标题
    public String page;
    public List<String> urls;
    public List<String> thumbnailUrls;


    public static PicturesBean objectFromData(String str) {
        return new Gson().fromJson(str, PicturesBean.class);
    }

}
