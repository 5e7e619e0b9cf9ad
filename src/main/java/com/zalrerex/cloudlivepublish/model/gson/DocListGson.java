/*
 * Wraps a document-list reply: code, msg and a list of DocDataBean. It is built from JSON by
 * objectFromData using a default Gson.
 */
package com.zalrerex.cloudlivepublish.model.gson;

import com.google.gson.Gson;
import com.zalrerex.cloudlivepublish.model.bean.DocDataBean;

import java.util.List;

/**
 * 功能: 文档列表bean
 */
public class DocListGson {

    public int code;
    public List<DocDataBean> data;
    public String msg;

    public static DocListGson objectFromData(String str) {

        return new Gson().fromJson(str, DocListGson.class);
    }
}
