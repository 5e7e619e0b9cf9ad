/*
 * Holds a name and a url, both with setters, so callers can build one directly instead of only
 * receiving it.
 */
package com.ellatia.common.entity.response;

public class SimplePicture {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
