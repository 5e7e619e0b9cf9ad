/*
 * Maps the reply that gives the document upload server: a code, plus data holding the uploadUrl
 * and a list of UploadDocDataBean documents.
 */
package com.zalrerex.cloudlivepublish.model.gson;

import com.zalrerex.cloudlivepublish.model.bean.UploadDocDataBean;

import java.util.List;

/**
 * Function: 获取上传文档服务器地址返回值.
 */

public class GetUploadDocGson {

    public int code;
    public UploadImageData data;

    public class UploadImageData {

        public List<UploadDocDataBean> documents;
        public String uploadUrl;

    }
}
