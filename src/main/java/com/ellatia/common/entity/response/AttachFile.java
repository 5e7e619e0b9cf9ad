/*
 * Describes one attached file by name, path, type and url, each a string with a getter and a
 * setter and no checks, so any of them may be null.
 */
package com.ellatia.common.entity.response;

public class AttachFile {
    private String fileName;
    private String filePath;
    private String type;
    private String url;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
