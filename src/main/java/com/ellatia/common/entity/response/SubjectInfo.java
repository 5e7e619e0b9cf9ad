/*
 * Holds a title, a picture and a list of Category items, all read-only.
 */
package com.ellatia.common.entity.response;

import java.util.List;

public class SubjectInfo {
    private String title;
    private String pic;
    private List<Category> cateList;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public List<Category> getCateList() {
        return cateList;
    }
}
