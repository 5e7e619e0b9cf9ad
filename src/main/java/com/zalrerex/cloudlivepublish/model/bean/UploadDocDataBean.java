/*
 * Fields describing an uploaded document: id, name, URLs, color, md5, origin and local path.
 */
package com.zalrerex.cloudlivepublish.model.bean;

public class UploadDocDataBean {
    public String id;
    public String name;
    public String url;
    public String thumb;
    public int color;
    public String md5;
    public String origin;
    public String localPath;
}
