/*
 * A document's id, name, thumbnail and h5 address, with its pages as PicturesBean entries;
 * objectFromData parses it from JSON with Gson.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import com.google.gson.Gson;

import java.util.List;

public class DocDetailBean {

    public String id; //文档id
    public String thumbnail; //文档大图地址
    public String name; //文档名称
    public String url; //文档h5地址
    public List<PicturesBean> pictures; //文档详情

    public static DocDetailBean objectFromData(String str) {
        return new Gson().fromJson(str, DocDetailBean.class);
    }

}
