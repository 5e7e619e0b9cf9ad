/*
 * UploadFileType lists the categories of uploaded files, each with a path prefix, a bucket name
 * and a description. All four constants share one bucket. The numeric start of each path runs 1 to
 * 4 in declaration order.
 */
package com.ellatia.common.model;

public enum UploadFileType {

    AVATAR("1/avatar/", "adnur-private-chengdu", "采购商头像"),
    PRODUCT("2/product/", "adnur-private-chengdu", "产品相关"),
    SHOP("3/shop/", "adnur-private-chengdu", "商铺相关"),
    OTHER("4/other/", "adnur-private-chengdu", "其他");

    String path;
    String bucket;
    String desc;

    /**
     * Values are fixed per constant; the fields have package access but are read elsewhere through
     * the getters.
     */
    UploadFileType(String path, String bucket, String desc) {
        this.path = path;
        this.bucket = bucket;
        this.desc = desc;
    }


    public String getPath() {
        return path;
    }

    public String getBucket() {
        return bucket;
    }

    public String getDesc() {
        return desc;
    }
}
