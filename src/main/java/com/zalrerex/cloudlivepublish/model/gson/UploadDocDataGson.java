/*
 * Holds a multi-document upload reply: code, a string timestamp and one UploadDocDataBean status
 * entry per document, in the order of the data array.
 */
package com.zalrerex.cloudlivepublish.model.gson;

import com.zalrerex.cloudlivepublish.model.bean.UploadDocDataBean;

import java.util.ArrayList;

public class UploadDocDataGson {

    /**
     * data : [{"msg":"success","status":1},{"msg":"success","status":1}]
     * code : 0
     * timestamp : 1469604971
     */

    public int code;
    public String timestamp;
    public ArrayList<UploadDocDataBean> data;
}
