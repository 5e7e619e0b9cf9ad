/*
 * A SimplePicture built from a name and url, both stored through inherited setters.
 */
package com.ellatia.common.model;

import com.ellatia.common.entity.response.SimplePicture;

public class SubjectQualificationResponse extends SimplePicture {

    public SubjectQualificationResponse(String name, String url) {
        setName(name);
        setUrl(url);
    }
}
