/*
 * Holds a single-file upload reply: code, a string timestamp and one UploadDocDataBean with its
 * message and status.
 */
package com.zalrerex.cloudlivepublish.model.gson;

import com.zalrerex.cloudlivepublish.model.bean.UploadDocDataBean;

public class UploadFileDataGson {

    /**
     * data : {"msg":"success","status":1}
     * code : 0
     * timestamp : 1469604968
     */

    public int code;
    public String timestamp;
    public UploadDocDataBean data;
}
