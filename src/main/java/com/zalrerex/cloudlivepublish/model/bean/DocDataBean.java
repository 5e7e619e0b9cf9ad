/*
 * A plain holder with one public field, filled and read directly.
 */
package com.zalrerex.cloudlivepublish.model.bean;

/**
 * One entry of the document list; its id loads the document's pages.
 */
public class DocDataBean {
    public String id; //文档id
}
