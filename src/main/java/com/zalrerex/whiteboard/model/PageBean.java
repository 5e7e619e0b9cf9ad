/*
 * Holds a page's image addresses, thumbnail, title and background as final fields set in the
 * constructor. Only pid can change, and it stays 0 until setPid is called. The list is kept as
 * passed, not copied, so changes to it show through getDocUrlList.
 */
package com.zalrerex.whiteboard.model;

import java.util.List;

/**
 * One whiteboard page: a document page with its images (one per step of the page), or a blank
 * board with no images. Its pid is given by the whiteboard when it is added.
 */
public class PageBean {
    private final List<String> docUrlList;
    private final String thumbUrl;
    private final String title;
    private final int color;
    private int pid;

    public PageBean(List<String> docUrlList, String thumbUrl, String title, int color) {
        this.docUrlList = docUrlList;
        this.thumbUrl = thumbUrl;
        this.title = title;
        this.color = color;
    }

    public List<String> getDocUrlList() {
        return docUrlList;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    /** Background colour (ARGB). */
    public int getColor() {
        return color;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
