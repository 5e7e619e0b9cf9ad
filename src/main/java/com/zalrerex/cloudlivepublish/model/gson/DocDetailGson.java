/*
 * Wraps a single document-detail reply: code, msg and one DocDetailBean. It is parsed by
 * objectFromData with a default Gson instance.
 */
package com.zalrerex.cloudlivepublish.model.gson;

import com.google.gson.Gson;
import com.zalrerex.cloudlivepublish.model.bean.DocDetailBean;

/**
 * Function: get a documents detail.
 */
public class DocDetailGson {

    public int code;
    public DocDetailBean data;
    public String msg;

    public static DocDetailGson objectFromData(String str) {

        return new Gson().fromJson(str, DocDetailGson.class);
    }
}
