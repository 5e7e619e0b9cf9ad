package com.ellatia.common.model;

public class SubjectQualificationResponse {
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

    public SubjectQualificationResponse(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
